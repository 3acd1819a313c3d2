package com.veldania.souyue.ui.lib;

import android.app.Activity;

import com.veldania.souyue.module.JSClick;
import com.veldania.souyue.ui.webview.CGridWebView;

/** Shows web dialogs. */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows a dialog whose web view loads the click's url. */
    public void show(Activity activity, DialogPlus.ScreenType type, JSClick click) {
        CGridWebView webView = new CGridWebView(activity);
        webView.loadUrl(click.getUrl());
        new DialogPlus(activity, type, webView).show();
    }
}
