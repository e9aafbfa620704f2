/*
 * Parses a JSON string into an instance of the given class, using a new Gson with default
 * settings.
 */
package com.sollevik.gsdxbyy.util;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
