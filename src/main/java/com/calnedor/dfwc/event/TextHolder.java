/*
 * Holds a String fixed at construction and read through getText.
 */
package com.calnedor.dfwc.event;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
