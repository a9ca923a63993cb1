package com.fenrevio.citylist.widget;

import com.fenrevio.citylist.widget.pinyin.PinYin;

import java.util.Comparator;

/**
 * Orders city entries by group, then by the pinyin of the city's name.
 */
public class CityEntryComparator implements Comparator<CityEntry> {

    @Override
    public int compare(CityEntry lhs, CityEntry rhs) {
        int byGroup = lhs.getGroup().compareTo(rhs.getGroup());
        if (byGroup != 0) {
            return byGroup;
        }
        return PinYin.getPinYin(lhs.getName()).compareTo(PinYin.getPinYin(rhs.getName()));
    }
}
