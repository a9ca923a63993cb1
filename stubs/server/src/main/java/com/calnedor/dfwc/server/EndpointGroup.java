// Stands in for the app's backend: one group of endpoints, answered from the state in memory.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONObject;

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
}
