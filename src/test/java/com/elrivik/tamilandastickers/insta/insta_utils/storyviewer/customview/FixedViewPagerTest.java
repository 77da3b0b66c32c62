/*
 * Checks that the story pager leaves touches to its pages during a fake drag, and takes a sideways
 * drag again once the fake drag ends. The pager comes from a real StoryViewActivity started with
 * two empty stories and an empty user as its extras.
 */
package com.elrivik.tamilandastickers.insta.insta_utils.storyviewer.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.activity.StoryViewActivity;
import com.elrivik.tamilandastickers.insta.model.StoryModel;
import com.elrivik.tamilandastickers.insta.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedViewPagerTest {

    /** A press and a sideways drag of 100 px: does the pager take the touches from its pages? */
    private static boolean intercepts(FixedViewPager pager) {
        // Both events share one down time; the move comes 10 ms later at x = 100, 100 px left of
        // the press at x = 200, well past the usual touch slop, so a plain ViewPager starts
        // dragging.
        long time = SystemClock.uptimeMillis();
        pager.onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 100, 0));
        return pager.onInterceptTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void neverInterceptsWhileFakeDragging() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryViewActivity.class)
                .putParcelableArrayListExtra("story_list", new ArrayList<>(Arrays.asList(new StoryModel(), new StoryModel())))
                .putExtra("user_model", new UserModel());
        FixedViewPager pager = Robolectric.buildActivity(StoryViewActivity.class, intent).setup().get().findViewById(R.id.storyPager);
        // beginFakeDrag returns false if a real drag is already under way, so true means the fake
        // drag began.
        assertTrue(pager.beginFakeDrag());
        assertFalse(intercepts(pager));
        pager.endFakeDrag();
        // After endFakeDrag the same gesture is taken by the pager, as on a plain ViewPager.
        assertTrue(intercepts(pager));
    }
}
