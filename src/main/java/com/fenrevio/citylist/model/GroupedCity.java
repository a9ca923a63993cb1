/*
 * An immutable pair of a city's name and the group it is listed under. Both are stored and
 * returned unchanged, without null checks.
 */
package com.fenrevio.citylist.model;

import com.fenrevio.citylist.widget.CityEntry;

/**
 * A city listed under a group of city2.json.
 */
public class GroupedCity implements CityEntry {
    private String group;
    private String name;

    public GroupedCity(String group, String name) {
        this.group = group;
        this.name = name;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public String getName() {
        return name;
    }
}
