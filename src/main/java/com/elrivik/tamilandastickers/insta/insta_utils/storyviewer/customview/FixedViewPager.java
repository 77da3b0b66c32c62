/*
 * A ViewPager that does not take touches while a fake drag is running, and that treats an
 * IllegalArgumentException thrown during interception as not intercepting.
 */
package com.elrivik.tamilandastickers.insta.insta_utils.storyviewer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        try {
            // Touch interception is skipped while fake-dragging; otherwise the normal ViewPager
            // handling applies.
            return !isFakeDragging() && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
