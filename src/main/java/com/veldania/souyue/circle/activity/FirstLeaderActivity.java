/*
 * Collects a name and password, sends them through CircleRequest with this activity as the
 * callback, and on success stores the returned user in UserManager before finishing with
 * RESULT_OK. Any other outcome comes back through onRequestFinished, which only shows a toast and
 * leaves the screen open for another try.
 */
package com.veldania.souyue.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.veldania.souyue.circle.ui.CircleToast;
import com.veldania.souyue.module.User;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.utils.UserManager;
import com.woaichangyou.R;

import http.RequestStatus;

/** Login by name and password: RESULT_OK once the server took them. */
public class FirstLeaderActivity extends Activity implements View.OnClickListener, ResultCallback {

    private EditText nameView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_leader);
        nameView = (EditText) findViewById(R.id.login_name_et);
        passwordView = (EditText) findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed but the password is not, so spaces in a password are sent as typed;
        // a name of only spaces counts as empty and sends nothing.
        String name = nameView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (name.length() == 0 || password.length() == 0) {
            CircleToast.show(this, R.string.login_empty);
            return;
        }
        new CircleRequest(this).login(name, password);
    }

    public void loginSuccess(User user, RequestStatus status) {
        UserManager.getInstance().setUser(user);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestFinished(String method, RequestStatus status) {
        // A 401 status gets the wrong-name-or-password message; every other code gets the general
        // failure message.
        CircleToast.show(this, status.getCode() == 401 ? R.string.login_wrong : R.string.login_failed);
    }
}
