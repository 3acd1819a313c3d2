package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 网页订阅 tab. */
public class WebpageFragment extends SRPFragment {

    public WebpageFragment(Context context, NavigationBar nav) {
        super(nav);
    }
}
