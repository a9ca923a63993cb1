/*
 * Lists UserListPage entries as cards, each with two text lines, one of them expandable, an image,
 * and a nested grid of the entry's users. onCreateViewHolder inflates the same layout for every
 * position and onBindViewHolder fills it. A shared SparseBooleanArray is passed with the position
 * to the expandable text, so each card's expanded state survives recycling. Each bind also builds
 * a fresh InterviewMemberAdapter for the grid and attaches a UserItemClickListener tied to that
 * entry.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.model.UserListPage;
import com.calnedor.dfwc.util.TextFormatter;
import com.calnedor.dfwc.views.ScrollGridView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

public class InterviewRecyclerAdapter extends RecyclerView.Adapter {

  private final String TAG = "InterviewRecyclerAdapter";

  Context context;
  private LayoutInflater inflater;
  private List<UserListPage> interviews;
  /**
   * Keyed by adapter position, and ExpandableTextView reads and writes it, so a recycled view
   * restores its own row's state instead of the previous row's. Entries are never shifted when the
   * list changes, so states follow positions, not items.
   */
  private final SparseBooleanArray expandedStates;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((InterviewViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return createInterviewHolder(parent, type);
  }

  public InterviewRecyclerAdapter(Context context, List<UserListPage> interviews) {
    this.context = context;
    this.interviews = interviews;
    inflater = LayoutInflater.from(this.context);
    expandedStates = new SparseBooleanArray();
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports the same type, so all holders are interchangeable and
    // onBindViewHolder casts without checking.
    return 1;
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so they change whenever items move or are inserted.
    return position;
  }

  public InterviewViewHolder createInterviewHolder(ViewGroup parent, int viewType) {
    // Inflating against parent with attachToRoot false gives the view RecyclerView layout params
    // without adding it, since RecyclerView attaches the view itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.de, parent, false);

    return new InterviewViewHolder(itemView);
  }

  public void bindViewHolder(InterviewViewHolder holder, int position) {
    // 获取position对应数据
    UserListPage interview = interviews.get(position);

    holder.nameText.setText(TextFormatter.format(interview.getNextUrl()));

    holder.contentText.setText(TextFormatter.format(interview.getTitle()),
        expandedStates, position);

    // The placeholder is set first, so a recycled holder does not keep the previous row's image
    // when getCursor() is null and no load starts.
    holder.avatar.setImageResource(R.drawable.awa);
    if (interview.getCursor() != null) {
      Glide.with(context).load(interview.getCursor()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.awa).into(holder.avatar);
    }

    //设置GridView
    InterviewMemberAdapter memberAdapter = new InterviewMemberAdapter(context, interview.getUsers());
    holder.photoGrid.setAdapter(memberAdapter);

    holder.photoGrid.setOnItemClickListener(new UserItemClickListener(this, interview));

  }


  @Override
  public int getItemCount() {
    return interviews.size();
  }

  public static class InterviewViewHolder extends RecyclerView.ViewHolder {
    ExpandableTextView contentText; //会见描述的TextView
    TextView nameText; //会见名称的TextView
    TextView subtitleText;
    ImageView avatar; //会见头像的imageView
    ScrollGridView photoGrid; //需要展示会见成员的GridView
    ImageButton moreButton;

    public InterviewViewHolder(View itemView) {
      super(itemView);

      contentText = (ExpandableTextView) itemView.findViewById(R.id.ww);
      nameText = (TextView) itemView.findViewById(R.id.wv);
      subtitleText = (TextView) itemView.findViewById(R.id.i);
      avatar = (ImageView) itemView.findViewById(R.id.wu);
      photoGrid = (ScrollGridView) itemView.findViewById(R.id.wx);

      moreButton = (ImageButton) itemView.findViewById(R.id.h);
    }
  }

}
