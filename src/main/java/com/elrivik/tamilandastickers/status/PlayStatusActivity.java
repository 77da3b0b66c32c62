/*
 * Decides between video and image by whether the path of the data Uri ends in ".mp4". It shows
 * only the matching view, hides the other with GONE, and then either plays the video or decodes
 * the file into a bitmap. For example, a path ending in "clip.mp4" plays, while one ending in
 * "clip.jpg" is shown as an image.
 */
package com.elrivik.tamilandastickers.status;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.media.ViewUtils;

import com.elrivik.kirrak.R;

/**
 * Shows the saved file of the intent's data (a file Uri): plays an .mp4, else shows the image.
 */
public class PlayStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_status);
        Uri uri = getIntent().getData();
        boolean video = uri.getPath().endsWith(".mp4");
        ImageView image = findViewById(R.id.image);
        VideoView player = findViewById(R.id.video);
        ViewUtils.setVisible(image, !video);
        ViewUtils.setVisible(player, video);
        if (video) {
            player.setVideoURI(uri);
            player.start();
        } else {
            // decodeFile reads the path directly and returns null when the file cannot be decoded,
            // which leaves the view empty.
            image.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }
}
