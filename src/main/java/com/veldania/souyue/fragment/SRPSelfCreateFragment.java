package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 网友原创 tab. */
public class SRPSelfCreateFragment extends SRPFragment {

    public SRPSelfCreateFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
