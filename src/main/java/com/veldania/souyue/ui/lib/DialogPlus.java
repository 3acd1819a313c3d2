package com.veldania.souyue.ui.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** A dialog at the screen's bottom holding one view, as high as its ScreenType says. */
public class DialogPlus extends Dialog {

    public enum ScreenType {
        HALF
    }

    public DialogPlus(Context context, ScreenType type, View content) {
        super(context);
        setContentView(content);
        int height = context.getResources().getDisplayMetrics().heightPixels / 2;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
