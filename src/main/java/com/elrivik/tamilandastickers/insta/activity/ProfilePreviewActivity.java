/*
 * Reads the FeedModel passed under "key", shows its caption as text and queues its image for the
 * image view. The picture is the only thing fetched.
 */
package com.elrivik.tamilandastickers.insta.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.media.ViewUtils;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.model.instamodel.FeedModel;

/**
 * One post, passed as the "key" extra: its image and caption.
 */
public class ProfilePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_preview);
        // The cast and the calls after it need the extra to be present. The post is read again
        // from the intent on every creation.
        FeedModel post = (FeedModel) getIntent().getSerializableExtra("key");
        ((TextView) findViewById(R.id.caption)).setText(post.getCaption());
        ViewUtils.loadImage(findViewById(R.id.image), post.getDisplayUrl());
    }
}
