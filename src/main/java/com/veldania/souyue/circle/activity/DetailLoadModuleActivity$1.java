/*
 * Reacts to a tab in the page indicator being tapped again by reopening the navigation bar at that
 * position, then records a page change for tracking.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.ui.indicator.TabPageIndicator;

import stats.PageTrackUtils;

final class DetailLoadModuleActivity$1 implements TabPageIndicator.OnTabReselectedListener {
   final DetailLoadModuleActivity outer;

   DetailLoadModuleActivity$1(DetailLoadModuleActivity me) {
      this.outer = me;
   }

   @Override
   public final void onTabReselected(int position) {
	   if (this.outer.navigationBars != null) {
	         NavigationBar bar = this.outer.navigationBars.get(position);
	         // Position 0 does nothing, not even tracking. In navigation mode 1 the bar's url is
	         // loaded in this page. Any other mode opens a navigation page, with srpId passed
	         // twice and a trailing 3.
	         if (position != 0) {
	            if (this.outer.navigationMode == 1) {
	               this.outer.loadNavigationUrl(bar.url(), bar.title(), bar.md5());
	            } else {
	               DetailLoadModuleActivity.openNavigationPage(this.outer, this.outer.keyword, this.outer.srpId, this.outer.srpId, this.outer.tagName, bar.title(), bar.md5(), 3);
	            }

	            PageTrackUtils.trackPageChange(this.outer);
	         }
	      }
   }
}
