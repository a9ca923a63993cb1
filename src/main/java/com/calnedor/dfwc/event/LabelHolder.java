/*
 * Carries one public String label that the constructor sets.
 */
package com.calnedor.dfwc.event;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
