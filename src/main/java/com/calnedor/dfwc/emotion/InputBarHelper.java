package com.calnedor.dfwc.emotion;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;

/**
 * The chat input bar: the emotion button and the album button each open their own panel in the
 * bottom slot in place of the soft keyboard; Back or a touch on the list closes the open panel.
 * Takes a RecyclerView (ChatActivity) or a list view that loads more at its top (MessageDetail).
 */
public class InputBarHelper implements View.OnClickListener, AbsListView.OnScrollListener {

    /** Told when the message list asks for more. */
    public interface PanelListener {
        void onLoadMore();
    }

    private Activity activity;
    private View bottomLayout;
    private View emotionLayout;
    private View fileLayout;
    private RecyclerView recyclerView;
    private AbsListView listView;
    private PanelListener loadMoreListener;
    private View contentLayout;
    private EditText editText;
    private View emotionButton;
    private View albumButton;

    public static InputBarHelper with(Activity activity) {
        InputBarHelper helper = new InputBarHelper();
        helper.activity = activity;
        return helper;
    }

    public InputBarHelper setBottomLayout(View view) {
        bottomLayout = view;
        return this;
    }

    public InputBarHelper setEmotionLayout(View view) {
        emotionLayout = view;
        return this;
    }

    public InputBarHelper setFileLayout(View view) {
        fileLayout = view;
        return this;
    }

    public InputBarHelper setRecyclerView(RecyclerView view) {
        recyclerView = view;
        return this;
    }

    /** A list instead of a RecyclerView; idle at its top, it asks the listener for more. */
    public InputBarHelper setListView(AbsListView view, PanelListener listener) {
        listView = view;
        loadMoreListener = listener;
        view.setOnScrollListener(this);
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public InputBarHelper setContentLayout(View view) {
        contentLayout = view;
        return this;
    }

    public InputBarHelper setEditText(EditText view) {
        editText = view;
        return this;
    }

    public InputBarHelper setEmotionButton(View view) {
        emotionButton = view;
        return this;
    }

    public InputBarHelper setAlbumButton(View view) {
        albumButton = view;
        return this;
    }

    /** Hooks the two buttons; the panels start closed. */
    public InputBarHelper build() {
        emotionButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        hide();
        return this;
    }

    /** A second tap on the button of the open panel brings the keyboard back. */
    @Override
    public void onClick(View v) {
        View panel = v == emotionButton ? emotionLayout : fileLayout;
        if (isExpanded() && panel.getVisibility() == View.VISIBLE) {
            hide();
            editText.requestFocus();
            inputMethodManager().showSoftInput(editText, 0);
        } else {
            emotionLayout.setVisibility(panel == emotionLayout ? View.VISIBLE : View.GONE);
            fileLayout.setVisibility(panel == fileLayout ? View.VISIBLE : View.GONE);
            showPanel();
        }
    }

    /** Opens the bottom slot with the panel chosen last, the keyboard hidden, the list at its end. */
    public void showPanel() {
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        bottomLayout.setVisibility(View.VISIBLE);
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } else if (listView != null && listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    /** Closes the open panel and the keyboard. */
    public void hide() {
        bottomLayout.setVisibility(View.GONE);
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isExpanded() {
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isShowing() {
        return isExpanded();
    }

    /** True when Back closed an open panel. */
    public boolean handleBackPressed() {
        if (!isExpanded()) {
            return false;
        }
        hide();
        return true;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
