package com.fenrevio.citylist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city list: a ListView, scrolled fast by its letter groups.
 */
public class ContactListViewImpl extends ListView {

    public ContactListViewImpl(Context context) {
        super(context);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
