/*
 * Callback that carries an integer flag and a text from a dialog click.
 */
package com.calnedor.dfwc.interfaces;

/**
 * 用于DialogFragment点击事件监听
 */
public interface IDialogClickListener {

    void onClick(int flag, String text);
}
