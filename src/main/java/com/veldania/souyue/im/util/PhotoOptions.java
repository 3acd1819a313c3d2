package com.veldania.souyue.im.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veldania.souyue.utils.ImageOptions;

/** Image loader options for photos. */
public final class PhotoOptions {

    public static final DisplayImageOptions displayOptions = ImageOptions.bigDefault;
}
