/*
 * Carries one public String title that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class TitleHolder {
    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
