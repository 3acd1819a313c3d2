package com.veldania.souyue.circle.fragment;

import com.veldania.souyue.fragment.SRPFragment;

/** The 兴趣圈精华区 tab, built from its arguments. */
public class EssencePostFragment extends SRPFragment {
}
