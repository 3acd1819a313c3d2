/*
 * Inflates the menu layout into a focusable popup, fills the nickname from the logged-in user, and
 * labels its one action button by role through setRole. A click dismisses the popup and sends a
 * quit or a subscribe request for the circle's srpId. The reply goes to the fragment in the host's
 * main_content slot. So the host must be a FragmentActivity, and the fragment there must implement
 * ResultCallback, or the casts throw.
 */
package com.veldania.souyue.circle.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldania.souyue.circle.model.CircleIndexMenuInfo;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

/** The circle menu: the nickname, and subscribe (role 0) or quit (a member). */
public class CircleMenuPopup extends PopupWindow implements View.OnClickListener {

    private final CircleIndexMenuInfo menuInfo;
    private final TextView nickNameView;
    private final Button actionButton;
    /**
     * Defaults to 0, so before setRole is called a click sends a subscribe request.
     */
    private int role;

    public CircleMenuPopup(Activity activity, CircleIndexMenuInfo menuInfo) {
        // The last argument makes the popup focusable, so it takes key input while it is shown.
        super(LayoutInflater.from(activity).inflate(R.layout.circle_menu_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.menuInfo = menuInfo;
        nickNameView = (TextView) getContentView().findViewById(R.id.circle_menu_nickname_tv);
        actionButton = (Button) getContentView().findViewById(R.id.circle_menu_action_btn);
        actionButton.setOnClickListener(this);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            setNickName(user.getNickname());
        }
    }

    public void setRole(int role) {
        this.role = role;
        // Any role above 0 counts as a member and gets the quit label; 0 or a negative role gets
        // subscribe.
        actionButton.setText(role > 0 ? R.string.circle_menu_quit : R.string.circle_menu_subscribe);
    }

    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    /** Shows at the top right of the anchor's window, y pixels down. */
    public void show(View anchor, int y) {
        showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, y);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The circle home takes the reply.
        ResultCallback home = (ResultCallback) ((FragmentActivity) getContentView().getContext())
                .getSupportFragmentManager().findFragmentById(R.id.main_content);
        CircleRequest request = new CircleRequest(home);
        String token = UserManager.getInstance().getToken();
        // Uses the same role test as setRole, so the request always matches the label on the
        // button.
        if (role > 0) {
            request.updateQuitCricle(token, menuInfo.getSrpId());
        } else {
            request.saveRecomentCircles(token, menuInfo.getSrpId());
        }
    }
}
