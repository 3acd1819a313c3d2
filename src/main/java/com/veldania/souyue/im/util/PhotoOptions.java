package com.veldania.souyue.im.util;

import com.veldania.souyue.utils.ImageOptions;

/** Image loader options for photos. */
public final class PhotoOptions {

    public static final bd.c_2 displayOptions = ImageOptions.bigDefault;
}
