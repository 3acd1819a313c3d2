package com.veldania.souyue.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.woaichangyou.R;

/**
 * Shared static option sets, one per placeholder drawable. Each shows the same resource while
 * loading, for an empty uri and on failure. RGB_565 stores 2 bytes per pixel against 4 for
 * ARGB_8888, halving bitmap memory but dropping alpha.
 */
public final class ImageOptions {

	/**
	 * The corner radius is 10 here and 150 for mineHead.
	 */
	public static DisplayImageOptions defaultHead = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_head)
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head).cacheInMemory(true)
			.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10))
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Single shared instance obtained at class load.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public static DisplayImageOptions mineHead = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.mine_head_defaultimg)
			.showImageForEmptyUri(R.drawable.mine_head_defaultimg)
			.showImageOnFail(R.drawable.mine_head_defaultimg).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(150))
			.build();

	public static DisplayImageOptions bigDefault = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_big)
			.showImageForEmptyUri(R.drawable.default_big)
			.showImageOnFail(R.drawable.default_big).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public static DisplayImageOptions replyDefault = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.userreply_default)
			.showImageForEmptyUri(R.drawable.userreply_default)
			.showImageOnFail(R.drawable.userreply_default).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Sets no placeholder drawables and keeps nothing in memory, where the others do.
	 */
	public static DisplayImageOptions noMemoryCache = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	public static DisplayImageOptions mineBg = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.mine_bg_blue)
            .showImageForEmptyUri(R.drawable.mine_bg_blue)
            .showImageOnFail(R.drawable.mine_bg_blue)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true).build();
}
