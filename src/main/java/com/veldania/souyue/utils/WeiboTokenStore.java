package com.veldania.souyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All methods share the "com_weibo_sdk_android" preferences file. Key names must match between
 * save and load.
 */
public final class WeiboTokenStore {

	/**
	 * 保存AccessToken到 SharedPreferences。
	 * 
	 * @param context
	 *            Context 上下文环境。
	 * @param token
	 *            AccessToken。
	 */
	public static void saveToken(Context context, bq.a_2 token) {
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.b());
		editor.putString("token", token.c());
		editor.putLong("expiresTime", token.d());
		// commit() writes synchronously before returning.
		editor.commit();
	}

	/**
	 * 清空保存在 SharedPreferences 中 AccessToken。
	 * 
	 * @param context
	 *            Context 上下文环境。
	 */
	public static void clearToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// Removes every key in this file, not only the three token keys.
		editor.clear();
		editor.commit();
	}

	/**
	 * 从 SharedPreferences 读取AccessToken。
	 * 
	 * @param context
	 *            Context 上下文环境。
	 * 
	 * @return 返回 AccessToken对象。
	 */
	public static bq.a_2 loadToken(Context context) {
		bq.a_2 token = new bq.a_2();

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);

		// Missing values load as uid null, token empty and expiry 0.
		token.a(pref.getString("uid", null));
		token.b(pref.getString("token", ""));
		token.a(pref.getLong("expiresTime", 0));

		return token;
	}
}
