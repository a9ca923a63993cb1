/*
 * Shows strings as a grid of fixed-size checkable cells with one selected position at a time. The
 * cell size is computed once in the constructor so that five cells and their margins fit the given
 * width. getView applies that size, the text, and a checked or unchecked state with matching text
 * color on each bind. setSelectedPosition moves the mark and redraws the grid; position 0 starts
 * selected.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calnedor.dfwc.R;

import java.util.List;

public class SelectableTextGridAdapter extends BaseAdapter {

    private Context context;

    private List<String> items;
    private int selectedPosition; //选中的position;
    private int itemHeight;
    private int itemWidth;

    public SelectableTextGridAdapter(Context context,int width,List<String> items) {
        this.context = context;
        this.items = items;
        this.selectedPosition = 0;
        // Subtracts five 5 dp gaps and two 8 dp edges, then splits the rest five ways. For
        // example, width 1080 at density 3 gives (1080 - 75 - 48) / 5 = 191 px wide and 191 / 3 =
        // 63 px high.
        this.itemWidth=(width - dpToPx(context, 5) * 5 - dpToPx(context,8) * 2) / 5;
        itemHeight = itemWidth/3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //dip转成像素
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 获得容器
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dh, parent, false);
            // 初始化组件
            convertView.setTag(new TextViewHolder(convertView));
        }

        // Applied on every bind, including reused views, so each cell keeps the size computed in
        // the constructor.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
        TextViewHolder textViewHolder = (TextViewHolder) convertView.getTag();
        textViewHolder.label.setText(items.get(position)); //设置标题
        //设置勾选框状态
        if (selectedPosition == position) {
            textViewHolder.checkBox.setChecked(true);
            textViewHolder.label.setTextColor(Color.rgb(253, 253, 253));
        } else {
            textViewHolder.checkBox.setChecked(false);
            textViewHolder.label.setTextColor(Color.rgb(46,46,46));
        }
        return convertView;
    }

    //设置选中的position,并刷新
    public void setSelectedPosition(int position) {
        // Any int is accepted; a value outside the list leaves no cell checked.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class TextViewHolder {
        TextView label;
        CheckedTextView checkBox;

        TextViewHolder(View rootView) {
            label = (TextView) rootView.findViewById(R.id.x3);
            checkBox = (CheckedTextView) rootView.findViewById(R.id.x2);
        }

    }
}
