/*
 * Lists PlaceInfo records as rows that show two yuan amounts, a date and a pending, success or
 * failure state. Every row shares one view type. onCreateViewHolder and onBindViewHolder pass
 * their work to createRecordHolder and bindRecordHolder, which read the records list by position.
 * The holder's views are filled by ButterKnife, and its bind maps PlaceInfo fields onto them.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.PlaceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WithdrawRecordAdapter extends RecyclerView.Adapter {

    List<PlaceInfo> records;
    Context context;
    RequestManager glideRequests;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecordHolder((WithdrawRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public WithdrawRecordAdapter(Context context, List<PlaceInfo> records, RequestManager glideRequests) {
        this.context = context;
        this.records = records;
        this.glideRequests = glideRequests;

    }

    public void bindRecordHolder(WithdrawRecordHolder myViewHolder, int position) {
        PlaceInfo placeInfo = records.get(position);
        myViewHolder.bind(placeInfo);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each record's own id field rather than from its position.
        return records.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default from the base class, so every row has the same type.
        return super.getItemViewType(position);
    }

    public WithdrawRecordHolder createRecordHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout root's own params are not applied.
        // bind sets MATCH_PARENT width and WRAP_CONTENT height on every call to compensate.
        View view = LayoutInflater.from(context).inflate(R.layout.gm, null);
        return new WithdrawRecordHolder(view);
    }

    class WithdrawRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m7)
        TextView tvAliaccount;
        @BindView(R.id.m9)
        TextView tvMoney;
        @BindView(R.id.m8)
        TextView tvName;
        @BindView(R.id.m_)
        TextView tvProcessFee;
        @BindView(R.id.a7m)
        TextView tvState;
        @BindView(R.id.a7l)
        TextView tvTime;

        WithdrawRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(PlaceInfo placeInfo) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // PlaceInfo fields are reused here: name holds the account, latitude the amount and
            // longitude the fee (both shown after ¥), and address the name.
            tvAliaccount.setText(placeInfo.name);
            tvMoney.setText("¥" + placeInfo.latitude);
            tvName.setText(placeInfo.address);
            tvProcessFee.setText("¥" + placeInfo.longitude);
            // tag is parsed as date and time and shown as the date only. On a parse failure,
            // tvTime shows tag as given.
            SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat format1 = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try{
                Date time=format.parse(placeInfo.tag);
                tvTime.setText(format1.format(time));
            }catch(ParseException e){
                e.printStackTrace();
                tvTime.setText(placeInfo.tag);
            }
            // A type other than 0, 1 or 2 clears the state text.
            switch (placeInfo.type){
                case 0:
                    tvState.setText("申请中");
                    break;
                case 1:
                    tvState.setText("成功");
                    break;
                case 2:
                    tvState.setText("失败");
                    break;
                default:
                    tvState.setText("");
                    break;
            }

        }

    }
}
