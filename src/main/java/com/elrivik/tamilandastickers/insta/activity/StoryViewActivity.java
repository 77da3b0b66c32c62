/*
 * Reads the story list, the user and the start index from the intent, puts the user name in the
 * header, and pages through the stories with an inline PagerAdapter. Each page is built when the
 * pager asks for it: a VideoView that starts playing at once for a video story, otherwise an
 * ImageView whose picture is queued through ViewUtils. The adapter adds and removes the page views
 * in the pager's container itself, and each page view also serves as its own key object.
 */
package com.elrivik.tamilandastickers.insta.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.media.ViewUtils;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.insta_utils.storyviewer.customview.FixedViewPager;
import com.elrivik.tamilandastickers.insta.model.StoryModel;
import com.elrivik.tamilandastickers.insta.model.UserModel;

import java.util.ArrayList;

/**
 * Pages through "story_list", starting at "current_count", under the name of "user_model".
 */
public class StoryViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_view);
        // StoryModel is Parcelable, so the list arrives rebuilt from a parcel. UserModel comes
        // through as a Serializable extra.
        ArrayList<StoryModel> stories = getIntent().getParcelableArrayListExtra("story_list");
        UserModel user = (UserModel) getIntent().getSerializableExtra("user_model");
        ((TextView) findViewById(R.id.userName)).setText(user.getUserName());

        FixedViewPager pager = findViewById(R.id.storyPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return stories.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // This works because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                StoryModel story = stories.get(position);
                View page;
                if (story.isVideo()) {
                    VideoView video = new VideoView(container.getContext());
                    video.setVideoURI(Uri.parse(story.getMediaUrl()));
                    // Playback starts as soon as the page is built, not when the page becomes the
                    // current one.
                    video.start();
                    page = video;
                } else {
                    ImageView image = new ImageView(container.getContext());
                    ViewUtils.loadImage(image, story.getMediaUrl());
                    page = image;
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Passing false jumps straight to the index without a smooth scroll. A missing extra gives
        // 0, the first story.
        pager.setCurrentItem(getIntent().getIntExtra("current_count", 0), false);
    }
}
