/*
 * An SRPFragment taking its request url from the navigation bar through either constructor, or
 * null when no bar is given.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The tab of a category without its own kind of tab. */
public class CommonFragment extends SRPFragment {

    public CommonFragment(Context context, NavigationBar nav) {
        super(nav);
    }

    public CommonFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
