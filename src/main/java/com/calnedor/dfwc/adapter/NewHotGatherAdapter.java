/*
 * Shows gathers in a RecyclerView as a fixed header block followed by a list. Position 0 is a hot
 * section header, 1 is one row holding up to three hot gathers, 2 is a new section header, and
 * each later position is one new gather. getItemViewType maps positions to these four types,
 * onCreateViewHolder inflates a holder per type, and onBindViewHolder fills it from hotGathers or
 * newGathers using the same position math. Hot sub-rows reuse NewViewHolder's binding on
 * sub-views, and the c and a overrides give image models and sizes for new-gather rows so their
 * thumbnails can be loaded ahead through the shared RequestManager.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.model.UserPhotoGroup;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two lists by reference, and getItemCount reads newGathers each time, so changes to the
 * list need a RecyclerView notify call before the screen reflects them.
 */
public class NewHotGatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements f.a_2.a_3<ImageInfo>, f.a_2.b_2<ImageInfo> {
  /**
   * Handed to every gather row on bind; when it is null, row clicks do nothing because the click
   * handler checks it.
   */
  GatherClickListener gatherClickListener;
  /**
   * When null, bindItems clears the view-more click handler.
   */
  private ViewMoreListener viewMoreListener;

  private Context context;
  private RequestManager requestManager;
  /**
   * Only the first three entries are shown, all inside the single hot row.
   */
  List<UserSearchInfo> hotGathers;
  /**
   * Drives the item count: one row per entry, after the three fixed rows.
   */
  List<UserSearchInfo> newGathers;

  public NewHotGatherAdapter(Context context, RequestManager requestManager,
      List<UserSearchInfo> hotGathers, List<UserSearchInfo> newGathers) {
    this.context = context;
    this.requestManager = requestManager;
    this.hotGathers = hotGathers;
    this.newGathers = newGathers;
  }

  /**
   * The type depends only on position, with no upper bound check. For example, position 5 gives 4,
   * and onBindViewHolder then reads newGathers index 2.
   */
  @Override public int getItemViewType(int position) {
    // 1 代表section 类型
    // 2 代表section 最新类型

    // 3 代表热门圈子item类型
    // 4 代表最新圈子item类型

    if (position == 0) {
      //热门圈子 section
      return 1;
    } else if (position == 1) {
      // 热门圈子 item
      return 3;
    } else if (position == 2) {
      // 最新圈子 section
      return 2;
    } else {
      // 最新圈子 item
      return 4;
    }
  }

  /**
   * Re-derives the type from the position, so it must match the type the holder was created with,
   * or the casts below fail.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);

    if (viewType == 3) {
      ((HotViewHolder) holder).bindItems(context, requestManager, hotGathers, gatherClickListener,
          viewMoreListener);
    } else if (viewType == 4) {
      ((NewViewHolder) holder).bind(context, requestManager,
          newGathers.get(position - 3), gatherClickListener);
    } else if (viewType == 1) {
      ((SectionViewHolder) holder).setTitle("热门圈子");
    } else if (viewType == 2) {
      ((SectionViewHolder) holder).setTitle("最新圈子");
    }
  }

  @Override public int getItemCount() {
    // Three fixed rows plus one per new gather. With 5 new gathers there are 8 rows, and positions
    // 3 to 7 read indices 0 to 4. With none there are still 3, including the hot row even when
    // hotGathers is empty.
    return newGathers.size() + 1 + 2;
  }

  /**
   * Type 2 falls to the else branch and inflates the same header layout as type 1; only the title
   * set on bind differs.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == 3) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.d6, parent, false);
      holder = new NewHotGatherAdapter.HotViewHolder(view);
    }else if (viewType == 4) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.e9, parent, false);
      holder = new NewHotGatherAdapter.NewViewHolder(view);
    } else if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.dp, parent, false);
      holder = new NewHotGatherAdapter.SectionViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.dp, parent, false);
      holder = new NewHotGatherAdapter.SectionViewHolder(view);
    }

    return holder;
  }

  /**
   * Returns the images to load ahead for a position. Headers and the hot row get an empty list; a
   * new gather gets the small picture of the first photo from each of its first two tags that have
   * photos.
   */
  @Override public List<ImageInfo> c(int position) {
    List<ImageInfo> tmp = new ArrayList<>();
    int viewType = getItemViewType(position);

    if (viewType == 3) {
      // the hot row has no preload images
    } else if (viewType == 4) {

      int index = position - 3;
      final UserSearchInfo data = newGathers.get(index);

      // A gather with no tags yields an empty list.
      if (data.tags.size() > 0) {
        tmp = new ArrayList<>();
        int count = data.tags.size();
        int size = Math.min(count, 3);

        // i walks all tags, but j stops the loop after two pictures. For example, tags with photos
        // at 0, no photos at 1 and photos at 2 give pictures from tags 0 and 2.
        for (int i = 0, j = 0; i < count && j < 2; i++) {

          UserPhotoGroup userPhotoGroup = data.tags.get(i);
          if (userPhotoGroup.getPhotos() != null && userPhotoGroup.getPhotos().size() > 0) {
            // Takes the first photo as a PicData, the same cast bind makes, so preload and display
            // ask for the same smallPic.
            tmp.add(((PicData) data.tags.get(i).getPhotos().get(0)).smallPic);
            j += 1;
          }
        }
      } else {
        tmp = new ArrayList<>();
      }
    }

    return tmp;
  }

