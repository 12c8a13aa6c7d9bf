/*
 * Implementations must post to the main thread before touching views, as the fragments do with a
 * Handler.
 */
package com.galvaro.eat.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer to BusinessRequest; called on OkHttp's thread, not the main one.
 */
public interface BaseHttpCallback {
    void onResponse(String response, String responseMessage);

    void onFailure(IOException e, Call call);
}
