/*
 * Inflates the main layout and attaches a MainPagerAdapter, built on this activity, to the
 * layout's ViewPager2. That adapter supplies the pages.
 */
package com.elrivik.tamilandastickers.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivik.kirrak.R;

/**
 * The launcher: the main pager of stickers, profile and favorites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager2 pager = findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(this));
    }
}
