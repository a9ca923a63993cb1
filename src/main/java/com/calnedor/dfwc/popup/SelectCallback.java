/*
 * Receives the adapter position of the option the user tapped.
 */
package com.calnedor.dfwc.popup;

public interface SelectCallback {
    void onSelect(int position);
}
