/*
 * An SRPFragment that requests its list from the navigation bar's url, or null without a bar.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The web tab. */
public class KunlunJueFragment extends SRPFragment {

    public KunlunJueFragment(Context context, NavigationBar nav) {
        super(nav);
    }
}
