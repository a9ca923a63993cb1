/*
 * Binds home-feed entries to ListView rows, reusing each inflated row through a ViewHolder kept as
 * the row's tag. getView first fills the poster header: avatar, name, sex icon, location line and
 * a relative-time tip. It then picks one of three body layouts from the size of the image list: a
 * single image, a grid backed by a new CategoryDetailSgvAdapter, or a text-only block with a
 * background color. DFWCApplication.isNight is read on every bind; it darkens colors and drops the
 * age from the location line. The list is held by reference, so its owner must call
 * notifyDataSetChanged after changing it.
 */
package com.calnedor.dfwc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.bean.HomePageContentBean;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;

import java.util.List;
import java.util.Random;

/**
 * 主页中的内容列表适配器。
 */
public class HomePageContentlvAdapter extends BaseAdapter {

    /**
     * Shared with the caller and read directly by getCount, getItem and getView, so it must be
     * non-null before the ListView asks for rows.
     */
    private List<HomePageContentBean> list;
    private ImageLoaderUtils ilu;
    private LayoutInflater mInflater;
    private Context mContext;

    public HomePageContentlvAdapter(Context context,
                                    List<HomePageContentBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        // One loader per adapter, used for both avatars and content images.
        ilu = new ImageLoaderUtils(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomePageContentBean cdb = list.get(position);

        ViewHolder holder;

        // Only a fresh inflation looks up child views; recycled rows take the cached holder from
        // the tag, which keeps findViewById out of the scroll path.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_page_content_item,
                    null);
            holder = new ViewHolder();
            holder.rivHead = (RoundedImageView) convertView
                    .findViewById(R.id.riv_home_page_content_head_img);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_name);
            holder.ivSex = (ImageView) convertView
                    .findViewById(R.id.iv_home_page_content_sex);
            holder.tvLocationAgeJob = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_location_age_job);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_title);
            holder.tvTip = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_tip);
            holder.tvView = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_views);
            holder.sgvImg = (ScrollGridView) convertView
                    .findViewById(R.id.sgv_home_page_content_img);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_item_text);
            holder.tvLove = (TextView) convertView
                    .findViewById(R.id.tv_home_page_content_love);
            holder.ivOneImg = (ImageView) convertView
                    .findViewById(R.id.iv_home_page_content_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (DFWCApplication.isNight) {
            convertView.setBackgroundColor(Color.parseColor("#292929"));
            convertView.findViewById(R.id.fl_home_page).setBackgroundColor(Color.BLACK);
            holder.tvTitle.setTextColor(Color.WHITE);
            holder.tvContent.setBackgroundColor(Color.BLACK);
            holder.sgvImg.setBackgroundColor(Color.BLACK);
            holder.ivOneImg.setBackgroundColor(Color.BLACK);
            convertView.findViewById(R.id.ll_home_page_content).setBackgroundColor(Color.BLACK);
            // View.setBackground needs API 16, which is why getView carries
            // @SuppressLint("NewApi").
            convertView.findViewById(R.id.ll_home_page_content_item).setBackground(
                    mContext.getResources().getDrawable(R.drawable.black_wc_item_bg));

        }
        ilu.displayImage(cdb.getHeadImgUrl(), holder.rivHead,
                R.drawable.no_img_head);
        holder.tvName.setText(cdb.getName());

        // The sex must be non-null because equals is called on it; any value other than the
        // literal gets the female icon.
        if (cdb.getSex().equals("男")) {
            holder.ivSex.setImageResource(R.drawable.male);
        } else {
            holder.ivSex.setImageResource(R.drawable.female);
        }
        // Night mode leaves the age out, so location "X", age 25 and job "Y" give "[X] Y" instead
        // of "[X] 25岁/Y".
        if (DFWCApplication.isNight) {
            holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] " + cdb.getJob());
        } else {
            holder.tvLocationAgeJob.setText("[" + cdb.getLocation() + "] "
                    + cdb.getAge() + "岁/" + cdb.getJob());
        }
        // A type of "trend" selects the first tip and any other type selects the second. The
        // time's 'T' separator is replaced by a space before TimeDistance turns it into a relative
        // distance.
        if (cdb.getType().equals("trend")) {
            holder.tvTip.setText(TimeDistance.getDistance(cdb.getTime()
                    .replace("T", " "))
                    + "发表了一个动态");
        } else {
            holder.tvTip.setText(TimeDistance.getDistance(cdb.getTime()
                    .replace("T", " "))
                    + "参加了一个活动");
        }

        // With at least one image, the title moves to tvTitle and the text block is hidden.
        if (cdb.getListimg() != null && cdb.getListimg().size() > 0) {
            holder.tvContent.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(StringUtils.stringToImage(mContext,
                    cdb.getTitle()));
            // Exactly one image uses the single ImageView; two or more use the grid.
            if (cdb.getListimg().size() == 1) {
                holder.ivOneImg.setVisibility(View.VISIBLE);
                holder.sgvImg.setVisibility(View.GONE);
                ilu.displayImage(cdb.getListimg().get(0), holder.ivOneImg,
                        R.drawable.no_content_img);
            } else {
                holder.ivOneImg.setVisibility(View.GONE);
                holder.sgvImg.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, over the bean's own image list.
                CategoryDetailSgvAdapter cdsa = new CategoryDetailSgvAdapter(
                        mContext, cdb.getListimg());
                holder.sgvImg.setAdapter(cdsa);
                // Keeping the grid unfocusable stops it from taking focus away from the enclosing
                // ListView row, which would otherwise stop receiving item clicks.
                holder.sgvImg.setFocusable(false);
                holder.sgvImg.setFocusableInTouchMode(false);
            }
        } else {
            // A null or empty image list shows the title in tvContent. Every other body view is
            // set explicitly, because a recycled row may come from an image entry.
            holder.ivOneImg.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.sgvImg.setVisibility(View.GONE);
            holder.tvContent.setText(StringUtils.stringToImage(mContext,
                    cdb.getTitle()));
            // The bean's color is used when non-null. Otherwise one of the first eight entries of
            // R.array.color_bg is drawn at random, so the array needs at least eight colors, and
            // the same item can change color each time it is rebound. Color.parseColor throws
            // IllegalArgumentException on a malformed string.
            holder.tvContent.setBackgroundColor(Color
                    .parseColor(cdb.getBgColor() != null ? cdb.getBgColor()
                            : mContext.getResources().getStringArray(
                            R.array.color_bg)[new Random().nextInt(8)]));
        }
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        holder.tvLove.setText(String.valueOf(cdb.getLove()));
        holder.tvView.setText(String.valueOf(cdb.getView()));
        return convertView;
    }

    private static class ViewHolder {
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvLocationAgeJob;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTip;
        TextView tvLove;
        TextView tvView;
        ScrollGridView sgvImg;
        ImageView ivOneImg;
    }

}
