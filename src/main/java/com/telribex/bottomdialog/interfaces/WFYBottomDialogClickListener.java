/*
 * Callback that receives the key and value of a tapped dialog row.
 */
package com.telribex.bottomdialog.interfaces;

/**
 * 点击事件接口
 */

public interface WFYBottomDialogClickListener {
    void onClick(String key, int value);
}
