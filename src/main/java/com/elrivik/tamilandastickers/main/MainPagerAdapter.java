/*
 * Supplies the three pages of a ViewPager2 hosted by a FragmentActivity: position 1 builds the
 * profile page, position 2 the favorites page, and position 0 or any other value the stickers
 * page. Each call creates a new fragment, and FragmentStateAdapter saves and restores its state.
 */
package com.elrivik.tamilandastickers.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import home.FavoritesFragment;
import home.StickersFragment;
import profile.ProfileFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    MainPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 1)
            return new ProfileFragment();

        if (position == 2)
            return new FavoritesFragment();

        return new StickersFragment();
    }

    @Override
    public int getItemCount() {
        // This count must stay in step with the branches in createFragment; a fourth page would
        // fall through to the stickers page.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
