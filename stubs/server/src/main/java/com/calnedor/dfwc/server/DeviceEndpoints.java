// Stands in for the app's backend: device and push ids, job labels and the update check.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class DeviceEndpoints extends EndpointGroup {

    DeviceEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/uploadImei", "userInfo/uploadInfo", "userInfo/updateCid", "userInfo/queryLabel", "userInfo/getAppUrl"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        JSONObject out = new JSONObject();
        if (path.equals("userInfo/uploadImei")) {
            JSONObject device = device(r.need("imei"));
            device.put("imei", r.get("imei"));
            device.put("channel", r.get("channel"));
        } else if (path.equals("userInfo/uploadInfo")) {
            JSONObject device = device(r.need("uuid"));
            device.putAll(r.fields);
            device.remove("rand");
            device.remove("v");
            String userId = r.get("userId");
            Account account = userId != null && userId.matches("\\d{1,18}") ? store.accounts.get(Long.valueOf(userId)) : null;
            if (account != null && r.get("cid") != null && !r.get("cid").isEmpty()) {
                account.cid = r.get("cid");
            }
        } else if (path.equals("userInfo/updateCid")) {
            r.self(r.auth(store, "userId", "cid"), "userId").cid = r.get("cid");
        } else if (path.equals("userInfo/queryLabel")) {
            JSONArray rows = new JSONArray();
            for (Map.Entry<Integer, String> label : store.labels.entrySet()) {
                JSONObject row = new JSONObject();
                row.put("label", label.getKey());
                row.put("labeldesc", label.getValue());
                rows.add(row);
            }
            out.put("rows", rows);
        } else if (path.equals("userInfo/getAppUrl")) {
            String version = r.get("version");
            out.put("versionCode", store.updateVersion);
            // The APK is offered only to a client older than it.
            if (store.updateFile != null && version != null && version.matches("\\d{1,9}") && Integer.parseInt(version) < store.updateVersion) {
                out.put("url", r.base + "/files/" + store.updateFile);
                out.put("newFeatures", store.newFeatures);
                out.put("writeBy", store.writeBy);
            }
        }
        return out;
    }

    private JSONObject device(String id) {
        JSONObject device = store.devices.get(id);
        if (device == null) {
            device = new JSONObject();
            store.devices.put(id, device);
        }
        return device;
    }
}
