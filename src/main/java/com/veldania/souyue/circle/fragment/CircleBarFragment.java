package com.veldania.souyue.circle.fragment;

import com.veldania.souyue.fragment.SRPFragment;

/** The 兴趣圈圈吧 tab, built from its arguments. */
public class CircleBarFragment extends SRPFragment {
}
