// Stand-in for the action sheet under its placeholder name com.sheet.widget.ActionSheet: only its item type, an item of com.b.a.a_2.
package com.sheet.widget;

public class ActionSheet {
    public static class ActionSheetItem extends com.b.a.a_2.a_3 {
        public ActionSheetItem(int type, String title, int textColor, float textSizePx) {
            super(type, title, textColor, textSizePx);
        }
    }
}
