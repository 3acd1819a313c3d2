/*
 * Retry handler for the loading view. If CircleRequest reports it is not ready, the retry is put
 * off by 500 ms through a runnable posted on the web view; otherwise the detail reloads at once.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.ui.LoadingView;

final class DetailLoadModuleActivity$6 implements LoadingView.LoadingRetryListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$6(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onRetry() {
      if (!CircleRequest.isReady()) {
         this.outer.webView.postDelayed(new DetailLoadModuleActivity$6$1(this), 500L);
      } else {
         this.outer.loadDetail();
      }
   }
}
