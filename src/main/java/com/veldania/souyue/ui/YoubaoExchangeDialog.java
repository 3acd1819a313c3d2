/*
 * Shows a promotion dialog built from the user's first drink promotion: its product image, its
 * short name and its start and end months. Either button opens the exchange web page in
 * WebSrcViewActivity, dismisses the dialog, and finishes the host if it is a
 * PhoneRegisterValidatorActivity. The context passed in must be an Activity, because
 * openExchangePage casts it to one to set the transition. The user must hold at least one
 * promotion, because every lookup reads index 0.
 */
package com.veldania.souyue.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.woaichangyou.R;
import com.veldania.souyue.activity.PhoneRegisterValidatorActivity;
import com.veldania.souyue.activity.WebSrcViewActivity;
import com.veldania.souyue.im.util.PhotoOptions;
import com.veldania.souyue.im.util.PhotoUtils;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.AppVersions;
import com.veldania.souyue.net.UrlConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class YoubaoExchangeDialog extends Dialog implements View.OnClickListener {

	private User user;
	private Context context;
	private f.a_2 contextHelper;
	private Button btnNow, btnLater;

	ImageView ivGood;

	TextView tvTime, tvDuihuan;

	public YoubaoExchangeDialog(Context context, User user) {
		super(context);
		this.context = context;
		this.user = user;
		this.contextHelper = new f.a_2(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youbao_dialog);
		btnNow = (Button) findViewById(R.id.btn_now);
		btnLater = (Button) findViewById(R.id.btn_later);
		btnNow.setOnClickListener(this);
		btnLater.setOnClickListener(this);
		ivGood = (ImageView) findViewById(R.id.iv_good);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvDuihuan = (TextView) findViewById(R.id.tv_duihuan);

		// The image, name and dates all come from promotion 0, so an empty promotion list throws
		// here.
		PhotoUtils.displayImage(PhotoUtils.UriType.HTTP, user.getActivityDrink()
				.getPromotions().get(0).getProductImage(), ivGood,
				PhotoOptions.displayOptions);

		tvDuihuan	.setText("选择任一友宝便利机免费兑换一瓶"
						+ user.getActivityDrink().getPromotions().get(0)
								.getShortName());
		tvTime.setText("(活动日期：" + formatActivityDate(user, 0) + "-"
				+ formatActivityDate(user, 1) + ")");

	}

	public void showDialog(int mHeight) {
		Window window = getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// With TOP gravity, y is an offset down from the top edge, so the dialog sits 152 pixels
		// below it and spans the full width.
		wl.y = 152;
		window.setAttributes(wl);
		window.setGravity(Gravity.TOP);
		this.onWindowAttributesChanged(wl);

		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		// Shows the dialog only after the attributes and layout are applied, so the window opens
		// in this position.
		super.show();
	}

	@Override
	public void onClick(View arg0) {
		// Both buttons take the same path. The dialog is dismissed before the host is finished, so
		// it closes while its window still exists.
		switch (arg0.getId()) {
		case R.id.btn_later:
			openExchangePage();
			this.dismiss();
			if (context instanceof PhoneRegisterValidatorActivity)
				((PhoneRegisterValidatorActivity) context).finish();
			break;
		case R.id.btn_now:
			openExchangePage();
			this.dismiss();
			if (context instanceof PhoneRegisterValidatorActivity)
				((PhoneRegisterValidatorActivity) context).finish();
			break;

		default:
			break;
		}

	}

	private void openExchangePage() {
		String extendUrl = UrlConfig.youbaoDuihuan + "?version="
				+ AppVersions.getVersionName();
		Intent intent = new Intent(context, WebSrcViewActivity.class);
		intent.putExtra("source_url", extendUrl);
		intent.putExtra("page_type", "youbao");
		intent.putExtra("gotoIfragment", true);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.left_in,
				R.anim.left_out);

	}

	private static String formatActivityDate(User user, int index) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月");
		String result = null;
		if (index == 0) {
			// Dates are strings of epoch seconds, and multiplying by 1000 gives the milliseconds
			// Date expects; for example, "60" becomes 60000. A non-numeric string throws
			// NumberFormatException.
			result = sdf.format(new Date(Long.valueOf(user.getActivityDrink()
					.getPromotions().get(0).getStartDate()) * 1000));
		} else {
			result = sdf.format(new Date(Long.valueOf(user.getActivityDrink()
					.getPromotions().get(0).getEndedDate()) * 1000));
		}
		return result;
	}

}
