/*
 * Launcher screen that routes by the IsLogin preference that LoginActivity's openHome writes.
 */
package com.garlerel.garlerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.utilities.Constant;
import com.garlerel.garlerel.utilities.Functions;

/**
 * Launcher. A signed-in user goes straight to the home feed; anyone else chooses login, sign up
 * or the guest feed.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView. Returning here skips inflating and binding a
        // layout that would never show. finish keeps this screen off the back stack.
        if (Functions.getBooleanPrefData("IsLogin", this)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_loginMain)
    public void onClickLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.btn_signupMain)
    public void onClickSignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @OnClick(R.id.btn_guestMain)
    public void onClickGuest() {
        // Marks the session as a guest before opening the guest feed, the same way LoginActivity's
        // guest link does.
        Constant.isGuestLogin = true;
        startActivity(new Intent(this, GuestHomeActivity.class));
    }
}
