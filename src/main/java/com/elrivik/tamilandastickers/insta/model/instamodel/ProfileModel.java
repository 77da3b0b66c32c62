/*
 * A Serializable record of a profile, passed as the "profile" extra into the profile screen, where
 * PostFetcher uses its id to build the posts URL. All four fields start as empty strings, so the
 * getters return null only if a setter was given null.
 */
package com.elrivik.tamilandastickers.insta.model.instamodel;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A profile to show: id, full name, user name and picture; Serializable so it travels in an intent.
 */
@Keep
public final class ProfileModel implements Serializable {

    /**
     * Goes into the URL unescaped. For example, id 42 gives the root followed by
     * "users/42/posts?cursor=".
     */
    private String id = "";
    private String name = "";
    private String username = "";
    private String hdProfilePic = "";

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getHdProfilePic() {
        return this.hdProfilePic;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setHdProfilePic(String hdProfilePic) {
        this.hdProfilePic = hdProfilePic;
    }
}
