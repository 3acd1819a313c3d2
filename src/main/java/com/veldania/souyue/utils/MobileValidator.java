/*
 * Checks whether a string has the shape of a mobile number.
 */
package com.veldania.souyue.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MobileValidator {

	/**
	 * 是否手机号码
	 */
	public static boolean isMobileNumber(String mobiles) {
		if (TextUtils.isEmpty(mobiles))
			return false;
		// Matches exactly eleven digits starting with 1. A leading plus, a country code or any
		// spaces fail.
		Pattern p = Pattern.compile("^(1)\\d{10}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
