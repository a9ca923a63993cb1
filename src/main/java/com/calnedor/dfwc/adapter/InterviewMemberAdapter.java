/*
 * Supplies a grid with one square avatar cell per member, each loaded by Glide from the member's
 * small avatar URL. Cells are inflated once and reused through a holder stored in the view tag.
 * Their side is computed from the window width so that three cells plus 24dp of margin fill a row.
 * The context must be a FragmentActivity, because the width lookup goes through its window
 * manager.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.util.ContextHolder;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.List;

/**
 * 会见成员适配器
 */
public class InterviewMemberAdapter extends BaseAdapter {

  private final String TAG = "InterviewMemberGvAdapter";

  private Context context;
  // 会见人员列表
  private List<UserBaseInfo> members;
  private ContextHolder displayHelper;

  private LayoutInflater inflater;

  // 构造方法，初始化信息
  public InterviewMemberAdapter(Context context, List<UserBaseInfo> members) {
    this.context = context;
    this.members = members;
    inflater = LayoutInflater.from(this.context);
    displayHelper = new ContextHolder(this.context);
  }

  @Override
  public int getCount() {
    // The list is kept as passed rather than copied, so changes made to it by the caller show up
    // on the next getCount.
    return members.size();
  }

  @Override
  public Object getItem(int position) {
    return members.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AvatarViewHolder holder;
    if (convertView == null) {
      holder = new AvatarViewHolder();
      // Inflating with a null parent drops the layout root's own params, which is why square
      // AbsListView params are set explicitly just below.
      convertView = inflater.inflate(R.layout.df, null);
      holder.imageView = (ImageView) convertView.findViewById(R.id.wy);

      //为holder的imageView控件设置大小
      int width = getColumnWidth();
      // The side comes from getColumnWidth on each new cell. Reused cells keep the size they were
      // created with.
      holder.imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));


      //缓存
      convertView.setTag(holder);
    } else {
      holder = (AvatarViewHolder) convertView.getTag();
    }

    // 获取position对应数据
    UserBaseInfo user = members.get(position);
    // Each bind starts a new load into the possibly reused image view; Glide's into replaces any
    // earlier request on it, so the placeholder shows until this member's avatar arrives. A member
    // whose avatar or smallPic is null throws here.
    Glide.with(context).load(user.avatar.smallPic.url).placeholder(R.drawable.aw1).crossFade(500).into(holder.imageView);
    return convertView;
  }



  /**
   * 获取GridView列宽
   */
  private int getColumnWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels - DensityUtil.dip2px(context, 24.0F);
    // If dip2px gives 72 for 24dp on a 1080-pixel window, each cell is (1080 - 72) / 3 = 336
    // pixels. Integer division drops any remainder, so up to two pixels of the row can stay empty.
    return width / 3; //手机屏幕分成3列，返回值为列宽
  }

  //自己新建的一个viewHolder类，目的是减少findbyViewId的次数，将找到了的控件缓存
  private class AvatarViewHolder {
    ImageView imageView;
  }
}
