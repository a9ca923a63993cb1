package com.fenrevio.citylist.widget;

import com.fenrevio.citylist.widget.pinyin.PinYin;

import java.util.Comparator;

/**
 * Orders city entries by group, then by the pinyin of the city's name.
 */
public class a_2 implements Comparator<b_2> {

    @Override
    public int compare(b_2 lhs, b_2 rhs) {
        int byGroup = lhs.a().compareTo(rhs.a());
        if (byGroup != 0) {
            return byGroup;
        }
        return PinYin.getPinYin(lhs.b()).compareTo(PinYin.getPinYin(rhs.b()));
    }
}
