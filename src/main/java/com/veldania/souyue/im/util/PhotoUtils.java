package com.veldania.souyue.im.util;

import android.widget.ImageView;

import com.veldania.souyue.net.UrlConfig;

/** Shows images through the image loader. */
public final class PhotoUtils {

    /** Where an image's url points. */
    public enum UriType {
        HTTP
    }

    /** Shows the image at url in view; a url starting with "/" is on the server. */
    public static void displayImage(UriType type, String url, ImageView view, bd.c_2 options) {
        if (url != null && url.startsWith("/")) {
            url = UrlConfig.host() + url;
        }
        bd.d_2.a().a(url, view, options);
    }
}
