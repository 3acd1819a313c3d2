/*
 * Retry handler for the comment area. It shows the comment loading state, then reloads the
 * navigation page when reloadNavigation is set, or the whole detail otherwise.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.ui.LoadingView;

final class DetailLoadModuleActivity$7 implements LoadingView.LoadingRetryListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$7(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onRetry() {
      this.outer.commentLoadingView.showLoading();
      if (this.outer.reloadNavigation) {
         this.outer.reloadNavigationPage();
      } else {
         this.outer.loadDetail();
      }

   }
}
