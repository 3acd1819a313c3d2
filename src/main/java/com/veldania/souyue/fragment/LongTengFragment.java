/*
 * An SRPFragment whose list request uses the url of the given navigation bar.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 推荐企业 tab. */
public class LongTengFragment extends SRPFragment {

    public LongTengFragment(Context context, NavigationBar nav) {
        super(nav);
    }
}
