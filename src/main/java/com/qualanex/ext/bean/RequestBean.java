/*
 * Builds the JSON envelope for ApiService calls. The constructor fixes service and code, put calls
 * fill params, and getRequestBody serializes the whole envelope.
 */
package com.qualanex.ext.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One server call: {"service":..,"code":..,"params":{..}}. JSONObject/JSONArray values stay JSON.
 */
public class RequestBean {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final JSONObject body = new JSONObject();
    private final JSONObject params = new JSONObject();

    public RequestBean(String service, String code) {
        try {
            body.put("service", service);
            body.put("code", code);
            // params is inserted by reference, so puts made after construction still appear in the
            // body.
            body.put("params", params);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Putting a null value removes the key, and a non-finite double raises JSONException, which is
     * rethrown unchecked.
     */
    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void put(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The body is serialized anew on each call, so a body taken before later puts will not contain
     * them.
     */
    public RequestBody getRequestBody() {
        return RequestBody.create(JSON, body.toString());
    }
}
