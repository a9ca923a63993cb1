/*
 * Pair of title and content strings that has setters but no getters.
 */
package com.calnedor.dfwc.model;

public class TitledText {
    private String title;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
