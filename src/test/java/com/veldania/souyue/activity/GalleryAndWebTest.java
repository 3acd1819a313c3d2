/*
 * Robolectric checks for two screens. The web page screen must load the url passed as
 * "source_url". The gallery must show the tapped image's position as a 1-based count over all
 * items.
 */
package com.veldania.souyue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldania.souyue.Stub;
import com.veldania.souyue.module.TouchGallerySerializable;
import com.woaichangyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndWebTest {

    @Test
    public void webSrcViewLoadsSourceUrl() {
        WebSrcViewActivity a = Robolectric.buildActivity(WebSrcViewActivity.class,
                new Intent().putExtra("source_url", "http://example.org/p")).setup().get();
        // The WebView is expected to be the first child of the content view.
        View web = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.org/p", shadowOf((WebView) web).getLastLoadedUrl());
    }

    @Test
    public void galleryShowsTappedImage() {
        // Touching SERVER loads Stub, which starts the server and sets "circle.server" before the
        // gallery starts.
        Stub.SERVER.toString();
        TouchGallerySerializable items = new TouchGallerySerializable();
        // Three paths with click index 1 must show "2/3", the index plus one over the item count;
        // the duplicate and the missing image both still count.
        items.setItems(Arrays.asList("/img/photo.png", "/img/photo.png", "/img/none.png"));
        items.setClickIndex(1);
        TouchGalleryActivity a = Robolectric.buildActivity(TouchGalleryActivity.class,
                new Intent().putExtra("touchGalleryItems", items)).setup().get();
        assertEquals("2/3", ((TextView) a.findViewById(R.id.gallery_position)).getText().toString());
    }
}
