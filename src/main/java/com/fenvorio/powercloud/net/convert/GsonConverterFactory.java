/*
 * Retrofit converter factory that uses one Gson instance to turn request objects into JSON bodies
 * and JSON responses into objects. Each response converter gets a small adapter that reads this
 * factory's repairer field at call time. So a repairer set with setRepairer after the factory or
 * its converters were built is still used when a response fails to parse.
 */
package com.fenvorio.powercloud.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to serialize instances of Java objects
 * into HTTP bodies.
 */
public class GsonConverterFactory extends Converter.Factory {

    /**
     * Kept separate from the response converter's own interface; responseBodyConverter bridges the
     * two.
     */
    public interface JsonRepairer{
        String repair(String text);
    }
    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON will use UTF-8.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    private final Gson gson;
    private JsonRepairer repairer;

    public static GsonConverterFactory create(Gson gson) {

        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson supplies an adapter for the exact requested type, including generic types, through
        // TypeToken.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        GsonResponseBodyConverter<?> gsonResponseBodyConverter = new GsonResponseBodyConverter<>(adapter);
        gsonResponseBodyConverter.setRepairer(new GsonResponseBodyConverter.JsonRepairer() {
            @Override
            public String repair(String text) {
                // Reads the field on each call instead of capturing its value, which is what lets
                // a later setRepairer take effect.
                return repairer.repair(text);
            }
        });
        return gsonResponseBodyConverter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    public void setRepairer(JsonRepairer repairer) {
        this.repairer = repairer;
    }
}
