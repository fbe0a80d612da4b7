/*
 * Converts between React Native bridge maps and org.json values. The ReadableMap direction copies
 * the map into a HashMap and lets JSONObject wrap it. The reverse direction walks keys or indices,
 * recurses into nested objects and arrays, and picks the matching typed put or push for each
 * value.
 */
package com.velrilor.smc;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts React maps to JSON and JSON back to React maps, with nested maps and arrays.
 */
public class JsonUtils {
    public static JSONObject react2json(ReadableMap map) {
        // toHashMap gives plain Java maps and lists, and the JSONObject constructor wraps these
        // into nested JSON.
        return new JSONObject(map.toHashMap());
    }

    public static String react2jsonstr(ReadableMap map) {
        return react2json(map).toString();
    }

    public static WritableMap jsonToReact(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, jsonToReact((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, jsonToReact((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                // Any other value, including JSONObject.NULL, becomes a null entry.
                map.putNull(key);
            }
        }
        return map;
    }

    /**
     * This mirrors the map overload element by element, so a nested array ['a', null] becomes a
     * string followed by a null.
     */
    public static WritableArray jsonToReact(JSONArray json) throws JSONException {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                array.pushMap(jsonToReact((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(jsonToReact((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else {
                array.pushNull();
            }
        }
        return array;
    }
}
