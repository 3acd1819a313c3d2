/*
 * Turns a page click into at most one screen launch. Circle clicks open the main screen with the
 * keyword and md5, and other clicks that carry a url open the web page screen.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.Intent;

import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.module.JSClick;

/** Opens what a page's click names. */
public final class JsClickHandler {

    /** A circle opens its home (at the tab of md5), a url the web page screen. */
    public static void handleClick(Context context, JSClick click, Object extra) {
        Intent intent;
        // The category is checked first, so an "interest" click that also has a url still opens
        // MainActivity.
        if ("interest".equals(click.getCategory())) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("title", click.getKeyword());
            intent.putExtra("md5", click.getMd5());
        } else if (ObjectUtils.isNotEmpty(click.getUrl())) {
            intent = new Intent(context, WebSrcViewActivity.class);
            intent.putExtra("source_url", click.getUrl());
        } else {
            // When neither case applies, no intent is built and nothing starts.
            return;
        }
        context.startActivity(intent);
    }
}
