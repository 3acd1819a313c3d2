/*
 * Displays one image from the serializable gallery passed in the intent. A server-relative path is
 * resolved against the configured host, and the image is labelled with its one-based position in
 * the list.
 */
package com.veldania.souyue.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.veldania.souyue.net.UrlConfig;
import com.woaichangyou.R;

/** Shows the tapped image of the "touchGalleryItems" extra and its place, as "2/3". */
public class TouchGalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touch_gallery);
        TouchGallerySerializable gallery = (TouchGallerySerializable) getIntent().getSerializableExtra("touchGalleryItems");
        // getClickIndex is zero-based; for index 1 of three items, the label below reads 2/3.
        int index = gallery.getClickIndex();
        String url = gallery.getItems().get(index);
        // A path such as "/img/a.jpg" becomes the host followed by that path; absolute urls are
        // used unchanged.
        ImageLoader.getInstance().displayImage(url.startsWith("/") ? UrlConfig.host() + url : url,
                (ImageView) findViewById(R.id.gallery_image));
        ((TextView) findViewById(R.id.gallery_position)).setText((index + 1) + "/" + gallery.getItems().size());
    }
}
