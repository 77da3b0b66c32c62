/*
 * Describes a banner with an image, a title, an action with its data and a sub-action, a bucket
 * name, and optional child banners of the same type, so banners can nest as a tree. Each accessor
 * pair shares a snake_case w_2 key, and Serializable lets a whole tree be passed on as one object.
 */
package com.elrivik.tamilandastickers.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import m5.w_2;

@Keep
public class Banner implements Serializable {
    private String image;
    private String title;
    private String action;
    /**
     * The field keeps the snake_case name sub_action, while its accessors use camel case.
     */
    private String sub_action;
    private String actionData;
    private String bucketName;
    /**
     * Stays null until setSubBanners is called, so code that walks the tree must check for null
     * before iterating.
     */
    private Banner[] subBanners;

    @w_2("bucket_name")
    public String getBucketName() {
        return bucketName;
    }

    @w_2("sub_action")
    public String getSubAction() {
        return sub_action;
    }

    @w_2("action")
    public String getAction() {
        return action;
    }

    @w_2("action_data")
    public String getActionData() {
        return actionData;
    }

    @w_2("image")
    public String getImage() {
        return image;
    }

    @w_2("title")
    public String getTitle() {
        return title;
    }

    @w_2("sub_banners")
    public Banner[] getSubBanners() {
        return subBanners;
    }

    @w_2("bucket_name")
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    @w_2("sub_action")
    public void setSubAction(String sub_action) {
        this.sub_action = sub_action;
    }

    @w_2("action")
    public void setAction(String action) {
        this.action = action;
    }

    @w_2("action_data")
    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    @w_2("image")
    public void setImage(String image) {
        this.image = image;
    }

    @w_2("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @w_2("sub_banners")
    public void setSubBanners(Banner[] subBanners) {
        this.subBanners = subBanners;
    }
}
