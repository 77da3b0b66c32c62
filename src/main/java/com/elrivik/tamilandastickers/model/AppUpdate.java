/*
 * Holds an app update notice: a version string, a build number, a message and a forced flag. Each
 * getter and setter pair carries the same w_2 key (for example "build_number"), and @Keep keeps
 * the class and its members through code shrinking.
 */
package com.elrivik.tamilandastickers.model;

import androidx.annotation.Keep;

import m5.w_2;

@Keep
public class AppUpdate {
    private String version;
    private int buildNumber;
    private String message;
    private boolean isForced;

    @w_2("build_number")
    public int getBuildNumber() {
        return buildNumber;
    }

    /**
     * The key is "is_forced", while the accessors are named getForced and setForced, not isForced.
     */
    @w_2("is_forced")
    public boolean getForced() {
        return isForced;
    }

    @w_2("message")
    public String getMessage() {
        return message;
    }

    @w_2("version")
    public String getVersion() {
        return version;
    }

    @w_2("build_number")
    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    @w_2("is_forced")
    public void setForced(boolean forced) {
        isForced = forced;
    }

    @w_2("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @w_2("version")
    public void setVersion(String version) {
        this.version = version;
    }
}
