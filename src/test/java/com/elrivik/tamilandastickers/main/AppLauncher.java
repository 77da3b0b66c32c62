package com.elrivik.tamilandastickers.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the launcher activity in Robolectric, the app's host here, and prints what its screen
 * holds. Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted fragment transactions so the pages are attached before printing.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        // Lists only fragments of the activity's own manager, not nested child fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("shown: " + fragment.getClass().getName() + " (" + fragment.getTag() + ")");
        }
    }

    private static void print(View view, String indent) {
        // ids made at run time (View.generateViewId) have no package byte and no name
        String id = view.getId() >>> 24 == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Quoted text covers every TextView subclass, buttons included.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, with two more spaces of indent per level.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
