package com.fenrevio.citylist.widget;

/**
 * An entry of the city list: getGroup() the group it is listed under (a letter, or 热门), getName() the city.
 */
public interface CityEntry {
    String getGroup();

    String getName();
}
