package com.veldania.souyue.im.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.veldania.souyue.net.UrlConfig;

/** Shows images through the image loader. */
public final class PhotoUtils {

    /** Where an image's url points. */
    public enum UriType {
        HTTP
    }

    /** Shows the image at url in view; a url starting with "/" is on the server. */
    public static void displayImage(UriType type, String url, ImageView view, DisplayImageOptions options) {
        if (url != null && url.startsWith("/")) {
            url = UrlConfig.host() + url;
        }
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
