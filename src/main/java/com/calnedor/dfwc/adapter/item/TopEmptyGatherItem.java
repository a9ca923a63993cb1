/*
 * Renders a UserSearchInfo as a row with an avatar, a title and two counts, using a layout that
 * also binds ivSticky and lvStickDivider. a(View) keeps the root and binds the annotated fields,
 * b() attaches the view-more click, and a(item, position) wires the per-item listeners and fills
 * the row; both later calls read bound views, so a(View) must come first. showMore and showCount
 * are private with no setter in this class, so they keep their default false and the item bind
 * hides the view-more link, its divider and the count row.
 */
package com.calnedor.dfwc.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.FollowCommonAdapter;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.CountFormatter;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.rockerhieu.emojicon.EmojiconTextView;

import d.a.a.a_2;

public class TopEmptyGatherItem implements a_2<UserSearchInfo> {

    @BindView( R.id.qw)
    LinearLayout lvGather;

    @BindView( R.id.qx)
    LinearLayout lvCount;

    @BindView( R.id.nf)
    RoundedImageView ivGatherTopic;

    @BindView( R.id.ng)
    EmojiconTextView tvGatherTitle;

    @BindView( R.id.nj)
    TextView tvJoninCount;

    @BindView( R.id.nh)
    TextView tvBrowseCount;

    @BindView( R.id.ni)
    TextView tvBrowseLabel;

    @BindView( R.id.qy)
    TextView tvJoinLabel;


    @BindView( R.id.qz)
    ImageView ivGatherAction;


    @BindView( R.id.r0)
    View lvMoredivider;
    @BindView(R.id.r1)
    TextView tvViewMore;

    @BindView(R.id.r2)
    View lvNewGatherDivider;
    @BindView(R.id.a5u)
    ImageView ivSticky;

    @BindView(R.id.a5v)
    View lvStickDivider;

    private boolean showMore;

    private boolean showCount;

    protected Context context;

    protected RequestManager requestManager;

    protected View rootView;

    UserSearchInfo item;

    GatherMultiTypeAdapter.OnGatherActionListener itemClickListener;

    GatherMultiTypeAdapter.OnGatherItemListener actionListener;

    /**
     * Package-private with no setter in this class; the view-more click reads it at click time and
     * does nothing while it is null.
     */
    FollowCommonAdapter.OnEmptyClickListener followCallback;

    public TopEmptyGatherItem(Context context, RequestManager requestManager) {
            this.context = context;
            this.requestManager = requestManager;

    }

    @Override
    public int a() {
        return R.layout.fv;
    }

    @Override
    public void a(View view) {
        rootView=view;
        ButterKnife.bind(this,view);
    }


    @Override
    public void b() {
        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(followCallback!=null)
                {
                    followCallback.onEmptyClick();
                }
            }
        });
    }

    @Override
    public void a(final UserSearchInfo hackerNews, int position) {
        item=hackerNews;
        // Each bind installs a new listener that captures this item, or clears the old one when
        // none is set, so a view bound again never reports the item it showed before.
        if (actionListener != null) {
            ivGatherAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onGatherClick( hackerNews);
                }
            });
        } else {
            ivGatherAction.setOnClickListener(null);
        }
        if(itemClickListener!=null)
        {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onGatherAction( hackerNews);
                }
            });
        }
        else
        {
            rootView.setOnClickListener(null);
        }

        // Glide shows a placeholder until the avatar arrives, skips the fade animation, caches the
        // source data on disk and center-crops to the view.
        requestManager.load(item.avatarUrl)
                .placeholder(R.drawable.atw)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(ivGatherTopic);
        tvGatherTitle.setText(ExpressionUtil.buildExpression(context,hackerNews.nickName));

        // Appending the empty string turns the formatter's result into a String; the join count
        // view shows sortOrder and the browse count view shows level.
        tvJoninCount.setText( CountFormatter.formatCount(hackerNews.sortOrder)+"" );
        tvBrowseCount.setText( CountFormatter.formatCount(hackerNews.level)+"" );

        if(showMore)
        {
            lvMoredivider.setVisibility(View.VISIBLE);
            tvViewMore.setVisibility(View.VISIBLE);
        }
        else
        {
            lvMoredivider.setVisibility(View.GONE);
            tvViewMore.setVisibility(View.GONE);
        }

        if (showCount) {
            lvCount.setVisibility(View.VISIBLE);
        } else {
            lvCount.setVisibility(View.GONE);
        }

    }

    /**
     * Listeners set here apply from the next item bind on; rows already bound keep the listener
     * they got.
     */
    public void setItemClickListener(GatherMultiTypeAdapter.OnGatherActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionListener(GatherMultiTypeAdapter.OnGatherItemListener actionListener) {
        this.actionListener = actionListener;
    }

}
