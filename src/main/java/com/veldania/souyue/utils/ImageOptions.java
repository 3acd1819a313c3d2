package com.veldania.souyue.utils;

import android.graphics.Bitmap;

import com.woaichangyou.R;

/**
 * Shared static option sets, one per placeholder drawable. Each passes the same resource to c, d
 * and b. RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory but
 * dropping alpha.
 */
public final class ImageOptions {

	/**
	 * bg.b_2 takes 10 here and 150 for mineHead.
	 */
	public static bd.c_2 defaultHead = new bd.c_2.a_2()
			.c(R.drawable.default_head)
			.d(R.drawable.default_head)
			.b(R.drawable.default_head).b(true)
			.d(true).a(new bg.b_2(10))
			.a(Bitmap.Config.RGB_565).a();

	/**
	 * Single shared instance obtained at class load.
	 */
	public static bd.d_2 imageLoader = bd.d_2.a();

	public static bd.c_2 mineHead = new bd.c_2.a_2()
			.c(R.drawable.mine_head_defaultimg)
			.d(R.drawable.mine_head_defaultimg)
			.b(R.drawable.mine_head_defaultimg).b(true).a(Bitmap.Config.RGB_565)
			.d(true).a(new bg.b_2(150))
			.a();

	public static bd.c_2 bigDefault = new bd.c_2.a_2()
			.c(R.drawable.default_big)
			.d(R.drawable.default_big)
			.b(R.drawable.default_big).b(true)
			.d(true).a(Bitmap.Config.RGB_565).a();

	public static bd.c_2 replyDefault = new bd.c_2.a_2()
			.c(R.drawable.userreply_default)
			.d(R.drawable.userreply_default)
			.b(R.drawable.userreply_default).b(true)
			.d(true).a(Bitmap.Config.RGB_565).a();

	/**
	 * Sets no placeholder drawables and passes false where the others pass true to b(boolean).
	 */
	public static bd.c_2 noMemoryCache = new bd.c_2.a_2()
			.b(false).d(true)
			.a(Bitmap.Config.RGB_565).a();
	public static bd.c_2 mineBg = new bd.c_2.a_2()
            .c(R.drawable.mine_bg_blue)
            .d(R.drawable.mine_bg_blue)
            .b(R.drawable.mine_bg_blue)
            .a(Bitmap.Config.RGB_565).b(true)
            .d(true).a();
}
