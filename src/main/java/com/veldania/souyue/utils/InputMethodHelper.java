/*
 * Hides the soft keyboard for one activity, and a shared static switch decides whether
 * toggleKeyboard acts.
 */
package com.veldania.souyue.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodHelper {

	private Activity activity;
	public static int toggleMode = -1;

	public InputMethodHelper(Activity activity) {
		this.activity = activity;
	}

	public final void toggleKeyboard() {
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Acts only when toggleMode is -2, so the default of -1 makes this a no-op. The field is
		// static, so one setting holds for every instance.
		if (toggleMode == -2) {
			im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public final void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, so nothing is hidden.
		if (activity.getCurrentFocus() != null) {
			im.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
