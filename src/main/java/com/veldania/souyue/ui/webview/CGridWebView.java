/*
 * A WebView that loads page links in itself, passes JSON click messages from page script to
 * JsClickHandler, and switches between cache-first and network-first loading. All three
 * constructors call init to install the client.
 */
package com.veldania.souyue.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.veldania.souyue.module.JSClick;
import com.veldania.souyue.utils.JsClickHandler;

import java.io.Serializable;

public class CGridWebView extends CustomWebView implements JavascriptInterface,
		Serializable {

	private static final long serialVersionUID = 3337748894079368371L;

	public CGridWebView(Context context) {
		super(context);
		init();
	}

	public CGridWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CGridWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		
	}

	public void init() {
		
		this.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Loads the link in this same view rather than handing it to another app.
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

	
	}

	@Override
	public void onJSClick(String cickUrl) {
		try {
			// Gson returns null for null or empty input. Any parse or handler error is printed and
			// ignored, so a bad message does nothing.
			JSClick jsClick = new Gson().fromJson(cickUrl, JSClick.class);
			if (jsClick != null) {
				jsClick.init();
				JsClickHandler.handleClick(getContext(), jsClick, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置优先从缓存加载
	 */
	public void setWebSettings2Cache() {
		WebSettings settings = getSettings();
		// Uses cached copies even when they are stale, and goes to the network only when no copy
		// exists.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setAppCacheEnabled(true);
	}
	
	/**
	 * 设置从网络加载获取
	 */
	public void setWebSettings2Refresh() {
		WebSettings settings = getSettings();
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		// Clears the back and forward list so that browsing starts a fresh stack.
		clearHistory();
	}
}
