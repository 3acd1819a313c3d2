/*
 * Launches MainActivity against the test server and prints the server url, the circle name and the
 * tab labels. Stub.settle runs before setup so that Stub's static block starts the server and sets
 * "circle.server" before the activity reads it. It runs again after setup so the activity's
 * requests and their main-thread results finish before the views are read.
 */
package com.veldania.souyue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldania.souyue.activity.MainActivity;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start (see README): opens MainActivity and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Stub.settle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.settle();
        // Prints whichever server was used: the one given in "circle.server" or the one Stub
        // started.
        System.out.println("server: " + System.getProperty("circle.server"));
        System.out.println("circle: " + ((TextView) activity.findViewById(R.id.circle_index_circlename_tv)).getText());
        StringBuilder tabs = new StringBuilder();
        collect(activity.findViewById(R.id.circle_index_indicator), tabs);
        System.out.println("tabs: " + tabs);
    }

    /**
     * Walks the view tree depth first and appends each TextView's text in layout order. The
     * separator is skipped before the first text, so tabs "A" and "B" give "A | B".
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
