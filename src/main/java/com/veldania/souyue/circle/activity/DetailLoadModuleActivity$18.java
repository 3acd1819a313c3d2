/*
 * When the dialog is dismissed, this waits 500 ms and then restores the bottom layout and turns
 * comment mode off on the bottom bar. It refreshes the comment list and shows the empty view only
 * when the adapter holds no comments.
 */
package com.veldania.souyue.circle.activity;

import android.content.DialogInterface;
import android.view.View;

final class DetailLoadModuleActivity$18 implements DialogInterface.OnDismissListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$18(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
	   // The work is posted on bottomBar's queue, so it runs on the UI thread after the dismissal
	   // finishes.
	   this.outer.bottomBar.postDelayed(new Runnable() {
	         @Override
	         public final void run() {
	            DetailLoadModuleActivity$18.this.outer.bottomLayout.setVisibility(View.VISIBLE);
	            DetailLoadModuleActivity$18.this.outer.bottomBar.setCommentMode(false);
	            DetailLoadModuleActivity$18.this.outer.commentAdapter.notifyDataSetChanged();
	            if (DetailLoadModuleActivity$18.this.outer.commentAdapter.getCount() == 0) {
	               DetailLoadModuleActivity$18.this.outer.emptyView.setVisibility(View.VISIBLE);
	            } else {
	               DetailLoadModuleActivity$18.this.outer.emptyView.setVisibility(View.GONE);
	            }

	         }
	      }, 500L);
   }
}
