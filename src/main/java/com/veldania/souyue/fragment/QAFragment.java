/*
 * An SRPFragment whose tab list is loaded from the navigation bar's url.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 有问必答 tab. */
public class QAFragment extends SRPFragment {

    public QAFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }
}
