/*
 * Web view client for the detail page that finishes each load, routes link taps and records
 * failures. onReceivedError clears loadSucceeded and shows the network error, and onPageFinished
 * reveals the content only while that flag is set. Tapped links are never loaded by the web view
 * itself. Gallery links open an image viewer, "#extractnone" links reload once without the marker,
 * external urls open in a separate activity, and the rest go through the activity's loadPage. SSL
 * errors cancel the load.
 */
package com.veldania.souyue.circle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldania.souyue.activity.TouchGalleryActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.veldania.souyue.net.AppVersions;

final class DetailLoadModuleActivity$30 extends WebViewClient {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$30(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      StringBuilder stringBuilder = new StringBuilder("url-------");
      stringBuilder.append(url);
      // On every finished load, failed ones included, the current font size is pushed to the
      // page's changeFontSize script and network images are allowed to load.
      this.outer.webView.loadUrl("javascript:changeFontSize(" + AppVersions.getFontSize() + ")");
      this.outer.webView.getSettings().setBlockNetworkImage(false);
      // Only a load not marked failed shows content. The loading view is hidden, the web view and
      // its container are sized to wrap their content, and the comment button and bottom bar
      // actions are enabled.
      if (this.outer.loadSucceeded) {
         this.outer.loadingView.goneLoading();
         this.outer.webView.setVisibility(View.VISIBLE);
         this.outer.webView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
         this.outer.contentLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
         this.outer.commentButton.setEnabled(true);
         this.outer.bottomBar.setActionsEnabled(true);
         this.outer.bottomBar.setVisibility(View.VISIBLE);
         // getNewsInfo() is requested only while newsInfoFlag is 0, and it is posted to run later
         // on the web view's queue.
         if (this.outer.newsInfoFlag == 0) {
            this.outer.webView.post(new DetailLoadModuleActivity$30$1(this));
         }

         // After 200 ms the new height is laid out and the previous scroll position is restored.
         this.outer.webView.postDelayed(new DetailLoadModuleActivity$30$2(this), 200L);
      }
   }

   @Override
   @SuppressLint({"NewApi"})
   public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      StringBuilder logText = new StringBuilder("intercept url-----------");
      logText.append(url);
      return super.shouldInterceptRequest(view, url);
   }

   @Override
   public final void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true at the end means the web view never loads a tapped url itself; an empty url
      // is simply ignored.
      if (!TextUtils.isEmpty(url)) {
         // "showimage...//<index>" opens the image gallery at that index
         if (url.toLowerCase().startsWith("showimage")) {
            try {
               int imagepos = Integer.parseInt(url.substring(url.lastIndexOf("//") + 2, url.length()));
               // The image list falls back to the detail item's images when it is null, empty, or
               // holds one empty string.
               if (this.outer.images == null || this.outer.images.size() == 0) {
                  this.outer.images = this.outer.detailItem.getImages();
               }

               if (this.outer.images.size() == 1 && "".equals(this.outer.images.get(0))) {
                  this.outer.images = this.outer.detailItem.getImages();
               }

               // The gallery opens only for an index below the list size, so with 2 images an
               // index of 2 does nothing.
               if (this.outer.images != null && this.outer.images.size() > 0 && imagepos < this.outer.images.size()) {
                  Intent intent = new Intent();
                  intent.setClass(this.outer, TouchGalleryActivity.class);
                  TouchGallerySerializable tg = new TouchGallerySerializable();
                  tg.setItems(this.outer.images);
                  tg.setClickIndex(imagepos);
                  Bundle extras = new Bundle();
                  extras.putSerializable("touchGalleryItems", tg);
                  intent.putExtras(extras);
                  this.outer.startActivity(intent);
               }
            } catch (Exception e) {
            }
         } else if (url.endsWith("#extractnone")) {
            // extractNoneLoaded makes this happen once. The first such url reloads with the marker
            // stripped and true passed to loadPage, and later ones are ignored.
            if (!this.outer.extractNoneLoaded) {
               this.outer.extractNoneLoaded = true;
               this.outer.loadPage(url.replaceAll("#extractnone", ""), true);
            }
         } else if (DetailLoadModuleActivity.isExternalUrl(url)) {
            Intent intent = new Intent();
            intent.setClass(this.outer, WebSrcViewActivity.class);
            intent.putExtra("source_url", url);
            this.outer.startActivity(intent);
         } else {
            this.outer.loadPage(url, false);
         }
      }

      return true;
   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any certificate error cancels the request, so such pages never load.
      handler.cancel();
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // The load is marked failed before the base handler runs, so a later onPageFinished skips
      // revealing the content.
      this.outer.loadSucceeded = false;
      this.outer.loadingView.showNetError();
      super.onReceivedError(view, errorCode, description, failingUrl);
   }
}
