/*
 * Serialises a request object to JSON bytes with fastjson and wraps them as an OkHttp RequestBody
 * with an application/json, UTF-8 media type. The four branches only choose which toJSONBytes
 * overload to call, based on whether a config and a feature array were supplied.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * With varargs, passing a null array stores null, as JsonConverterFactory does, while passing
     * no features stores an empty array. The two cases take different branches in convert.
     */
    JsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... features) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = features;
    }

    @Override
    public RequestBody convert(T t) throws IOException {

        byte[] bytes;

        // For example, JsonConverterFactory supplies null for both, so the last branch, plain
        // JSON.toJSONBytes(t), runs.
        if (serializeConfig != null) {
            if (serializerFeatures != null)
                bytes = JSON.toJSONBytes(t, serializeConfig, serializerFeatures);
            else
                bytes = JSON.toJSONBytes(t, serializeConfig);
        } else {
            if (serializerFeatures != null)
                bytes = JSON.toJSONBytes(t, serializerFeatures);
            else
                bytes = JSON.toJSONBytes(t);
        }

        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }

}
