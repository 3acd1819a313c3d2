package com.veldania.souyue.ui.webview;

/** What a page's script calls, as window.JavascriptInterface.onJSClick(json). */
public interface JavascriptInterface {

    void onJSClick(String json);
}
