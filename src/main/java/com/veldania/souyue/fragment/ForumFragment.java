/*
 * An SRPFragment built from a navigation bar, whose url becomes the tab's request url.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 论坛搜索 tab. */
public class ForumFragment extends SRPFragment {

    public ForumFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
