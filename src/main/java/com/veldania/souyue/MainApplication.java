/*
 * Process-wide holder reached through a static instance that onCreate sets. It initialises the
 * image loader once, caches the settings flag read from SettingsUtils, parses the bundled
 * circle-tab config on first request, and records whether the main screen has resumed. Other code
 * may call getInstance only after the application's onCreate has run, because before that it
 * returns null.
 */
package com.veldania.souyue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veldania.souyue.module.CloudingConfigBean;
import com.veldania.souyue.utils.SettingsUtils;
import com.woaichangyou.R;

import java.io.InputStreamReader;
import java.util.List;

public class MainApplication extends Application {

    private static MainApplication instance;
    private List<CloudingConfigBean.CloudingTab> cloudingTabs;
    private boolean mainStarted;
    private boolean detailSwitchOn;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        refreshSettings();
    }

    /** The circle tabs of the shipped config (res/raw/clouding_config.json). */
    public List<CloudingConfigBean.CloudingTab> getCloudingTabs() {
        // The config is parsed once and kept, so later calls return the same list without
        // rereading the resource.
        if (cloudingTabs == null) {
            CloudingConfigBean bean = new Gson().fromJson(new InputStreamReader(
                    getResources().openRawResource(R.raw.clouding_config)), CloudingConfigBean.class);
            cloudingTabs = bean.getTabs();
        }
        return cloudingTabs;
    }

    public boolean isMainStarted() {
        return mainStarted;
    }

    public void setMainStarted(boolean mainStarted) {
        this.mainStarted = mainStarted;
    }

    /** Re-reads the settings kept here. */
    public void refreshSettings() {
        // Code that changes the stored setting must call this afterwards; until then,
        // isDetailSwitchOn keeps returning the value read earlier, at startup.
        detailSwitchOn = SettingsUtils.isDetailSwitchOn(this);
    }

    /** The detail switch as last read: on, detail pages load without network images. */
    public boolean isDetailSwitchOn() {
        return detailSwitchOn;
    }
}
