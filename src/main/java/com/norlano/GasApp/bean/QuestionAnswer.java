/*
 * Holds an AnswerData together with an isLike flag, and exposes the flag through two accessor
 * pairs.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class QuestionAnswer implements Serializable{
    private boolean isLike;
    private AnswerData data;

    /**
     * isLike() with setLike, and isIsLike() with setIsLike, both read and write this same field. A
     * value set through either pair is visible through the other.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public AnswerData getData() {
        return data;
    }

    public void setData(AnswerData data) {
        this.data = data;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }
}
