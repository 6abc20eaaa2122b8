// Stand-in for the outside com.medy.retrofitwrapper library: one asynchronous HTTP call through OkHttp, its answer handed to the listener on the main thread.
package com.medy.retrofitwrapper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A GET, or a POST of a JSON body when one is given. The answer body is kept as text; a call
 * that did not get a 2xx answer still reaches the listener, with getErrorMessage() set.
 */
public class WebRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final int webRequestId;
    private final String url;
    private final Object body;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, Object> extras = new HashMap<>();
    private String responseString;
    private String errorMessage;

    public WebRequest(int webRequestId, String url, Object body) {
        this.webRequestId = webRequestId;
        this.url = url;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void send(final WebServiceResponseListener listener) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (body != null) {
            builder.post(RequestBody.create(JSON, new Gson().toJson(body)));
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorMessage = "No connection to the server: " + e.getMessage();
                deliver(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseString = response.body() == null ? null : response.body().string();
                    if (!response.isSuccessful()) {
                        errorMessage = "HTTP " + response.code() + " " + response.message();
                    }
                } catch (IOException e) {
                    errorMessage = "No connection to the server: " + e.getMessage();
                } finally {
                    response.close();
                }
                deliver(listener);
            }
        });
    }

    private void deliver(final WebServiceResponseListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWebRequestResponse(WebRequest.this);
            }
        });
    }

    public int getWebRequestId() {
        return webRequestId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getExtraData(String key) {
        return extras.get(key);
    }

    public <T> T getResponsePojo(Class<T> type) {
        if (responseString == null || responseString.trim().isEmpty()) return null;
        try {
            return new Gson().fromJson(responseString, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
