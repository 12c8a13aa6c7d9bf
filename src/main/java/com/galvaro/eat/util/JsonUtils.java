/*
 * One shared Gson parses for all callers; callers cast the returned Object to clazz.
 */
package com.galvaro.eat.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Object jsonToObject(String json, Class<?> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
