/*
 * Base for main-screen tab fragments; setTitleBar works only once the fragment's view exists,
 * since getView is null before that.
 */
package com.veldania.souyue.fragment;

import android.support.v4.app.Fragment;

import com.woaichangyou.R;

/** A fragment shown as a tab of the main screen, with its own title bar. */
public class BaseTabFragment extends Fragment {

    /** Gives the view with this id the title bar's look. */
    protected void setTitleBar(int id) {
        getView().findViewById(id).setBackgroundResource(R.color.title_bar_bg);
    }
}