  // save the request from next item preload
  @Override
  public com.bumptech.glide.GenericRequestBuilder a(ImageInfo item) {
    // Uses the same SOURCE disk cache strategy as the thumbnail loads in bind, so both keep the
    // unchanged source data on disk.
    return requestManager.load(item)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE);
  }

  /**
   * The preload size is taken from the image's own width and height; both positions are ignored.
   */
  @Override public int[] a(ImageInfo item, int adapterPosition, int perItemPosition) {
    return new int[] { item.width, item.height };
  }

  /**
   * Header holder; the same class shows both section titles.
   */
  static class SectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.xj) ImageView ivSection;
    @BindView(R.id.xk) TextView tvSection;

    SectionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
      // Logs instead of throwing when the title view is absent.
      if (tvSection == null) {
        com.orhanobut.logger.Logger.i("tvSection == null");
      } else {
        tvSection.setText(title);
      }
    }
  }

  /**
   * One row holding up to three hot gathers, each in its own sub-view, with dividers between them
   * and a view-more link.
   */
  static class HotViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.su) View lvHotItem1;
    @BindView(R.id.sv) View dividerone;
    @BindView(R.id.sw) View lvHotItem2;
    @BindView(R.id.sx) View dividertwo;
    @BindView(R.id.sy) View lvHotItem3;
    @BindView(R.id.sz) View dividerthree;
    @BindView(R.id.t0) View lvHotGatherDivider;
    @BindView(R.id.r1) TextView tvViewMore;

    HotViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bindItems(Context context, RequestManager requestManager,
        List<UserSearchInfo> datas, GatherClickListener gatherClickListener, ViewMoreListener viewMoreListener) {

      // Holders are recycled, so the listener is set or cleared on every bind and none is carried
      // over from an earlier bind.
      if (viewMoreListener != null) {
        tvViewMore.setOnClickListener(new HotViewHolder2(this, viewMoreListener));
      }else {
        tvViewMore.setOnClickListener(null);
      }

      // Everything is hidden first, so a recycled row that showed three items shows only as many
      // as the current list has. For example, with 2 gathers, items 1 and 2 and dividerone end
      // visible, while item 3 and dividertwo stay hidden.
      lvHotItem1.setVisibility(View.GONE);
      dividerone.setVisibility(View.GONE);
      lvHotItem2.setVisibility(View.GONE);
      dividertwo.setVisibility(View.GONE);
      lvHotItem3.setVisibility(View.GONE);
      dividerthree.setVisibility(View.GONE);
      tvViewMore.setVisibility(View.VISIBLE);

      if (datas.size() >= 1) {

        lvHotItem1.setVisibility(View.VISIBLE);
        bindItem(context, requestManager, datas.get(0), lvHotItem1, gatherClickListener);
      }

      if (datas.size() >= 2) {
        dividerone.setVisibility(View.VISIBLE);
        lvHotItem2.setVisibility(View.VISIBLE);
        bindItem(context, requestManager, datas.get(1), lvHotItem2, gatherClickListener);
      }

      if (datas.size() >= 3) {
        dividertwo.setVisibility(View.VISIBLE);
        lvHotItem3.setVisibility(View.VISIBLE);
        bindItem(context, requestManager, datas.get(2), lvHotItem3, gatherClickListener);
      }

      // dividerthree and tvViewMore are shown whatever the list size, even for an empty list.
      dividerthree.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh NewViewHolder on the sub-view on each call. This binds its views again and
     * replaces its click handler, so the sub-view must contain every id NewViewHolder requires.
     */
    private void bindItem(Context context, RequestManager requestManager, UserSearchInfo data,
        View contentView, GatherClickListener gatherClickListener) {

      NewHotGatherAdapter.NewViewHolder holder = new NewHotGatherAdapter.NewViewHolder(contentView);
      holder.bind(context, requestManager, data, gatherClickListener);
    }
  }

  /**
   * Row for one gather: avatar, title, counts, and up to three tag tiles, each showing either a
   * photo or a colored text block.
   */
  static class NewViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.t1) ImageView ivGatherIcon;
    @BindView(R.id.t2) TextView tvDynamicCount;
    @BindView(R.id.t3) TextView tvDynamicLabel;
    @BindView(R.id.t4) ImageView ivEnterIndicator;
    @BindView(R.id.ng) TextView tvGatherTitle;
    @BindView(R.id.nj) TextView tvJoninCount;
    /**
     * Found with findViewById rather than bound, so it is null if the layout lacks the id; nothing
     * shown here reads it.
     */
    View contentView;
    @BindView(R.id.qy) TextView tvJoinLabel;
    View footerView;
    @BindView(R.id.i5) View lvDivier1;
    @BindView(R.id.u7) View lvGatherContent;
    @BindView(R.id.u8) ImageView ivGatherImg1;
    @BindView(R.id.u9) TextView tvGatherImgContent1;
    @BindView(R.id.ua) TextView tvGatherImgContent2;
    @BindView(R.id.ub) ImageView ivGatherImg3;
    @BindView(R.id.uc) TextView tvGatherImgContent3;
    @BindView(R.id.u_) ImageView ivGatherImg2;
    @BindView(R.id.i9) View lvDivier2;

    UserSearchInfo gather;
    GatherClickListener clickListener;

    NewViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      this.contentView = view.findViewById(R.id.qw);
      this.footerView = view.findViewById(R.id.r2);
      // One listener per holder, which reads gather and clickListener at click time, so it reports
      // the most recently bound gather.
      view.setOnClickListener(new NewHotGatherAdapter.NewViewHolder2(this));
    }

    public void bind(Context context, RequestManager requestManager, UserSearchInfo data,
        GatherClickListener clickListener) {

      // Stored for the click handler, which reads them later.
      this.gather = data;
      this.clickListener = clickListener;
      // Reset to the placeholder first so a recycled row does not show the previous gather's
      // avatar while the new one loads.
      ivGatherIcon.setImageResource(R.drawable.av9);
      requestManager.load(data.avatarUrl)
          .placeholder(R.drawable.av9)
          .error(R.drawable.av9)
          .fallback(R.drawable.av9)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(ivGatherIcon);
      tvGatherTitle.setText(ExpressionUtil.buildExpression(context, data.nickName));
      // Appending "" turns the numbers into strings; passing an int directly to setText would
      // treat it as a resource id.
      tvDynamicCount.setText(data.unreadCount + "");
      tvJoninCount.setText(data.sortOrder + "");

      // All tiles and dividers are hidden first, so a recycled row keeps none from an earlier
      // gather that had more tags.
      lvGatherContent.setVisibility(View.GONE);
      ivGatherImg1.setVisibility(View.GONE);
      tvGatherImgContent1.setVisibility(View.GONE);
      ivGatherImg2.setVisibility(View.GONE);
      tvGatherImgContent2.setVisibility(View.GONE);
      ivGatherImg3.setVisibility(View.GONE);
      tvGatherImgContent3.setVisibility(View.GONE);
      lvDivier1.setVisibility(View.GONE);
      lvDivier2.setVisibility(View.GONE);

      // Only the first three tags are shown, and for each one a photo takes precedence over the
      // text block.
      int count = data.tags.size();

      if (count >= 1) {
        lvGatherContent.setVisibility(View.VISIBLE);
        ivGatherImg1.setVisibility(View.VISIBLE);
        tvGatherImgContent1.setVisibility(View.VISIBLE);
        UserPhotoGroup photoGroup1 = data.tags.get(0);
        // If the tag has photos, the first one's small picture is loaded and the text block
        // hidden. Otherwise the title is shown on a background parsed from the description.
        if (photoGroup1.getPhotos() != null && photoGroup1.getPhotos().size() > 0) {
          ivGatherImg1.setVisibility(View.VISIBLE);
          tvGatherImgContent1.setVisibility(View.GONE);

          requestManager.load(((PicData) photoGroup1.getPhotos().get(0)).smallPic)
              .placeholder(R.drawable.aw1)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .centerCrop()
              .into(ivGatherImg1);
        } else {
          ivGatherImg1.setVisibility(View.GONE);
          tvGatherImgContent1.setVisibility(View.VISIBLE);
          tvGatherImgContent1.setText(
              ExpressionUtil.buildExpression(context, photoGroup1.getTitle()));
          // parseColor throws IllegalArgumentException unless the description is a color string it
          // accepts, such as "#RRGGBB".
          tvGatherImgContent1.setBackgroundColor(Color.parseColor(photoGroup1.getDescription()));
        }
      }

      // Same as the first tile, with lvDivier1 placed before it.
      if (count >= 2) {
        lvDivier1.setVisibility(View.VISIBLE);
        ivGatherImg2.setVisibility(View.VISIBLE);
        tvGatherImgContent2.setVisibility(View.VISIBLE);
        UserPhotoGroup photoGroup2 = data.tags.get(1);
        if (photoGroup2.getPhotos() != null && photoGroup2.getPhotos().size() > 0) {
          ivGatherImg2.setVisibility(View.VISIBLE);
          tvGatherImgContent2.setVisibility(View.GONE);
          requestManager.load(((PicData) photoGroup2.getPhotos().get(0)).smallPic)
              .placeholder(R.drawable.aw1)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .centerCrop()
              .into(ivGatherImg2);
        } else {
          ivGatherImg2.setVisibility(View.GONE);
          tvGatherImgContent2.setVisibility(View.VISIBLE);
          tvGatherImgContent2.setText(
              ExpressionUtil.buildExpression(context, photoGroup2.getTitle()));
          tvGatherImgContent2.setBackgroundColor(Color.parseColor(photoGroup2.getDescription()));
        }
      }

      // Third tile, with lvDivier2 placed before it.
      if (count >= 3) {
        lvDivier2.setVisibility(View.VISIBLE);
        ivGatherImg3.setVisibility(View.VISIBLE);
        tvGatherImgContent3.setVisibility(View.VISIBLE);
        UserPhotoGroup photoGroup3 = data.tags.get(2);
        if (photoGroup3.getPhotos() != null && photoGroup3.getPhotos().size() > 0) {
          ivGatherImg3.setVisibility(View.VISIBLE);
          tvGatherImgContent3.setVisibility(View.GONE);

          requestManager.load(((PicData) photoGroup3.getPhotos().get(0)).smallPic)
              .placeholder(R.drawable.aw1)
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
              .centerCrop()
              .into(ivGatherImg3);
        } else {
          ivGatherImg3.setVisibility(View.GONE);
          tvGatherImgContent3.setVisibility(View.VISIBLE);
          tvGatherImgContent3.setText(
              ExpressionUtil.buildExpression(context, photoGroup3.getTitle()));
          tvGatherImgContent3.setBackgroundColor(Color.parseColor(photoGroup3.getDescription()));
        }
      }
    }

  }
  /**
   * Kept outside the holder and given the holder as its target.
   */
  private static class NewViewHolder2 implements View.OnClickListener {
    private NewViewHolder target;

    public NewViewHolder2(NewViewHolder target) {
      this.target = target;
    }

    @Override public void onClick(View p0) {
      if (target.clickListener != null) {
        target.clickListener.onGatherClick(target.gather);
      }
    }
  }

  /**
   * Forwards clicks on tvViewMore to the listener supplied at bind time.
   */
  private static class HotViewHolder2 implements View.OnClickListener {
    private ViewMoreListener viewMoreListener;
    private HotViewHolder target;

    public HotViewHolder2(HotViewHolder target, ViewMoreListener viewMoreListener) {
      this.target = target;
      this.viewMoreListener = viewMoreListener;
    }

    @Override
    public void onClick(View p0) {
      if (viewMoreListener != null) {
        viewMoreListener.onViewMoreClick();
      }
    }
  }

  /**
   * Receives the gather of a clicked row, from both the new list and the hot sub-rows.
   */
  public interface GatherClickListener {
    void onGatherClick(UserSearchInfo gather);
  }

  /**
   * Called when the view-more text in the hot row is clicked.
   */
  public interface ViewMoreListener {
    void onViewMoreClick();
  }
}
