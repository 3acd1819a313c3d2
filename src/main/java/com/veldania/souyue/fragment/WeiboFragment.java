package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 微博搜索 tab. */
public class WeiboFragment extends SRPFragment {

    public WeiboFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
