// Stands in for the app's backend: one group of endpoints, answered from the state in memory.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group answers the paths it lists under both roots (/api/v2/ and /app/v2/). handle returns the
 * payload; the server adds code 200 and success true, or answers an ApiError's code. Calls signed
 * with the key the app hides are taken unchecked; calls signed with the hmackey handed out at
 * login are checked by ApiRequest.auth.
 */
abstract class EndpointGroup {
    final Store store;

    EndpointGroup(Store store) {
        this.store = store;
    }

    abstract String[] paths();

    abstract JSONObject handle(String path, ApiRequest request);

    /** The caller's own account: a live token, v over the signed fields, idField naming the caller. */
    Account me(ApiRequest r, String idField, String... signed) {
        return r.self(r.auth(store, signed), idField);
    }

    /** The caller of a list that a logged-out user may read too: null without a token. */
    Account viewer(ApiRequest r, String... signed) {
        return r.accessToken == null || r.accessToken.isEmpty() ? null : r.auth(store, signed).account;
    }

    /** A whole-number field; missing, empty or "null" reads as 0, anything else not a number is 10018. */
    static long num(ApiRequest r, String name) {
        String value = r.get(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(10018);
        }
    }

    static double real(ApiRequest r, String name) {
        try {
            return Double.parseDouble(r.need(name));
        } catch (NumberFormatException e) {
            throw new ApiError(10018);
        }
    }

    /** The page size asked for, within 1 to 100 (10 when not given). */
    static int size(ApiRequest r, String name) {
        long size = num(r, name);
        return size <= 0 ? 10 : (int) Math.min(size, 100);
    }

    /** Paging: whether a row with this time string lies past the cursor ("0" or none: every row). */
    static boolean older(String cursor, String value) {
        return cursor == null || cursor.isEmpty() || cursor.equals("0") || cursor.equals("null") || value.compareTo(cursor) < 0;
    }

    /** Paging: whether a row with this id or time in ms lies past the cursor (0: every row). */
    static boolean older(long cursor, long value) {
        return cursor <= 0 || value < cursor;
    }

    static JSONObject rows(JSONArray rows) {
        JSONObject out = new JSONObject();
        out.put("rows", rows);
        return out;
    }

    /** Stored names from a comma-joined list of names or URLs (10012 for one not stored, 10024 over 9). */
    List<String> files(String names) {
        List<String> files = new ArrayList<String>();
        for (String name : names == null ? new String[0] : names.split(",")) {
            if (!name.trim().isEmpty()) {
                String file = store.file(name.trim());
                if (file == null) {
                    throw new ApiError(10012);
                }
                files.add(file);
            }
        }
        if (files.size() > 9) {
            throw new ApiError(10024);
        }
        return files;
    }

    Note report(long userId, String kind, long targetId, ApiRequest r) {
        Note report = new Note(store.nextId++, userId);
        report.content = kind;
        report.targetId = targetId;
        report.otherId = num(r, "reportType");
        store.reports.add(report);
        return report;
    }
}
