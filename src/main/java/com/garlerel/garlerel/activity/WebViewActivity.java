/*
 * Shows a URL passed in the intent inside a WebView under a toolbar titled with the heading extra,
 * on a screen that extends FooterController with the profile footer icon set as active. Both back
 * controls lead to onBackPressed, which finishes the activity through onSupportNavigateUp before
 * the default back handling runs.
 */
package com.garlerel.garlerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.utilities.FooterController;

public class WebViewActivity extends FooterController {
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;

    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;

    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;

    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    @BindView(R.id.webview)
    WebView webview;

    String SessionID = "", URL = "", Heading = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        URL = intent.getStringExtra("URL");
        Heading = intent.getStringExtra("heading");

        // The extras slot in the shared toolbar is hidden because this screen does not use it.
        tv_extrasToolbar.setVisibility(View.GONE);

        tv_titleToolbar.setText(Heading);
        // The footer's profile icon is shown in its active state on this screen.
        ib_profileFooter.setImageResource(R.drawable.active_profile);

        webview.loadUrl(URL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link or redirect is loaded in this WebView. Returning true keeps it from
                // being handed to another app.
                view.loadUrl(url);
                view.getUrl();
                return true;
            }

        });

    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        // The arrow button and the toolbar row share a single path, onBackClick.
        onBackClick();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is requested first, so the default back handling that follows has the activity
        // already finishing.
        onSupportNavigateUp();
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
