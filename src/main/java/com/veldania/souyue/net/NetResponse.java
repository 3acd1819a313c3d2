package com.veldania.souyue.net;

import com.google.gson.JsonObject;

/** A server reply: {"code": n, "body": {...}}. */
public class NetResponse {
    private int code;
    private JsonObject body;

    public int getCode() {
        return code;
    }

    public JsonObject getBody() {
        return body;
    }
}
