/*
 * Shows a tip row in a dialog fragment built on com.b.a.a_2: a single centred message line when no
 * title is set, otherwise an inflated two-line row, followed by a divider. Text is set before
 * showing through Builder.b(), which instantiates the fragment, copies title and content into it
 * and shows it. The rows are added in the overridden b() before the inherited b() runs.
 */
package com.calnedor.dfwc.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.DensityUtil;

/**
 * 内容提示框
 */
public class TipDialogFragment extends com.b.a.a_2 {
  private String content;
  String title;

  /**
   * title decides the layout: null gives the 30dp message line, and any other value, even an empty
   * one, gives the two-line row.
   */
  @Override protected void b() {
    if (title == null) {
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              DensityUtil.dip2px(getContext(), 30.0F));
      // Example: with title null and content set, a grey, centred TextView with 13dp text is added
      // at full width and 30 dip height, converted by DensityUtil.dip2px.
      View contentView = createMessageView();

      a.addView(contentView, lp);
    } else {
      View contentView = createTwoLineView();
      a.addView(contentView);
    }

    View divider = new View(getActivity());
    divider.setBackground(b.n);
    LinearLayout.LayoutParams lp = d();
    a.addView(divider, lp);
    super.b();
  }

  private View createMessageView() {
    TextView tvMessage = new TextView(getActivity());
    tvMessage.setTextColor(Color.parseColor("#aeaeae"));
    tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
    tvMessage.setGravity(Gravity.CENTER);
    tvMessage.setText(content);
    tvMessage.setBackground(b.c);
    tvMessage.setEnabled(false);
    return tvMessage;
  }

  private View createTwoLineView() {
    View lineView = LayoutInflater.from(getActivity()).inflate(R.layout.a2, null);
    // Content goes into view e2 and the title into e3 of this layout.
    TextView tvContent = (TextView) lineView.findViewById(R.id.e2);
    TextView tvTitle = (TextView) lineView.findViewById(R.id.e3);
    tvContent.setTextColor(Color.parseColor("#aeaeae"));
    tvTitle.setTextColor(Color.parseColor("#aeaeae"));
    tvContent.setText(content);
    tvTitle.setText(title);
    lineView.setBackground(b.c);
    // In Android, setting even a null click listener marks the row clickable, so it takes taps
    // without acting on them.
    lineView.setOnClickListener(null);
    return lineView;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setTitleText(String title) {
    this.title = title;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Entry point: returns a Builder for the given context and fragment manager.
   */
  public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
    return new Builder(context, fragmentManager);
  }

  public static class Builder extends com.b.a.a_2.d_2 {
    /**
     * These values are held until b() copies them into the new fragment.
     */
    String title;
    String content;

    public Builder(Context context, FragmentManager fragmentManager) {
      super(context, fragmentManager);
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    @Override public com.b.a.a_2 b() {
      TipDialogFragment tipDialogFragment =
          (TipDialogFragment) Fragment.instantiate(a, TipDialogFragment.class.getName(), a());
      tipDialogFragment.a(d);
      tipDialogFragment.setContent(content);
      tipDialogFragment.setTitleText(title);
      tipDialogFragment.show(b, c);
      return tipDialogFragment;
    }
  }
}
