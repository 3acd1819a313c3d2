/*
 * Runnable that lays the web view out again and scrolls it back to the saved vertical offset
 * webScrollY. The web view client posts it 200 ms after a successful load.
 */
package com.veldania.souyue.circle.activity;

final class DetailLoadModuleActivity$30$2 implements Runnable {
   final DetailLoadModuleActivity$30 webViewClient;

   DetailLoadModuleActivity$30$2(DetailLoadModuleActivity$30 me) {
      this.webViewClient = me;
   }

   @Override
   public final void run() {
      this.webViewClient.outer.webView.requestLayout();
      this.webViewClient.outer.webView.scrollTo(0, this.webViewClient.outer.webScrollY);
   }
}
