/*
 * An SRPFragment set up from a navigation bar; its url, or null when there is no bar, is
 * requested.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 原创 tab, which the circle home does not load. */
public class MySharesFragment extends SRPFragment {

    public MySharesFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
