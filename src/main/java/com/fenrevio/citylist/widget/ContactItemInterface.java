package com.fenrevio.citylist.widget;

/**
 * An entry of the indexed list: the text it is ordered and indexed by, and the text shown.
 */
public interface ContactItemInterface {
    String getItemForIndex();

    String getDisplayInfo();
}
