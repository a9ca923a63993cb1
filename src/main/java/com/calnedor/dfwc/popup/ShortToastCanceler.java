/*
 * Cancels ToastUtil's shared shortToast, if one exists, when the delayed handler runs this task.
 */
package com.calnedor.dfwc.popup;

final class ShortToastCanceler implements Runnable {
    @Override
    public void run() {
        if (ToastUtil.shortToast != null) {
            ToastUtil.shortToast.cancel();
        }
    }
}
