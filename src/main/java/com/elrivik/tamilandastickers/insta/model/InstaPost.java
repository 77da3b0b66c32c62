package com.elrivik.tamilandastickers.insta.model;

import androidx.annotation.Keep;

/**
 * A post whose selected items are saved; its id names the saved files.
 */
@Keep
public final class InstaPost {

    /**
     * Saved file names begin with this id and an underscore: id "p1" gives names starting "p1_".
     */
    private String postId = "";

    public final String getPostId() {
        return this.postId;
    }

    public final void setPostId(String postId) {
        this.postId = postId;
    }
}
