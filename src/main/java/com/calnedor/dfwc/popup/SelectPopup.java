/*
 * Full-screen, dimmed chooser that drops a list of options below an anchor and reports the chosen
 * index. Taps from OptionAdapter come back through onSelect, which notifies the SelectListener
 * only when the index changes and then dismisses. Showing slides the list down from above while
 * the backdrop fades in. Dismissing reverses both animations and closes the window 300 ms later.
 */
package com.calnedor.dfwc.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnedor.dfwc.R;

import java.util.List;

public class SelectPopup extends PopupBase implements SelectCallback {

    public interface SelectListener {
        void onItemSelected(int selectedIndex);

        void onDismiss();
    }

    private SelectListener listener;
    private LinearLayout container;
    private RecyclerView recycler;
    private OptionAdapter adapter;
    /**
     * Starts at 0, so picking position 0 is not reported until setSelectedIndex has set another
     * value.
     */
    private int selectedIndex;

    public SelectPopup(Activity context, View anchorView, SelectListener listener) {
        super(context, R.layout.bf, anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    @Override
    protected void findViews() {
        container = findView(R.id.ob);
        recycler = findView(R.id.oc);
    }

    @Override
    protected void bindEvents() {
        container.setOnClickListener(this);
        adapter = new OptionAdapter(activity);
        adapter.setCallback(this);
    }

    @Override
    protected void initRecycler() {
        setAnimationStyle(android.R.style.Animation);
        // Replaces PopupBase's transparent background with 0x90000000, which is black at alpha
        // 0x90 (144 of 255).
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
    }

    public void setOptions(List<OptionAdapter.OptionItem> options) {
        adapter.setItems(options);
    }

    public void showWithAnimation() {
        showAsDropDown(anchorView);
        // The decor height is the slide distance. The first request moves the list up by a full
        // window height with no duration, and the second brings it back to 0 over 300 ms.
        // decorView must be non-null here.
        int height = decorView.getHeight();

        ViewCompat.animate(recycler)
                .translationY(-height)
                .setDuration(0L)
                .start();
        ViewCompat.animate(recycler)
                .translationY(0)
                .setDuration(300L)
                .start();

        ViewCompat.animate(container).alpha(0f).setDuration(0L).start();
        ViewCompat.animate(container).alpha(1f).setDuration(300L).start();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the backdrop container dismiss; option taps arrive through onSelect
        // instead.
        if (v.getId() == R.id.ob)
            dismiss();
    }

    @Override
    public void onSelect(int position) {
        // For example, if selectedIndex is 2, tapping 2 only dismisses, while tapping 3 calls
        // onItemSelected(3) and stores 3.
        if (listener != null && selectedIndex != position) {
            listener.onItemSelected(position);
        }
        selectedIndex = position;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Plays the show animation in reverse: the list slides up by the decor height and the
        // backdrop fades from 1 to 0, both over 300 ms.
        int height = decorView.getHeight();
        ViewCompat.animate(recycler)
                .translationY(-height)
                .setDuration(300L)
                .start();
        ViewCompat.animate(container).alpha(1f).setDuration(0L).start();
        ViewCompat.animate(container).alpha(0f).setDuration(300L).start();
        // onDismiss fires immediately, before the window actually closes.
        if (listener != null)listener.onDismiss();

        // The real PopupWindow.dismiss waits 300 ms so the animations can finish.
        // SelectPopup.super avoids re-entering this override. Back-key dismissal from
        // PopupKeyListener also passes through this method.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectPopup.super.dismiss();
            }
        }, 300);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
