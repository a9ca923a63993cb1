/*
 * Wraps each city name in a CityItem that carries its pinyin spelling, for use by the city list
 * widget.
 */
package com.fenrevio.citylist.data;

import com.fenrevio.citylist.model.CityItem;
import com.fenrevio.citylist.widget.ContactItemInterface;
import com.fenrevio.citylist.widget.pinyin.PinYin;

import java.util.ArrayList;
import java.util.List;

/**
 * city name source
 */
public class CityData {

    /**
     * Keeps the input order and size; an empty list gives an empty result, and a null list fails
     * on size().
     */
    public static List<ContactItemInterface> getSampleContactList(List<String> citys) {
        List<ContactItemInterface> mContactList = new ArrayList<ContactItemInterface>();
        for (int i = 0; i < citys.size(); i++) {
        	String cityName = citys.get(i);
            CityItem item = new CityItem(cityName, PinYin.getPinYin(cityName));
            mContactList.add(item);
        }
        return mContactList;
    }
}
