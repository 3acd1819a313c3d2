package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 百科 tab. */
public class XiaoDanganFragment extends SRPFragment {

    public XiaoDanganFragment(Context context, NavigationBar nav) {
        super(nav);
    }
}
