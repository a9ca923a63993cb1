/*
 * Converts a Retrofit response body into a fastjson JSONObject, turning certain server codes into
 * a token-expiry exception before any caller sees the data.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final Feature[] EMPTY_FEATURES = new Feature[0];

    private Type type;
    private ParserConfig parserConfig;
    private int flags;
    private Feature[] features;

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        return parseResponse(responseBody);
    }

    JsonResponseConverter(Type type, ParserConfig parserConfig, int flags, Feature... features) {
        this.type = type;
        this.parserConfig = parserConfig;
        this.flags = flags;
        this.features = features;
    }

    /**
     * Reads the whole body as a string and parses it; a "code" of 10042 or 10043 throws
     * HttpMethods.TokenExpireException, and any other code returns the parsed object cast
     * unchecked to T, so T must accept a JSONObject.
     */
    public T parseResponse(ResponseBody responseBody) throws IOException {
        try {
            JSONObject result = JSON.parseObject(responseBody.string());
            int code = result.getIntValue("code");
            if (code == 10043) {
                throw new HttpMethods.TokenExpireException();
            } else if (code == 10042) {
                throw new HttpMethods.TokenExpireException();
            }
            return (T) result;
        } finally {
            responseBody.close();
        }
    }
}
