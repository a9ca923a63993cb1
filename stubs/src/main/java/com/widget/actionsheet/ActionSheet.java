// Stand-in for the action sheet under its placeholder name com.widget.actionsheet.ActionSheet: the real-named base, items, listener and builders of the sheet that com.b.a.a_2 implements.
package com.widget.actionsheet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;

import com.b.a.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionSheet extends DialogFragment {

    public static class ActionSheetItem extends a_2.a_3 {
        public ActionSheetItem(int type, String title, int textColor, float textSizePx) {
            super(type, title, textColor, textSizePx);
        }
    }

    /** Item picks and dismissal; the sheet calls them through a_2.b_2. */
    public interface ActionSheetItemClickListener extends a_2.b_2 {
        void onItemClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        @Override
        default void a(a_2 sheet, int index) {
            onItemClick(sheet, index);
        }

        @Override
        default void a(a_2 sheet, boolean isCancel) {
            onDismiss(sheet, isCancel);
        }
    }

    /** Collects the sheet's settings; show() puts the sheet up through the fragment manager. */
    public static class ActionSheetBuilder {
        protected Context a;
        protected FragmentManager b;
        protected String c = "actionSheet";
        protected a_2.b_2 d;
        String cancelTitle = "取消";
        final ArrayList<a_2.a_3> items = new ArrayList<a_2.a_3>();
        boolean cancelableOutside = true;
        boolean showCancel = true;

        public ActionSheetBuilder(Context context, FragmentManager fragmentManager) {
            a = context;
            b = fragmentManager;
        }

        public ActionSheetBuilder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public ActionSheetBuilder setCancelText(String title) {
            return setCancelButtonTitle(title);
        }

        public ActionSheetBuilder setItems(List<? extends a_2.a_3> list) {
            items.clear();
            if (list != null) items.addAll(list);
            return this;
        }

        public ActionSheetBuilder setSheetItems(List<? extends a_2.a_3> list) {
            return setItems(list);
        }

        public ActionSheetBuilder setListener(a_2.b_2 listener) {
            d = listener;
            return this;
        }

        public ActionSheetBuilder setItemClickListener(a_2.b_2 listener) {
            return setListener(listener);
        }

        public ActionSheetBuilder setActionSheetListener(a_2.b_2 listener) {
            return setListener(listener);
        }

        public ActionSheetBuilder setSheetListener(a_2.b_2 listener) {
            return setListener(listener);
        }

        public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOutside = cancelable;
            return this;
        }

        public ActionSheetBuilder setCanceledOnTouchOutside(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public ActionSheetBuilder setShowCancel(boolean show) {
            showCancel = show;
            return this;
        }

        /** The sheet's arguments: cancel title, items and the two flags. */
        public Bundle a() {
            Bundle args = new Bundle();
            args.putString(a_2.ARG_CANCEL, cancelTitle);
            args.putSerializable(a_2.ARG_ITEMS, new ArrayList<a_2.a_3>(items));
            args.putBoolean(a_2.ARG_OUTSIDE, cancelableOutside);
            args.putBoolean(a_2.ARG_SHOW_CANCEL, showCancel);
            return args;
        }

        public a_2 b() {
            a_2 sheet = (a_2) Fragment.instantiate(a, a_2.class.getName(), a());
            sheet.a(d);
            sheet.show(b, c);
            return sheet;
        }

        public a_2 show() {
            return b();
        }
    }

    public static class Builder extends ActionSheetBuilder {
        public Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public Builder setCancelText(String title) {
            super.setCancelText(title);
            return this;
        }
    }

    public static Builder create(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(context, fragmentManager);
    }
}
