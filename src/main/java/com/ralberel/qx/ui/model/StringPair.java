package com.ralberel.qx.ui.model;

import java.io.Serializable;

/**
 * One row of a query result: its description and its value. Serializable, because the result
 * list travels to ResultActivity in a Bundle.
 */
public class StringPair implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
