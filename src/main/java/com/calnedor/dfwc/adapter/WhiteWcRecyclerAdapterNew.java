/*
 * Renders a feed of StatusBean posts in a RecyclerView with three row kinds. Entries of type 5 and
 * up become launch rows. The rest become content rows that show either one sized picture or a grid
 * of pictures. getViewType picks the kind for each position, onCreateViewHolder builds a
 * ContentViewHolder or LaunchViewHolder for it, and onBindViewHolder works out the kind again and
 * calls the matching bind method. Those bind methods copy the entry and the adapter's listeners
 * into the recycled holder, whose click handlers read them at click time. For any row, c and the
 * two a methods return its first pictures, a Glide request for a picture, and that picture's
 * stored width and height.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserWithCount;
import com.calnedor.dfwc.util.CropTransformation;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.RelativeTimeUtils;
import com.calnedor.dfwc.util.ScreenSizes;
import com.calnedor.dfwc.views.AnimImageView;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class WhiteWcRecyclerAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements f.a_2.a_3<ImageInfo>, f.a_2.b_2<ImageInfo> {
    /**
     * The caller's list is kept by reference, not copied, and the item count, view types and
     * binding all read it live. A change to it therefore needs a matching RecyclerView notify call
     * before the view shows it.
     */
    private List<StatusBean> items;
    private OnEntryViewClickListener itemClickListener;
    protected Context context;
    private boolean isMine;
    private int singleViewType;
    private int multiViewType;
    OnEntryPositionListener positionListener;
    OnEntryClickListener entryListener;
    protected RequestManager glideRequests;
    ItemFilter helper;

    public WhiteWcRecyclerAdapterNew(Context context, List<StatusBean> posts, boolean isMine, OnEntryViewClickListener itemClickListener, OnEntryPositionListener listener, OnEntryClickListener entryListener, RequestManager glideRequests) {
        this.items = posts;
        this.isMine = isMine;
        this.itemClickListener = itemClickListener;
        this.positionListener = listener;
        this.entryListener = entryListener;
        this.context = context;
        this.glideRequests = glideRequests;
        // Kind 0 covers one picture or none, and kind 1 covers two or more. Launch rows use the
        // literal 9 returned by getViewType.
        singleViewType = 0;
        multiViewType = 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The single and multi kinds inflate the same layout and holder class. Only the bind
        // method that onBindViewHolder picks differs between them.
        if (viewType == singleViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gh, parent, false);
            viewHolder = new ContentViewHolder(view, this.context, this.glideRequests);
        } else if (viewType == multiViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gh, parent, false);
            viewHolder = new ContentViewHolder(view, this.context, this.glideRequests);
        } else  {
            // getViewType only yields 0, 1 or 9, so this branch serves the launch kind 9.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gi, parent, false);
            viewHolder = new LaunchViewHolder(view, this.context, this.glideRequests);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.out.println("onBindViewHolder " + position);
        // The kind is worked out again from the entry rather than taken from the holder. The cast
        // below relies on the entry at this position still having the kind that the holder was
        // created for.
        StatusBean entry = items.get(position);
        int viewType = getViewType(position);
        if (viewType == singleViewType) {
            ((ContentViewHolder) holder).bindEntryWithSingleImage(entry, this.context, this.glideRequests, itemClickListener, helper, isMine, positionListener, entryListener);
        } else if (viewType == multiViewType) {
            ((ContentViewHolder) holder).bindEntry(entry, this.context, this.glideRequests, itemClickListener, helper, isMine, positionListener, entryListener);
        } else  {
            ((LaunchViewHolder) holder).bind(entry, this.context, this.glideRequests, itemClickListener, entryListener);
        }
    }

    /**
     * A type of 5 or more takes precedence over pictures. Otherwise exactly one picture, no
     * pictures or a null list gives the single kind, and two or more pictures give the multi kind.
     * For example, a type 3 entry with 4 pictures yields 1, a type 6 entry with 4 pictures yields
     * 9, and a type 0 entry with a null list yields 0.
     */
    private int getViewType(int position) {
        StatusBean entry = items.get(position);
        if (entry.type >= 5) {
            return 9;
        } else if (entry.picInfos != null && entry.picInfos.size() > 0) {
            if (entry.picInfos.size() <= 1) {
                return singleViewType;
            }
            return multiViewType;
        } else {
            return singleViewType;
        }
    }

    @Override
    public int getItemViewType(int position) {
        System.out.println("getItemViewType " + position);
        return getViewType(position);
    }

    /**
     * The id is the position itself, so it changes when items shift and does not follow an entry.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns a new list each time, holding the middlePic of at most the first two pictures. The
     * list is empty for launch rows and for a null or empty picInfos; for example, five pictures
     * yield the first two.
     */
    @Override
    public List<ImageInfo> c(int position) {
        List<ImageInfo> list;
        if (getItemViewType(position) == 9) {
            list = new ArrayList<>();
        } else {
            StatusBean entry = items.get(position);
            if (entry.picInfos == null) {
                list = new ArrayList<>();
            } else {
                int size = entry.picInfos.size();
                list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (i >= 2) {
                        break;
                    }
                    list.add(entry.picInfos.get(i).middlePic);
                }
            }
        }
        return list;
    }


    @Override
    public com.bumptech.glide.GenericRequestBuilder a(ImageInfo item)
    {
        // Builds a Glide request for the ImageInfo object itself, using the same SOURCE disk
        // caching as the holders' loads.
        return glideRequests.load(item).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    @Override
    public int[] a(ImageInfo item, int adapterPosition, int optionalPosition)
    {
        // Reports the picture's stored width and height; adapterPosition and optionalPosition are
        // not used.
        return new int[]{item.width, item.height};
    }

    /**
     * Holds the views of a content row and the state of its last bind. Both bind methods set the
     * visibility of each optional section in both of its branches, because a recycled holder still
     * shows the previous entry's state.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView nickText;
        ImageView sexIcon;
        TextView locationText;
        TextView timeText;
        TextView titleText;
        ScrollGridView imageGrid;
        ScrollGridView entryGrid;
        TextView contentText;
        TextView expandText;
        TextView likeCountText;
        TextView commentCountText;
        TextView shareText;
        ImageView likeIcon;
        ImageView moreIcon;
        AnimImageView likeAnimView;
        ImageView singleImage;
        View ownerBar;
        View actionBar;
        View tagBar;
        View footerBar;
        View headerBar;

        UrlPhotoGridAdapter imageAdapter;
        GalleryAdapter entryAdapter;
        /**
         * These lists are reused across binds: each bind clears and refills them and then hands
         * them to a freshly created grid adapter.
         */
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<UserWithCount> userWithCountList = new ArrayList<>();
        boolean isMine;
        StatusBean entry;
        OnEntryViewClickListener viewClickListener;
        OnEntryPositionListener positionListener;
        OnEntryClickListener entryListener;
        ItemFilter helper;

        /**
         * Handles avatar clicks. Its user is replaced on each bind through setUserInfo, so a click
         * opens the user of the current entry.
         */
        ProfileClickListener helper2;
        Context context;


        /**
         * Looks up every view by id once and installs the click handlers. The handlers read entry
         * and the listener fields at click time, and only the bind methods set those fields, so a
         * bind must run before any click.
         */
        public ContentViewHolder(View itemView, Context context, RequestManager glideManager) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.pr);
            nickText = (TextView) itemView.findViewById(R.id.ps);
            sexIcon = (ImageView) itemView.findViewById(R.id.pt);
            locationText = (TextView) itemView.findViewById(R.id.pv);
            timeText = (TextView) itemView.findViewById(R.id.q4);
            titleText = (TextView) itemView.findViewById(R.id.q3);
            imageGrid = (ScrollGridView) itemView.findViewById(R.id.q0);
            entryGrid = (ScrollGridView) itemView.findViewById(R.id.q8);
            contentText = (TextView) itemView.findViewById(R.id.px);
            expandText = (TextView) itemView.findViewById(R.id.py);
            likeCountText = (TextView) itemView.findViewById(R.id.q_);
            commentCountText = (TextView) itemView.findViewById(R.id.qc);
            shareText = (TextView) itemView.findViewById(R.id.q1);
            likeIcon = (ImageView) itemView.findViewById(R.id.qa);
            moreIcon = (ImageView) itemView.findViewById(R.id.qd);
            likeAnimView = (AnimImageView) itemView.findViewById(R.id.qb);
            singleImage = (ImageView) itemView.findViewById(R.id.pz);
            ownerBar = itemView.findViewById(R.id.dv);
            actionBar = itemView.findViewById(R.id.q9);
            tagBar = itemView.findViewById(R.id.q7);
            footerBar = itemView.findViewById(R.id.qe);
            headerBar = itemView.findViewById(R.id.q5);
            imageGrid.setOnTouchInvalidPositionListener(new ScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return true;
                }
            });
            entryGrid.setOnTouchInvalidPositionListener(new ScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return true;
                }
            });
            // Clicks on the row, the title and the single picture all go to onViewClick. Only the
            // view argument tells them apart.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClickListener.onViewClick(view, entry);
                }
            });
            this.helper2 = new ProfileClickListener(context, null);
            this.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper2.onClick(view);
                }
            });
            this.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClickListener.onViewClick(view, entry);
                }
            });
            this.singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewClickListener.onViewClick(view, entry);
                }
            });
            // The like icon passes only the entry. This holder next changes the icon and the count
            // on the following bind.
            this.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entryListener.onEntryClick(entry);
                }
            });
            // Cells in the liker grid are fixed at 30dp wide; the bind methods set the column
            // count to the number of likers.
            entryGrid.setColumnWidth(DensityUtil.dpToPx(context, 30.0F));
            this.context = context;
        }

        /**
         * Binds a row whose pictures go into a grid. bindEntryWithSingleImage repeats the header,
         * text and footer steps and differs only in the picture section. userBaseInfo, its avatar
         * thumbnail and time are dereferenced without null checks.
         */
        public void bindEntry(StatusBean entry, Context context, RequestManager glideManager, OnEntryViewClickListener viewClickListener, ItemFilter itemFilter
                , boolean isMine, OnEntryPositionListener positionListener, OnEntryClickListener entryListener) {
            this.entry = entry;
            this.helper2.setUserInfo(entry.userBaseInfo);
            this.isMine = isMine;
            this.viewClickListener = viewClickListener;
            this.entryListener = entryListener;
            this.positionListener = positionListener;
            this.helper = itemFilter;


            // The avatar is reset to the default drawable first, so a recycled row does not show
            // the previous user while Glide loads. The request also falls back to that drawable on
            // error, and it loads at 45dp square.
            this.avatar.setImageResource(R.drawable.avm);
            int pixelValue = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45.0F);
            glideManager.load(entry.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(pixelValue, pixelValue)
                    .into(avatar);
            this.nickText.setText(entry.userBaseInfo.nickName);

            if (entry.userBaseInfo.sex == 1) {
                this.sexIcon.setImageResource(R.drawable.axf);
            } else {
                this.sexIcon.setImageResource(R.drawable.aul);
            }
            // The T between date and time is replaced by a space before formatTimeAgo sees the
            // value.
            this.timeText.setText(RelativeTimeUtils.formatTimeAgo(entry.time.replace("T", " ")));
            // Joins city, age with the 岁 suffix, and job with bullets; a null field prints as the
            // word null.
            this.locationText.setText(entry.userBaseInfo.city + " • " + entry.userBaseInfo.age + "岁 • " + entry.userBaseInfo.jobDesc);

            // The owner bar and title appear only in the owner's own list and for types other than
            // 2 and 4. When the bar is hidden, titleText is not updated.
            if (this.isMine && entry.type != 2 && entry.type != 4) {
                this.ownerBar.setVisibility(View.VISIBLE);
                this.titleText.setText(ExpressionUtil.buildExpression(context, entry.title));
            } else {
                this.ownerBar.setVisibility(View.GONE);
            }

            // Text appears only for types up to 4 with non-empty content. expandText starts hidden
            // on each bind, and one of the two checks below may show it again.
            if (entry.type <= 4 && !TextUtils.isEmpty(entry.content)) {
                contentText.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);

                contentText.setText(ExpressionUtil.buildExpression(context, entry.content));
                // Above 300 characters the label is shown at once, without measuring. Only the top
                // and bottom padding are cleared; the left and right padding are kept.
                if (entry.content.length() > 300) {
                    // Long content: show the expand label
                    int left = this.contentText.getPaddingLeft();
                    int right = this.contentText.getPaddingRight();
                    expandText.setVisibility(View.VISIBLE);
                    contentText.setPadding(left, 0, right, 0);
                } else {
                    // Shorter text needs its laid-out line count, which is known only just before
                    // drawing. The listener removes itself after its first run, so each bind
                    // measures once. Any count other than 1 shows the label, so wrapping to 2
                    // lines does, and so does a count of 0.
                    this.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver observer = contentText.getViewTreeObserver();
                            int lineCount = contentText.getLineCount();
                            boolean singleLine = (lineCount == 1);
                            if (!singleLine) {
                                int left = contentText.getPaddingLeft();
                                int right = contentText.getPaddingRight();
                                expandText.setVisibility(View.VISIBLE);
                                contentText.setPadding(left, 0, right, 0);
                            }

                            observer.removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                }
            } else {
                this.contentText.setVisibility(View.GONE);
                this.expandText.setVisibility(View.GONE);
            }
            // singleImage stays hidden in both branches, because this path uses the grid.
            if (entry.picInfos != null && entry.picInfos.size() > 0) {
                this.singleImage.setVisibility(View.GONE);
                float marginDp = 26.0F;
                // Grid cell width is a third of ScreenSizes.shortSide minus a 26dp margin, with
                // integer division. For example, with 1080 and 78px for the margin this gives
                // (1080 - 78) / 3 = 334.
                int setTranslationWidth = (ScreenSizes.shortSide - DensityUtil.dpToPx(context, marginDp)) / 3;
                int size = entry.picInfos.size();
                imageUrls.clear();
                for (int i = 0; i < size; i++) {
                    imageUrls.add(entry.picInfos.get(i).middlePic.url);
                }
                // Four pictures use two columns, giving a 2x2 block. Any other count, such as 2, 5
                // or 9, uses three columns.
                if(size == 4) {
                    imageGrid.setNumColumns(2);
                } else {
                    imageGrid.setNumColumns(3);
                }
                imageGrid.setColumnWidth(setTranslationWidth);
                imageGrid.setVisibility(View.VISIBLE);

                // A new grid adapter is made on each bind over the shared imageUrls list. A tap
                // reports the entry and the index of the tapped picture to the positionListener
                // passed into this bind.
                imageAdapter = new UrlPhotoGridAdapter(context, glideManager, imageUrls, 1);
                imageAdapter.setItemClickListener(new com.calnedor.dfwc.views.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        positionListener.onPositionClick(entry, position);
                    }
                });

                imageGrid.setAdapter(imageAdapter);
            } else {
                this.singleImage.setVisibility(View.GONE);
                this.imageGrid.setVisibility(View.GONE);
            }
            this.likeCountText.setText(String.valueOf(entry.loveCount));
            this.commentCountText.setText(String.valueOf(entry.replys));

            // isPraise chooses one of two icons and one of two colors for the count.
            if(entry.isPraise) {
                this.likeIcon.setImageResource(R.drawable.azx);
                this.likeCountText.setTextColor(Color.parseColor("#f75555"));
            } else {
                this.likeIcon.setImageResource(R.drawable.azy);
                this.likeCountText.setTextColor(Color.parseColor("#a0a0a0"));
            }

            // Each liker in lastPraise gets its own 30dp column; for example, 3 likers give 3
            // columns. With no likers the grid turns INVISIBLE, so unlike GONE it keeps its space
            // in the layout.
            if (entry.lastPraise != null && entry.lastPraise.size() > 0) {
                int size = entry.lastPraise.size();
                userWithCountList.clear();
                for (int i = 0; i < size; i++) {
                    userWithCountList.add(entry.lastPraise.get(i));
                }

                entryGrid.setNumColumns(userWithCountList.size());
                entryGrid.setVisibility(View.VISIBLE);
                entryAdapter = new GalleryAdapter(context, glideManager, userWithCountList);
                entryGrid.setAdapter(entryAdapter);
            } else {
                this.entryGrid.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Binds a row with at most one picture. The steps match bindEntry except for the picture
         * section, which sizes singleImage from the first picture and hides the grid. getViewType
         * also routes rows without pictures here.
         */
        public void bindEntryWithSingleImage(StatusBean entry, Context context, RequestManager glideManager, OnEntryViewClickListener viewClickListener, ItemFilter itemFilter
                , boolean isMine, OnEntryPositionListener positionListener, OnEntryClickListener entryListener) {
            this.entry = entry;
            this.helper2.setUserInfo(entry.userBaseInfo);
            this.isMine = isMine;
            this.viewClickListener = viewClickListener;
            this.entryListener = entryListener;
            this.positionListener = positionListener;
            this.helper = itemFilter;


            this.avatar.setImageResource(R.drawable.avm);
            int pixelValue = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45.0F);
            glideManager.load(entry.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(pixelValue, pixelValue)
                    .into(avatar);
            this.nickText.setText(entry.userBaseInfo.nickName);

            if (entry.userBaseInfo.sex == 1) {
                this.sexIcon.setImageResource(R.drawable.axf);
            } else {
                this.sexIcon.setImageResource(R.drawable.aul);
            }
            this.timeText.setText(RelativeTimeUtils.formatTimeAgo(entry.time.replace("T", " ")));
            this.locationText.setText(entry.userBaseInfo.city + " • " + entry.userBaseInfo.age + "岁 • " + entry.userBaseInfo.jobDesc);

            if (this.isMine && entry.type != 2 && entry.type != 4) {
                this.ownerBar.setVisibility(View.VISIBLE);
                this.titleText.setText(ExpressionUtil.buildExpression(context, entry.title));
            } else {
                this.ownerBar.setVisibility(View.GONE);
            }

            if (entry.type <= 4 && !TextUtils.isEmpty(entry.content)) {
                contentText.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);

                contentText.setText(ExpressionUtil.buildExpression(context, entry.content));
                if (entry.content.length() > 300) {
                    // Long content: show the expand label
                    int left = this.contentText.getPaddingLeft();
                    int right = this.contentText.getPaddingRight();
                    expandText.setVisibility(View.VISIBLE);
                    contentText.setPadding(left, 0, right, 0);
                } else {
                    this.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver observer = contentText.getViewTreeObserver();
                            int lineCount = contentText.getLineCount();
                            boolean singleLine = (lineCount == 1);
                            if (!singleLine) {
                                int left = contentText.getPaddingLeft();
                                int right = contentText.getPaddingRight();
                                expandText.setVisibility(View.VISIBLE);
                                contentText.setPadding(left, 0, right, 0);
                            }

                            observer.removeOnPreDrawListener(this);
                            return true;
                        }
                    });
                }
            } else {
                this.contentText.setVisibility(View.GONE);
                this.expandText.setVisibility(View.GONE);
            }

            if (entry.picInfos != null && entry.picInfos.size() > 0) {
                this.singleImage.setVisibility(View.VISIBLE);
                this.imageGrid.setVisibility(View.GONE);
                // Only the first picture is shown, and the size stored in its middlePic decides
                // which of the three boxes below applies.
                String url = entry.picInfos.get(0).middlePic.url;
                int width = entry.picInfos.get(0).middlePic.width;
                int height = entry.picInfos.get(0).middlePic.height;
                // In all three cases the box width gets this spacing on both sides, while the
                // height gets it once.
                int padding = ScreenSizes.pictureSpacing;
                // An image counts as wide only when it is more than twice as wide as it is high.
                // For example, 900x400 is wide because 900 > 800, while exactly 800x400 falls
                // through to the scaled case.
                if(width > height * 2f) {
                    // Wide image: cropped to a fixed landscape box
                    int maxHeight = ScreenSizes.pictureHeight;
                    int maxWidth = ScreenSizes.pictureWidth;
                    // Here the box width comes from pictureHeight and its height from pictureWidth. The
                    // tall branch below uses the reverse.
                    int currentHeight = maxWidth;
                    int currentWidth = maxHeight;
                    // With spacing 8, pictureHeight 400 and pictureWidth 300, the wide box is 16 +
                    // 400 = 416 wide and 8 + 300 = 308 high.
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(padding * 2 + currentWidth, padding + currentHeight);
                    this.singleImage.setLayoutParams(l);
                    glideManager.load(url).
                            bitmapTransform(new Transformation[]{new CropTransformation(context, currentWidth, currentHeight)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .centerCrop()
                            .into(this.singleImage);
                } else if(height > width * 2f) {
                    // Tall image: cropped to a fixed portrait box
                    int maxHeight = ScreenSizes.pictureHeight;
                    int maxWidth = ScreenSizes.pictureWidth;
                    int currentWidth = maxWidth;
                    int currentHeight = maxHeight;
                    // With the same numbers the tall box is 16 + 300 = 316 wide and 8 + 400 = 408
                    // high.
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(padding * 2 + currentWidth, padding + currentHeight);
                    this.singleImage.setLayoutParams(l);
                    glideManager.load(url).
                            bitmapTransform(new Transformation[]{new CropTransformation(context, currentWidth, currentHeight)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .centerCrop()
                            .into(this.singleImage);
                } else {
                    int maxHeight = ScreenSizes.pictureHeight;
                    // Height is capped at pictureHeight and width scales to keep the aspect ratio;
                    // smaller images are not enlarged. For example, 600x800 with pictureHeight 400
                    // gives 300x400.
                    int currentHeight = maxHeight > height && height > 0 ? height : maxHeight;
                    // A height of zero or less gives a square of pictureHeight on each side, so
                    // the division never runs with a zero divisor.
                    int currentWidth = height > 0 ? width * currentHeight / height : currentHeight;

                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(padding * 2 + currentWidth, padding + currentHeight);
                    this.singleImage.setLayoutParams(l);
                    // Only this case uses override to the computed size and a cross-fade; the two
                    // cropped cases use bitmapTransform with CropTransformation instead.
                    glideManager.load(url).
                            crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.aw1)
                            .override(currentWidth, currentHeight)
                            .centerCrop()
                            .into(this.singleImage);
                }
            } else {
                // Rows with no pictures reach this branch, so both picture views are hidden.
                this.imageGrid.setVisibility(View.GONE);
                this.singleImage.setVisibility(View.GONE);
            }

            if(entry.isPraise) {
                this.likeIcon.setImageResource(R.drawable.azx);
                this.likeCountText.setTextColor(Color.parseColor("#f75555"));
            } else {
                this.likeIcon.setImageResource(R.drawable.azy);
                this.likeCountText.setTextColor(Color.parseColor("#a0a0a0"));
            }

            this.likeCountText.setText(String.valueOf(entry.loveCount));
            this.commentCountText.setText(String.valueOf(entry.replys));

            // The liker grid is built here the same way as in bindEntry.
            if (entry.lastPraise != null && entry.lastPraise.size() > 0) {
                int size = entry.lastPraise.size();
                userWithCountList.clear();
                for (int i = 0; i < size; i++) {
                    userWithCountList.add(entry.lastPraise.get(i));
                }

                entryGrid.setNumColumns(userWithCountList.size());

                entryGrid.setVisibility(View.VISIBLE);
                entryAdapter = new GalleryAdapter(context, glideManager, userWithCountList);
                entryGrid.setAdapter(entryAdapter);
            } else {
                this.entryGrid.setVisibility(View.INVISIBLE);
            }
        }
    }

    class LaunchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pr)
        RoundedImageView ivHeadImg;
        @BindView(R.id.pt)
        ImageView ivSex;
        @BindView(R.id.ps)
        TextView tvNick;
        @BindView(R.id.pv)
        TextView tvLocationAgeJob;
        @BindView(R.id.q4)
        TextView tvTime;
        @BindView(R.id.a6h)
        LinearLayout lvItemTop;
        @BindView(R.id.a6j)
        View lvLeftDivider;
        @BindView(R.id.a6k)
        ImageView ivTriangle;
        @BindView(R.id.a6l)
        View lvRightDivider;
        @BindView(R.id.a6i)
        LinearLayout lvItemMiddle;
        @BindView(R.id.t4)
        ImageView ivEnterIndicator;
        @BindView(R.id.a6m)
        LinearLayout lvItemBottom;
        @BindView(R.id.a6n)
        TextView tvLaunchLabel;
        @BindView(R.id.t1)
        ImageView ivGatherIcon;
        @BindView(R.id.e2)
        TextView tvTitle;

        StatusBean entry;
        OnEntryViewClickListener itemClickListener;
        OnEntryClickListener entryListener;

        ProfileClickListener helper;

        /**
         * ButterKnife.bind must run first, because it fills ivHeadImg and tvTitle, which the
         * following lines dereference.
         */
        LaunchViewHolder(View itemView, Context context, RequestManager glideManager) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.helper = new ProfileClickListener(context, null);
            this.ivHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.onClick(view);
                }
            });
            // Row and title clicks read entry and itemClickListener at click time, so they need a
            // bind beforehand.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onViewClick(view, entry);
                }
            });
            this.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onViewClick(view, entry);
                }
            });
        }

        /**
         * Runs the same header steps as the content rows. The title is always set here, with no
         * isMine or type check.
         */
        public void bind(StatusBean entry, Context context, RequestManager glideManager, OnEntryViewClickListener itemClickListener, OnEntryClickListener entryListener) {
            this.entry = entry;
            this.helper.setUserInfo(entry.userBaseInfo);
            this.entryListener = entryListener;
            this.itemClickListener = itemClickListener;

            this.ivHeadImg.setImageResource(R.drawable.avm);
            int pixelValue = DensityUtil.dpToPx(DFWCApplication.getInstance().getApplicationContext(), 45.0F);
            glideManager.load(entry.userBaseInfo.avatar.thumbnailPic.url)
                    .error(R.drawable.avm)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(pixelValue, pixelValue)
                    .into(ivHeadImg);
            this.tvNick.setText(entry.userBaseInfo.nickName);

            if (entry.userBaseInfo.sex == 1) {
                this.ivSex.setImageResource(R.drawable.axf);
            } else {
                this.ivSex.setImageResource(R.drawable.aul);
            }
            this.tvTime.setText(RelativeTimeUtils.formatTimeAgo(entry.time.replace("T", " ")));
            this.tvLocationAgeJob.setText(entry.userBaseInfo.city + " • " + entry.userBaseInfo.age + "岁 • " + entry.userBaseInfo.jobDesc);

            this.tvTitle.setText(ExpressionUtil.buildExpression(context, entry.title));
        }
    }

    /**
     * Receives clicks on a row, its title or its single picture, together with the clicked view.
     */
    public interface OnEntryViewClickListener {
        void onViewClick(View v, StatusBean entry);
    }

    /**
     * Receives taps in a content row's picture grid, with the index of the tapped picture.
     */
    public interface OnEntryPositionListener {
        void onPositionClick(StatusBean entry, int position);
    }

    /**
     * Receives taps on likeIcon in content rows.
     */
    public interface OnEntryClickListener {
        void onEntryClick(StatusBean entry);
    }
}
