package com.app.ui.dialogs.paytmpayment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Common part of the payment dialogs: a full-screen WebView on the payment page. When the page
 * heads for the result URL, that URL is not shown: its JSON is fetched here and handed, parsed as
 * the result class, to onResult on the main thread (null when it cannot be read).
 */
public abstract class AppBasePaymentDialog<T> extends DialogFragment {
    String promoCode = "";

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    abstract String getPageUrl();

    abstract String getResultUrl();

    abstract Class<T> getResultClass();

    abstract void onResult(T result);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || !url.startsWith(getResultUrl())) {
                    return false;
                }
                readResult(url);
                return true;
            }
        });
        webView.loadUrl(getPageUrl());
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void readResult(String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try (ResponseBody body = response.body()) {
                    result = new Gson().fromJson(body.string(), getResultClass());
                } catch (IOException | JsonParseException e) {
                    // unreadable or not JSON: no result
                }
                deliver(result);
            }

            private void deliver(final T result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        });
    }
}
