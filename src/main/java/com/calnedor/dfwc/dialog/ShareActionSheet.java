/*
 * A share sheet built on com.b.a.a_2 that reports the chosen share target id through
 * ShareTargetListener. The Builder creates the fragment from its arguments, hands it the listener
 * and title, and shows it. onCreateView then binds views with ButterKnife, and onViewCreated sets
 * the title and attaches one listener per target. Each target listener reports its id and then
 * dismisses the sheet.
 */
package com.calnedor.dfwc.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;

public class ShareActionSheet extends com.b.a.a_2 {

    LinearLayout contentLayout;

    @BindView(R.id.a4r)
    TextView tvShareTitle;
    @BindView(R.id.a4s)
    TextView tvWechatShare;
    @BindView(R.id.a4t)
    TextView tvWechatmomentShare;
    @BindView(R.id.a4u)
    TextView tvQQShare;
    @BindView(R.id.a4w)
    TextView tvQQZoneShare;
    @BindView(R.id.a4v)
    TextView tvWeiboShare;

    ShareTargetListener shareListener;


    Unbinder unbinder;

    private String shareTitle;

    public interface ShareTargetListener {
        void onShareTargetSelected(int targetId);
    }

    public ShareActionSheet() {

    }

    /**
     * Fills a from top to bottom with these items: the inflated header, a divider with background
     * b.n, one button per entry of c, a divider with b.o, and a last button with id 100 and text
     * f(). Every button uses this sheet as its click listener, which compiles only because the
     * superclass implements View.OnClickListener.
     */
    @Override
    protected void b() {

        a.addView(createHeaderView());

        View lineView = new View(this.getActivity());
        lineView.setBackgroundDrawable(b.n);
        LinearLayout.LayoutParams lineParams = d();
        a.addView(lineView, lineParams);

        Button button;
        if (this.c != null) {
            for (int i = 0; i < c.size(); i++) {
                button = new Button(this.getActivity());
                // Buttons from c get ids from 101 upward (i = 0 gives 101, i = 1 gives 102), which
                // keeps them apart from the last button's id 100.
                button.setId(100 + i + 1);
                button.setOnClickListener(this);

                Drawable bg = a(c, i);
                button.setBackgroundDrawable(bg);

                button.setText(c.get(i).b);
                button.setTextColor(c.get(i).c);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.get(i).d);

                // A divider goes between consecutive buttons, so three entries add two dividers.
                // The first button gets default params instead of c().
                if (i > 0) {
                    lineView = new View(this.getActivity());
                    lineView.setBackgroundDrawable(b.n);
                    lineParams = d();
                    a.addView(lineView, lineParams);

                    LinearLayout.LayoutParams btnParams = c();
                    a.addView(button, btnParams);
                } else {
                    a.addView(button);
                }
            }
        }

        lineView = new View(this.getActivity());
        lineView.setBackgroundDrawable(b.o);
        lineParams = e();
        a.addView(lineView, lineParams);

        button = new Button(this.getActivity());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.l);
        button.setId(100);
        button.setBackground(b.b);
        button.setText(f());
        button.setTextColor(b.g);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams btnParams = c();
        a.addView(button, btnParams);

        a.setBackground(b.a);
        a.setPadding(b.i, b.i, b.i, b.i);

    }

    private View createHeaderView() {
        // The layout is inflated with a null parent, so its root layout attributes are not
        // applied, and addView gives it default params.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fn, null);
        contentLayout = (LinearLayout) headerView.findViewById(R.id.a4q);

        // setOnClickListener marks the view clickable even when given null, so the header consumes
        // taps on itself rather than leaving them to its parents.
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding searches the tree returned by the superclass, so the title and target views must
        // already be inside it.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(shareTitle)) {
            tvShareTitle.setText(shareTitle);
        }

        // In the order attached here, these listeners report the fixed ids 1, 2, 3, 4 and 51.
        tvWechatShare.setOnClickListener(new ShareWechatListener(ShareActionSheet.this));
        tvWechatmomentShare.setOnClickListener(new ShareWechatMomentListener(ShareActionSheet.this));
        tvQQShare.setOnClickListener(new ShareQqListener(ShareActionSheet.this));
        tvWeiboShare.setOnClickListener(new ShareWeiboListener(ShareActionSheet.this));
        tvQQZoneShare.setOnClickListener(new ShareQzoneListener(ShareActionSheet.this));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static Builder newBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void setShareListener(ShareTargetListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public static class Builder extends com.b.a.a_2.d_2 {
        ShareTargetListener shareListener;
        String shareTitle;

        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        public void setShareListener(ShareTargetListener shareListener) {
            this.shareListener = shareListener;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        @Override
        public com.b.a.a_2 b() {
            // The listener and title are held only in fields, not in the bundle passed to
            // instantiate, so a fragment recreated by the system comes back without them.
            ShareActionSheet actionSheet = (ShareActionSheet) Fragment.instantiate(a, ShareActionSheet.class.getName(), this.a());
            actionSheet.a(d);
            actionSheet.setShareListener(shareListener);
            actionSheet.setShareTitle(shareTitle);
            actionSheet.show(b, c);
            return actionSheet;
        }

    }


}
