/*
 * An SRPFragment that takes its list url from the navigation bar it is given.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 图片搜索 tab. */
public class PhotoSearchFragment extends SRPFragment {

    public PhotoSearchFragment(Context context, NavigationBar nav) {
        super(nav);
    }
}
