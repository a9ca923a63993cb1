/*
 * Gives Retrofit converters based on fastjson. Responses are parsed with the global ParserConfig
 * and fastjson's default parser features, and request bodies are serialised by
 * JsonRequestBodyConverter. parserFeatures, serializeConfig and serializerFeatures are never
 * assigned, so the converters receive null for them.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    private ParserConfig parserConfig;
    private int defaultFeatures;
    private Feature[] parserFeatures;

    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * Private, so create() is the only way to get an instance, and each call makes a new factory.
     */
    private JsonConverterFactory() {
        parserConfig = ParserConfig.getGlobalInstance();
        defaultFeatures = JSON.DEFAULT_PARSER_FEATURE;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Neither method returns null, so once Retrofit consults this factory it handles every
        // body type.
        return new JsonResponseConverter<>(type, parserConfig, defaultFeatures, parserFeatures);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }
}
