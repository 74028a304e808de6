/*
 * Shows a single full-screen WebView and loads the URL carried under Config.STR_KEY in each intent
 * that starts the activity or is delivered to it again, so one instance moves between pages.
 */
package com.torlavo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.torlavo.Common.Config;

public class MainActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        openWeb(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openWeb(intent);
    }

    private void openWeb(Intent intent) {
        String webURL = intent.getStringExtra(Config.STR_KEY);
        // A missing extra keeps the current page instead of clearing it.
        if (webURL != null) {
            webView.loadUrl(webURL);
        }
    }
}
