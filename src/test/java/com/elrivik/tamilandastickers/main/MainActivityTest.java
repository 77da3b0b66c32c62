/*
 * Checks that the main screen's ViewPager2 has three pages and that each position shows its
 * fragment type: stickers, then profile, then favorites.
 */
package com.elrivik.tamilandastickers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivik.kirrak.R;

import home.FavoritesFragment;
import home.StickersFragment;
import profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagerShowsStickersProfileAndFavorites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        Class<?>[] pages = {StickersFragment.class, ProfileFragment.class, FavoritesFragment.class};
        for (int page = 0; page < pages.length; page++) {
            // Jumping without a smooth scroll and then idling the looper lets the page's fragment
            // be added before the lookup.
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            // FragmentStateAdapter tags each page's fragment "f" plus its item id, which equals
            // the position unless the adapter overrides getItemId.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            assertTrue("page " + page + " is " + shown, pages[page].isInstance(shown));
        }
    }
}
