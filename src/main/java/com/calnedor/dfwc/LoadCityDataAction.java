/*
 * Rx source that reads the city2.json asset into one string, parses it with fastjson and fills the
 * SelectCity activity's cities list, which it replaces with a new list. Entries under the "热门" key
 * come first, sorted among themselves, followed by every other group's entries sorted together.
 * Each entry is a GroupedCity that pairs a group key with one city name. After the list is built,
 * the subscriber gets a single 1 and then completion.
 */
package com.calnedor.dfwc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.Subscriber;

class LoadCityDataAction implements rx.Observable.OnSubscribe
{
    final SelectCity activity;
    LoadCityDataAction(SelectCity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Object subscriber) {
        loadCities((Subscriber<? super Integer>) subscriber);
    }

    public void loadCities(Subscriber<? super Integer> subscriber)	{
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // Read failures are swallowed, so a missing or broken asset leaves the buffer partial
            // or empty and parsing decides what follows.
            br = new BufferedReader(new InputStreamReader(activity.getAssets().open("city2.json"),"UTF-8"));
            String line = br.readLine();
            while (line != null)
            {
                sb.append(line);
                sb.append("\n");
                line = br.readLine();
            }

        } catch(IOException e){
            // ignore
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        // The list is replaced before parsing, so input that fails to parse still leaves an empty
        // list rather than old entries.
        activity.cities = new ArrayList<>();
        JSONObject json = JSON.parseObject(sb.toString());

        if (json != null) {
            Set<String> keySet = json.keySet();

            // 热门
            JSONArray hots = json.getJSONArray("热门");
            int count = hots.size();
            for (int i = 0; i < count; ++i) {
                activity.cities.add(new com.fenrevio.citylist.model.GroupedCity("热门", hots.getString(i)));
            }
            Collections.sort(activity.cities, new com.fenrevio.citylist.widget.CityEntryComparator());   // 热门 sort

            List cities = new ArrayList<>();

            // Removing the hot key from the key set keeps those cities from being added a second
            // time in the general pass.
            keySet.remove("热门");
            for (String key : keySet) {
                JSONArray array = json.getJSONArray(key);
                count = array.size();
                for (int i = 0; i < count; ++i) {
                    cities.add(new com.fenrevio.citylist.model.GroupedCity(key, array.getString(i)));
                }
            }
            Collections.sort(cities, new com.fenrevio.citylist.widget.CityEntryComparator());

            // Appending after the sorted hot group keeps that group at the top, whatever order the
            // comparator gives the rest.
            activity.cities.addAll(cities);
            subscriber.onNext(1);
            subscriber.onCompleted();
        }
    }
}
