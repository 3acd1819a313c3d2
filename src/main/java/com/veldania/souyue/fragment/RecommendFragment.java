/*
 * An SRPFragment built from a navigation bar, which supplies the url its list loads from.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 精华区 tab. */
public class RecommendFragment extends SRPFragment {

    public RecommendFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
