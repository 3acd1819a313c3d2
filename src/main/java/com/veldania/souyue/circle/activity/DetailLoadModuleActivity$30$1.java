/*
 * Runnable posted by the web view client after a successful load. It runs the page's JavaScript
 * getNewsInfo() inside the activity's web view.
 */
package com.veldania.souyue.circle.activity;

final class DetailLoadModuleActivity$30$1 implements Runnable {
   final DetailLoadModuleActivity$30 webViewClient;

   DetailLoadModuleActivity$30$1(DetailLoadModuleActivity$30 me) {
      this.webViewClient = me;
   }

   @Override
   public final void run() {
      this.webViewClient.outer.webView.loadUrl("javascript:getNewsInfo()");
   }
}
