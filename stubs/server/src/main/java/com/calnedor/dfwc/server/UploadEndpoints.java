// Stands in for the app's backend: picture uploads, stored and served back under /files/.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UploadEndpoints extends EndpointGroup {

    UploadEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/uploadPic", "userInfo/uploadPhoto"};
    }

    /** uploadPic (type 1 avatar, 2 album, 3 dynamic, 4 chat) answers fileNames; uploadPhoto a url. */
    @Override
    JSONObject handle(String path, ApiRequest r) {
        if (path.equals("userInfo/uploadPic") && !r.need("type").matches("[1-4]")) {
            throw new ApiError(10018);
        }
        if (r.files.isEmpty()) {
            throw new ApiError(10012);
        }
        JSONArray names = new JSONArray();
        for (ApiRequest.Part part : r.files) {
            if (part.data.length == 0) {
                throw new ApiError(10015);
            }
            names.add(store.saveFile(part.data, part.type, part.fileName));
        }
        JSONObject out = new JSONObject();
        if (path.equals("userInfo/uploadPic")) {
            out.put("fileNames", names);
        } else {
            out.put("url", r.base + "/files/" + names.get(0));
        }
        return out;
    }
}
