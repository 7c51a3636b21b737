/*
 * Loads one page address from the intent into a WebView, with a back control that closes the
 * screen.
 */
package com.privevan.yc.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.privevan.yc.R;

/**
 * Shows the page of its "url" extra (user agreement, privacy policy, about pages) in a WebView.
 */
public class UserAgreementWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_web_view);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient makes links load inside this WebView instead of going to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The address comes only from the "url" extra; callers must put it there.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
