// Stand-in for the ironSource mediation SDK (not served here): the lifecycle calls reach it and
// are only logged, since no ads are shown.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {

    public static void onPause(Activity activity) {
        Log.d("IronSource", "paused: " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.d("IronSource", "resumed: " + activity.getLocalClassName());
    }
}
