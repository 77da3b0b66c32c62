/*
 * Shows a URL passed in the launching intent inside a WebView, with an optional toolbar title and
 * an optional banner ad. The "title" extra decides whether the toolbar becomes the action bar,
 * "show_ad" decides whether the ad box is filled or hidden, and "url" is loaded last, after the
 * WebView settings are applied. Pause and resume are forwarded to IronSource.
 */
package com.elrivik.tamilandastickers.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.elrivik.kirrak.R;

import java.io.File;
import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolBar = findViewById(R.id.toolBar);

        // A missing "show_ad" extra means false, so the ad box is hidden unless the caller asks
        // for it.
        boolean showAd = getIntent().getBooleanExtra("show_ad", false);
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            toolBar.setVisibility(View.VISIBLE);
            toolBar.setTitle(title);

            setSupportActionBar(toolBar);
            // The action bar was set on the line before, so requireNonNull should not throw here.
            // It turns on the up arrow only when a title is shown.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        else
            toolBar.setVisibility(View.GONE);

        String url = getIntent().getStringExtra("url");

        CardView adBox = findViewById(R.id.adBox);
        if(showAd) {
            // Registers these IDs with the Audience Network AdSettings as test devices before the
            // banner is requested.
            AdSettings.addTestDevice("7c9383b6-8bcd-4cc1-851c-cad43b0b66f3");
            AdSettings.addTestDevice("9fd4f714-d6ab-4eaa-abab-ba2a081e87d2");
            AdSettings.addTestDevice("3b0f80c0-a01b-4ef7-b5cf-111ed6f4688a");

            AdView adView = findViewById(R.id.adView);
            // With no title the toolbar was never set as the action bar, and there is none to hide.
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
        }
        else {
            // Removing the box with GONE frees its layout space for the WebView.
            adBox.setVisibility(View.GONE);
        }

        WebView webView = findViewById(R.id.webview);
        // Starts at the smallest zoom, so that with overview mode and a wide viewport below, the
        // page is fitted to the screen width.
        webView.setInitialScale(1);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes, or 20 MiB, as the cap for the application cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);

        File cacheDir = getCacheDir();
        // Creates the app cache directory if it is missing, before its path is handed to the
        // WebView as the app cache location.
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        settings.setAppCachePath(cacheDir.getPath());

        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //fit to screen
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        //show js dialogs
        webView.setWebChromeClient(new WebChromeClient());

        // Loading comes last, so every setting above already applies to the first page.
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is told of each pause and resume, in step with the activity lifecycle.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
