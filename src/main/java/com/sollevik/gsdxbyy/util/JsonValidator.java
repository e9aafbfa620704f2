/*
 * Decides whether a string holds exactly one well-formed JSON value.
 */
package com.sollevik.gsdxbyy.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

public class JsonValidator {

    /** 严格校验：只有格式正确的json才返回true */
    public boolean validate(String input) {
        try {
            JsonReader reader = new JsonReader(new StringReader(input));
            new Gson().getAdapter(JsonElement.class).read(reader);
            // Reading one element and then requiring END_DOCUMENT rejects trailing content, such
            // as two values back to back; parse errors and a null input both land in the catch and
            // give false.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
