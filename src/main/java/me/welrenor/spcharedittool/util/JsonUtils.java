/*
 * Thin wrappers over fastjson for parsing and writing JSON.
 */
package me.welrenor.spcharedittool.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtils {

    /**
     * json is a JSON string or an already parsed value; null when it does not parse.
     */
    public static <T> T fromJson(Object json, Class<T> clazz) {
        try {
            // A non-string is first written out as JSON text and then read back into clazz, which
            // converts maps or other beans.
            return JSON.parseObject(json instanceof String ? (String) json : JSON.toJSONString(json), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> fromList(String json, Class<T> clazz) {
        // Unlike fromJson, parse errors are thrown to the caller.
        return JSON.parseArray(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String getStringValue(Object json, String key) {
        // A non-string must convert to a JSON object; a list converts to an array, and the cast
        // then fails.
        JSONObject object = json instanceof String ? JSON.parseObject((String) json) : (JSONObject) JSON.toJSON(json);
        return object == null ? null : object.getString(key);
    }
}
