/*
 * Parses a JSON response body into an object; if parsing throws a syntax error, it passes the text
 * to a repairer and parses the repaired text once more.
 */
package com.fenvorio.powercloud.net.convert;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    public interface JsonRepairer{
        String repair(String text);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

    public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }
    private GsonResponseBodyConverter.JsonRepairer repairer;

    public T fromResponseBody(ResponseBody value) throws IOException {
        T result = null;
        // Reads the whole body into a String first because its stream can be consumed only once,
        // and the text is needed again for the retry.
        String responseBody=new String(value.bytes(),"utf-8");
        try {
            result = adapter.fromJson(responseBody);
        } catch (JsonSyntaxException e) {
            // malformed JSON: let the repairer fix the text and parse again
            responseBody=repairer.repair(responseBody);
            // A second failure is not caught and propagates to the caller.
            result = adapter.fromJson(responseBody);
        }
        return result;
    }

    public void setRepairer(JsonRepairer repairer) {
        this.repairer = repairer;
    }
}
