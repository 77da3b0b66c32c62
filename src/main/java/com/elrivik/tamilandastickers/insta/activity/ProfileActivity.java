package com.elrivik.tamilandastickers.insta.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.media.AccountManager;
import app.profile.ProfileFragment;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.model.instamodel.ProfileModel;

/**
 * A profile's stories above its posts; the profile comes as the "profile" extra. Stories need a
 * signed-in account, so without one only the posts are shown.
 */
public class ProfileActivity extends AppCompatActivity {

    public static final String EXTRA_PROFILE = "profile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // After recreation the restored fragments are kept as they were, including whether stories
        // were shown.
        if (savedInstanceState == null) {
            ProfileModel profile = (ProfileModel) getIntent().getSerializableExtra(EXTRA_PROFILE);
            // Both fragments go in one transaction, so posts and stories appear together.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.posts, ProfileFragment.Companion.newInstance("TYPE_POSTS", profile));
            // The account is checked only when the screen is first created.
            if (AccountManager.getCurrentAccount() != null) {
                transaction.replace(R.id.stories, ProfileFragment.Companion.newInstance("TYPE_STORIES", profile));
            }
            transaction.commit();
        }
    }
}
