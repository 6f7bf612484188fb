/*
 * Static wrappers over fastjson's JSON class for parsing objects and lists and writing JSON.
 */
package com.dorvelix.uka.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 的简单封装：JSON 键按 getter/setter 对应到 bean 的属性。
 */
public class JsonUtils {

    /**
     * Parses one JSON object. null or "" gives null; malformed text throws fastjson's JSONException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Parses a JSON array into a list of clazz. null or "" gives null.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * Serializes through the bean's getters.
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
