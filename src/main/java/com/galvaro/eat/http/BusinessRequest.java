/*
 * Sends GETs through one shared OkHttpClient, so calls reuse its connections and dispatcher
 * threads, and hands each answer to a BaseHttpCallback.
 */
package com.galvaro.eat.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BusinessRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Sends a GET in the background and hands the body and status message to callback.
     */
    public static void requestGet(String url, final BaseHttpCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e, call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls this for any HTTP status, so error pages arrive here too; string()
                // reads the whole body into memory.
                callback.onResponse(response.body().string(), response.message());
            }
        });
    }
}
