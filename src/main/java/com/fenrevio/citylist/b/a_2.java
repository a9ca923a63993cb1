package com.fenrevio.citylist.b;

import com.fenrevio.citylist.widget.b_2;

/**
 * A city listed under a group of city2.json.
 */
public class a_2 implements b_2 {
    private String group;
    private String name;

    public a_2(String group, String name) {
        this.group = group;
        this.name = name;
    }

    @Override
    public String a() {
        return group;
    }

    @Override
    public String b() {
        return name;
    }
}
