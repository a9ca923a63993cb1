/*
 * Feeds a list of user search results into a multi-type RecyclerView adapter base built from four
 * gather item kinds. The one-argument a maps an entry to one of four type values from its vip,
 * score and unreadCount fields. b builds a new item for such a value, handing it the context, the
 * Glide RequestManager and whichever click and check listeners are set at that moment. Because
 * listeners are copied into each item at creation, setter calls made later do not reach items
 * already built.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.adapter.item.EmptyGatherItem;
import com.calnedor.dfwc.adapter.item.NormalGatherItem;
import com.calnedor.dfwc.adapter.item.TopEmptyGatherItem;
import com.calnedor.dfwc.adapter.item.TopGatherItem;
import com.calnedor.dfwc.model.UserSearchInfo;

import java.util.List;

public class GatherMultiTypeAdapter extends d.a.a_2<UserSearchInfo> {

    private Context context;
    private RequestManager requestManager;
    OnGatherActionListener clickListener;
    OnGatherItemListener checkListener;

    public GatherMultiTypeAdapter(Context context, RequestManager requestManager, List<UserSearchInfo> datas) {
        super(datas);
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The id is the userId of the element at position in b()'s result, so it follows the user
        // rather than the row index. RecyclerView uses it only when stable ids are enabled.
        return b().get(position).userId;
    }

    @Override
    public Object a(UserSearchInfo info) {
        // Only a score of exactly 0 with at least three unread leads to a non-empty type, and vip
        // then picks top over normal. For example vip=true, score=0, unreadCount=5 gives
        // TOP_GATHER (2). vip=false, score=0, unreadCount=2 gives EMPTY_GATHER (1). Any non-zero
        // score gives the empty type of its tier.
        return info.vip ? info.score == 0 ? info.unreadCount >= 3 ? TOP_GATHER : TOP_EMPTY_GATHER : TOP_EMPTY_GATHER
                : info.score == 0 ? info.unreadCount >= 3 ? NORMAL_GATHER : EMPTY_GATHER : EMPTY_GATHER;
    }

    /**
     * These four distinct values are the type keys returned by a and switched on in b, so each one
     * maps to exactly one item class.
     */
    private static final int TOP_GATHER = 2;
    private static final int TOP_EMPTY_GATHER = 3;
    private static final int NORMAL_GATHER = 0;
    private static final int EMPTY_GATHER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public Object a(UserSearchInfo info, Object type) {
        return super.a(info, type);
    }

    @Override
    public d.a.a.a_2 b(Object o) {
        d.a.a.a_2 item = null;
        // The type arrives as Object and is unboxed here, so it must be an Integer. An Integer
        // outside the four constants leaves item null, a non-Integer throws ClassCastException,
        // and null throws NullPointerException.
        switch ((int) o) {
            case NORMAL_GATHER: {
                NormalGatherItem nItem = new NormalGatherItem(context, requestManager);
                item = nItem;
                // Listener fields are read at creation, so an item built before setClickListener
                // or setCheckListener is called gets null listeners.
                nItem.setItemClickListener(this.clickListener);
                nItem.setActionListener(this.checkListener);
            }
            break;
            case EMPTY_GATHER: {
                EmptyGatherItem eItem = new EmptyGatherItem(context, requestManager);
                item = eItem;
                // Only the normal empty item hides its count and more controls; the top empty item
                // leaves these settings untouched.
                eItem.setShowCount(false);
                eItem.setShowMore(false);
                eItem.setItemClickListener(this.clickListener);
                eItem.setActionListener(this.checkListener);
            }
            break;
            case TOP_GATHER: {
                TopGatherItem tItem = new TopGatherItem(context, requestManager);
                item = tItem;
                tItem.setItemClickListener(this.clickListener);
                tItem.setActionListener(this.checkListener);
            }
            break;
            case TOP_EMPTY_GATHER: {
                TopEmptyGatherItem teItem = new TopEmptyGatherItem(context, requestManager);
                item = teItem;
                teItem.setItemClickListener(this.clickListener);
                teItem.setActionListener(this.checkListener);
            }
            break;
        }
        return item;
    }

    /**
     * Affects only items that b creates after this call.
     */
    public void setClickListener(OnGatherActionListener listener) {
        this.clickListener = listener;
    }

    public void setCheckListener(OnGatherItemListener listener) {
        this.checkListener = listener;
    }

    public interface OnGatherActionListener {
        void onGatherAction(UserSearchInfo info);
    }

    public interface OnGatherItemListener { void onGatherClick(UserSearchInfo info);}

}
