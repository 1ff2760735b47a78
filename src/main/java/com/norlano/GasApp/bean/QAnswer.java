/*
 * Wraps a QuestionAnswer with its own isLike flag, read and written through isIsLike and
 * setIsLike. This flag is a separate field from the isLike inside the wrapped QuestionAnswer, so
 * setting one leaves the other unchanged.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

public class QAnswer implements Serializable {
    private QuestionAnswer data;
    private boolean isLike;

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public QuestionAnswer getData() {
        return data;
    }

    public void setData(QuestionAnswer data) {
        this.data = data;
    }
}
