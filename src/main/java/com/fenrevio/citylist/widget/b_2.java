package com.fenrevio.citylist.widget;

/**
 * An entry of the city list: a() the group it is listed under (a letter, or 热门), b() the city.
 */
public interface b_2 {
    String a();

    String b();
}
