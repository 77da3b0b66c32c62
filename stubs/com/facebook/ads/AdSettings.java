// Stand-in for Audience Network's AdSettings (not served here): test devices are accepted and
// ignored, since no ads are fetched.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here. Audience Network's call registers the hash for test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
