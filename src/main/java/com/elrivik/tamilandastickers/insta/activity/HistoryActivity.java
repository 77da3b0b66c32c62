/*
 * Hosts HistoryFragment as the activity's entire content view.
 */
package com.elrivik.tamilandastickers.insta.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivik.tamilandastickers.insta.fragment.HistoryFragment;

/**
 * Shows the download history.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, so the fragment manager restores the
        // existing one after recreation instead of stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HistoryFragment())
                    .commit();
        }
    }
}
