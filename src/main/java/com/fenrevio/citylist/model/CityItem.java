package com.fenrevio.citylist.model;

import com.fenrevio.citylist.widget.ContactItemInterface;

/**
 * A city with the pinyin of its name, which orders and indexes it.
 */
public class CityItem implements ContactItemInterface {
    private String name;
    private String pinyin;

    public CityItem(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    @Override
    public String getItemForIndex() {
        return pinyin;
    }

    @Override
    public String getDisplayInfo() {
        return name;
    }
}
