/*
 * Opens the web page screen with a URL, a title and a show_ad flag, and checks the action bar, the
 * loaded URL and the ad box for each mix of title and flag.
 */
package com.elrivik.tamilandastickers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.elrivik.kirrak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The URL is fixed; only the title and the ad flag vary.
     */
    private static WebViewActivity open(String title, boolean showAd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.com/terms")
                .putExtra("title", title)
                .putExtra("show_ad", showAd);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void titleShowsActionBarWithUpAndAdBoxFollowsShowAd() {
        WebViewActivity titled = open("Terms", false);
        ActionBar bar = titled.getSupportActionBar();
        assertEquals("Terms", bar.getTitle());
        // The up arrow is on, shown by the DISPLAY_HOME_AS_UP bit of the display options.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Robolectric's WebView records the last URL given to loadUrl without fetching it.
        assertEquals("https://example.com/terms", shadowOf((WebView) titled.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, titled.findViewById(R.id.adBox).getVisibility());

        // With no title the toolbar is hidden.
        assertEquals(View.GONE, open(null, false).findViewById(R.id.toolBar).getVisibility());

        WebViewActivity withAd = open("Terms", true);
        assertEquals(View.VISIBLE, withAd.findViewById(R.id.adBox).getVisibility());
        assertEquals("Ad", ((TextView) withAd.findViewById(R.id.adView)).getText().toString());
        // With an ad the action bar is hidden even when a title is given, while the ad box is
        // shown and its banner requested, which sets the "Ad" label.
        assertFalse(withAd.getSupportActionBar().isShowing());
        // A null title with the ad flag still loads the banner.
        assertEquals("Ad", ((TextView) open(null, true).findViewById(R.id.adView)).getText().toString());
    }
}
