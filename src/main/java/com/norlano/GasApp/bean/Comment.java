/*
 * Extends the station comment type with a numeric score and an avatar URL string.
 */
package com.norlano.GasApp.bean;

/**
 * 评论（headURL 为头像）
 */
public class Comment extends GasStationComment {
    /**
     * A float that stays 0 when never set.
     */
    private float score;
    private String headURL;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }
}
