/*
 * Full-screen WebView dialog that loads a subclass's payment page and catches the navigation to
 * the subclass's result URL. Subclasses supply the page URL, the result URL prefix, the result
 * class and the result handler. When the page navigates to a URL that starts with the prefix,
 * readResult requests that URL itself and passes the parsed response to onResult. The page URL is
 * read in onCreateView, so fields it depends on, such as promoCode, must be set before the dialog
 * is shown.
 */
package com.app.ui.dialogs.paytmpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

/**
 * Common part of the payment dialogs: a full-screen WebView on the payment page. When the page
 * heads for the result URL, that URL is not shown: its JSON is fetched here and handed, parsed as
 * the result class, to onResult on the main thread (null when it cannot be read).
 */
public abstract class AppBasePaymentDialog<T> extends DialogFragment {
    /**
     * Empty by default; subclasses read this field directly when they build their page URL.
     */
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
                // Prefix match: with a result URL ending in "paytm/result", both that URL and the
                // same URL with "?status=1" appended are caught; every other URL loads in the
                // WebView as usual.
                if (url == null || !url.startsWith(getResultUrl())) {
                    return false;
                }
                readResult(url);
                // Returning true keeps the WebView from loading the result URL itself, so the user
                // never sees the raw response.
                return true;
            }
        });
        webView.loadUrl(getPageUrl());
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists once the dialog has started, so the full-screen size is set here; the
        // checks skip the resize when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void readResult(String url) {
        // Requests the intercepted URL again, query string included, with no extra data; the
        // parsed answer reaches onResult from the response callback.
        new WebRequest(0, url, null).send(new WebServiceResponseListener() {
            @Override
            public void onWebRequestResponse(WebRequest webRequest) {
                onResult(webRequest.getResponsePojo(getResultClass()));
            }
        });
    }
}
