/*
 * Weather display data as four strings: an image reference, a description, a temperature kept as
 * text and the xiche value, each with a plain getter and setter.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 天气
 */
public class Weather implements Serializable {
    private String img;
    private String info;
    /**
     * temperature is a String, so any unit or range text is kept exactly as received.
     */
    private String temperature;
    private String xiche;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getXiche() {
        return xiche;
    }

    public void setXiche(String xiche) {
        this.xiche = xiche;
    }
}
