/*
 * Web view client for the detail page that turns link taps into app actions and finishes the
 * screen once the page ends. onPageFinished sets the font size and unblocks images. If pageLoaded
 * is still true, it reveals the content and bottom bar, then schedules the news-info call and the
 * scroll restore. shouldOverrideUrlLoading takes every navigation and sends it to the image
 * gallery, a one-time reload, an external viewer or openUrl. onReceivedError clears pageLoaded, so
 * a following onPageFinished leaves the error view showing.
 */
package com.veldania.souyue.circle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldania.souyue.activity.TouchGalleryActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.veldania.souyue.net.AppVersions;

final class DetailActivity0001$44 extends WebViewClient {
    final DetailActivity0001 outer;

    DetailActivity0001$44(DetailActivity0001 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every load with a certificate error is cancelled, never continued.
        handler.cancel();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The font size from AppVersions is put straight into a JavaScript call, so the page must
        // define changeFontSize.
        outer.webView.loadUrl("javascript:changeFontSize(" + AppVersions.getFontSize() + ")");
        // Network images are unblocked at the end of each load, even a failed one.
        outer.webView.getSettings().setBlockNetworkImage(false);
        if (outer.pageLoaded) {
            outer.loadingView.goneLoading();
            outer.webView.setVisibility(View.VISIBLE);
            // The web view and its container grow to the page height.
            outer.webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            outer.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            outer.commentButton.setEnabled(true);
            outer.bottomBar.setReady(true);
            outer.bottomBar.setVisibility(View.VISIBLE);
            // getNewsInfo is requested only while newsInfoState is 0; posting it lets the reveal
            // above run first.
            if (outer.newsInfoState == 0)
                outer.webView.post(new DetailActivity0001$44$1(this));
            // The 200 ms delay lets the wrap_content height take effect before scrolling to
            // webScrollY.
            outer.webView.postDelayed(new DetailActivity0001$44$2(this), 200L);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Requests pass through unchanged.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The showimage prefix is matched case-insensitively, while the #extractnone suffix is
        // case-sensitive.
        if (!TextUtils.isEmpty(url))
            if (url.toLowerCase().startsWith("showimage")) {
                try {
                    // image index follows the last "//"
                    int imagePosition = Integer.parseInt(url.substring(url.lastIndexOf("//") + 2, url.length()));
                    // A null or empty cached image list is filled from newsDetail.
                    if ((outer.imageUrls == null) || (outer.imageUrls.size() == 0))
                        outer.imageUrls = outer.newsDetail.getImages();
                    // A list holding one empty string counts as empty and is refilled too.
                    if ((outer.imageUrls.size() == 1) && ("".equals(outer.imageUrls.get(0))))
                        outer.imageUrls = outer.newsDetail.getImages();
                    if ((outer.imageUrls != null) && (outer.imageUrls.size() > 0) && (imagePosition < outer.imageUrls.size())) {
                        Intent intent = new Intent();
                        intent.setClass(outer, TouchGalleryActivity.class);
                        TouchGallerySerializable gallery = new TouchGallerySerializable();
                        gallery.setItems(outer.imageUrls);
                        gallery.setClickIndex(imagePosition);
                        Bundle extras = new Bundle();
                        extras.putSerializable("touchGalleryItems", gallery);
                        intent.putExtras(extras);
                        outer.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            } else if (url.endsWith("#extractnone")) {
                // Allows one retry per activity: the first such url reopens without the marker and
                // with the flag true, and later ones are dropped.
                if (!outer.extractNoneRetried) {
                    outer.extractNoneRetried = true;
                    outer.openUrl(url.replaceAll("#extractnone", ""), true);
                }
            } else if (DetailActivity0001.isExternalUrl(url)) {
                Intent webViewIntent = new Intent();
                webViewIntent.setClass(outer, WebSrcViewActivity.class);
                webViewIntent.putExtra("source_url", url);
                outer.startActivity(webViewIntent);
            }
            else {
                outer.openUrl(url, false);
            }
        // Returning true for every url, empty ones included, stops the web view from navigating by
        // itself.
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        outer.pageLoaded = false;
        outer.loadingView.showNetError();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
