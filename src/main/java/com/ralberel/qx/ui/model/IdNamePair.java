package com.ralberel.qx.ui.model;

/**
 * A city as the service lists it: its id and its name.
 */
public class IdNamePair {

    private final int code;
    private final String name;

    public IdNamePair(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
