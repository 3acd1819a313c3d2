package com.veldania.souyue.circle.activity;

import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.ui.indicator.TabPageIndicator;

import stats.PageTrackUtils;

/**
 * Tab reselection handler: reloads the reselected tab's content, except for the first tab.
 */
final class DetailActivity0001$1 implements TabPageIndicator.OnTabReselectedListener {
    final /* synthetic */ DetailActivity0001 outer$0;

    DetailActivity0001$1(DetailActivity0001 outer$0) {
        this.outer$0 = outer$0;
    }

    @Override
    public final void onTabReselected(int position) {
        // With no bars loaded yet, reselection is ignored.
        if (this.outer$0.navigationBars != null) {
            NavigationBar navigationBar = (NavigationBar) outer$0.navigationBars.get(position);
            // Reselecting tab 0 reloads nothing and is not tracked.
            if (position != 0) {
                // Type 1 loads from the bar's own url; any other type reloads through the activity
                // with the bar's title and md5.
                if (outer$0.navigationType == 1) {
                    outer$0.loadNavigation(navigationBar.url(), navigationBar.title(), navigationBar.md5());
                } else {
                    DetailActivity0001.loadNavigationContent(outer$0, outer$0.srpId, outer$0.keyword, outer$0.keyword, outer$0.detailUrl, navigationBar.title(), navigationBar.md5(), 3);
                }
                PageTrackUtils.trackTabReselected(outer$0);
            }
        }
    }
}
