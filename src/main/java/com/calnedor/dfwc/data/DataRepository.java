package com.calnedor.dfwc.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;

import java.io.IOException;
import java.io.OutputStreamWriter;

import rx.Observable;

/**
 * Keeps the last gather page answer in the app's files, one for the company circle and one for
 * the rest, so a list can show it before the network answers.
 */
public class DataRepository {
    static final String GATHERS = "gathercache.bin";
    static final String CORP_GATHERS = "corpgathercache.bin";

    private static final DataRepository instance = new DataRepository();

    public static DataRepository getInstance() {
        return instance;
    }

    /** The stored answer, or nothing when none is stored. */
    public Observable<JSONObject> loadGathers() {
        return Observable.defer(new CachedGatherSupplier(GATHERS));
    }

    public Observable<JSONObject> loadCorpGathers() {
        return Observable.defer(new CachedGatherSupplier(CORP_GATHERS));
    }

    public void saveGathers(JSONObject response) {
        save(GATHERS, response);
    }

    public void saveCorpGathers(JSONObject response) {
        save(CORP_GATHERS, response);
    }

    private void save(String fileName, JSONObject response) {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(
                    DFWCApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8");
            writer.write(response.toJSONString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
