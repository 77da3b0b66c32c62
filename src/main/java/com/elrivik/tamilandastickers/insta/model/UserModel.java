/*
 * A plain Serializable record of a user's id, real name, user name and picture address. Every
 * field starts as an empty string rather than null.
 */
package com.elrivik.tamilandastickers.insta.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A user as the story screens know it; Serializable so it travels in an intent.
 */
@Keep
public final class UserModel implements Serializable {

    /**
     * StoryLoader puts this value into the stories URL as it is.
     */
    private String userId = "";
    private String realName = "";
    private String userName = "";
    private String image = "";

    public final String getUserId() {
        return this.userId;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setImage(String image) {
        this.image = image;
    }
}
