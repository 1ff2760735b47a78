/*
 * Minimal serializable station reference holding only an id and a name, both strings with no
 * validation.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;

/**
 * 加油站
 */
public class CompanyStation implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
