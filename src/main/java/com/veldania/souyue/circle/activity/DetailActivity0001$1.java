/*
 * Handles a second tap on an already selected navigation tab by reloading that tab's content. With
 * navigationType 1 it loads the bar's url, title and md5 through loadNavigation; otherwise it
 * passes the screen's srpId, keyword, detailUrl and the bar's title and md5 to
 * loadNavigationContent.
 */
package com.veldania.souyue.circle.activity;

import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.ui.indicator.TabPageIndicator;

import stats.PageTrackUtils;

final class DetailActivity0001$1 implements TabPageIndicator.OnTabReselectedListener {
    final DetailActivity0001 outer;

    DetailActivity0001$1(DetailActivity0001 outer) {
        this.outer = outer;
    }

    @Override
    public final void onTabReselected(int position) {
        if (this.outer.navigationBars != null) {
            // The tab position indexes navigationBars directly, so tab order must match list
            // order.
            NavigationBar navigationBar = outer.navigationBars.get(position);
            // Reselecting the first tab reloads nothing and records no tracking event.
            if (position != 0) {
                if (outer.navigationType == 1) {
                    outer.loadNavigation(navigationBar.url(), navigationBar.title(), navigationBar.md5());
                } else {
                    DetailActivity0001.loadNavigationContent(outer, outer.srpId, outer.keyword, outer.keyword, outer.detailUrl, navigationBar.title(), navigationBar.md5(), 3);
                }
                PageTrackUtils.trackTabReselected(outer);
            }
        }
    }
}
