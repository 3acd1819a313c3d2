/*
 * Action callback that lowers the shown comment count by one. When the adapter is empty, it also
 * shows the empty view and removes the list footer.
 */
package com.veldania.souyue.circle.activity;

import android.view.View;

import callback.ActionCallback;

final class DetailLoadModuleActivity$8 implements ActionCallback {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$8(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onAction(Object returnObj) {
      if (this.outer.commentAdapter.getCount() == 0) {
         this.outer.emptyView.setVisibility(View.VISIBLE);
         this.outer.commentListView.removeFooterView(this.outer.footerView);
      }

      // The count is parsed from the label itself, so "5" becomes "4"; text that is not a number
      // throws NumberFormatException.
      this.outer.commentCountText.setText("" + (Integer.parseInt(this.outer.commentCountText.getText().toString()) - 1));
   }
}
