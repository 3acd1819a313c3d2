/*
 * Launcher screen that adds one CircleIndexFragment into the main content area. It marks the
 * application as main-started on every resume and forwards all activity results to that fragment.
 */
package com.veldania.souyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veldania.souyue.MainApplication;
import com.veldania.souyue.fragment.CircleIndexFragment;
import com.woaichangyou.R;

/** The launcher: hosts the circle home of the current clouding tab. */
public class MainActivity extends FragmentActivity {

    private CircleIndexFragment circleIndexFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        circleIndexFragment = new CircleIndexFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, circleIndexFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and never cleared here.
        MainApplication.getInstance().setMainStarted(true);
    }

    /** Index into MainApplication.getCloudingTabs(). */
    public int getCurrentTab() {
        // Always 0, so callers indexing the clouding tabs always get the first tab.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to the circle home, whatever its request code.
        circleIndexFragment.onActivityResult(requestCode, resultCode, data);
    }
}
