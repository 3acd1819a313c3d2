package com.veldania.souyue.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView with JavaScript on; a JavascriptInterface one gets its page's calls. */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true);
        if (this instanceof JavascriptInterface) {
            addJavascriptInterface(new Bridge(), "JavascriptInterface");
        }
    }

    private final class Bridge {
        @android.webkit.JavascriptInterface
        public void onJSClick(final String json) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((JavascriptInterface) CustomWebView.this).onJSClick(json);
                }
            });
        }
    }
}
