/*
 * Turns an upload response into the emitted URL. call casts its raw Object to JSONObject, and
 * parseUrl emits "url" when "code" is 200 and otherwise throws RequestException carrying that
 * code, which FieldUpdateSubscriber.onError switches on.
 */
package com.calnedor.dfwc.ui;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;

import rx.Observable;
import rx.functions.Func1;

class ImageUrlMapper implements Func1 {
    final UserDetailInfoActivity.PhotoTask parent;

    ImageUrlMapper(UserDetailInfoActivity.PhotoTask parent) {
        this.parent = parent;
    }

    @Override
    public Object call(Object o) {
        return parseUrl((JSONObject) o);
    }

    public Observable<String> parseUrl(JSONObject result) {
        // fastjson's getIntValue yields 0 for a missing key, so such a response throws
        // RequestException(0).
        int code = result.getIntValue("code");
        if (code == 200) {
            String url = result.getString("url");
            return Observable.just(url);
        } else {
            throw new RequestException(code);
        }
    }
}
