/*
 * An SRPFragment whose url comes from the navigation bar, with an admin flag that setAdmin stores
 * for this package to read.
 */
package com.veldania.souyue.fragment;

import android.content.Context;

import com.veldania.souyue.module.NavigationBar;

/** The 博客搜索 and 信息发布 tabs; setAdmin: whether the user is admin. */
public class BlogFragment extends SRPFragment {

    boolean admin;

    public BlogFragment(Context context, NavigationBar nav, String category) {
        super(nav);
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
