/*
 * Cancels ToastUtil's shared longToast, if one has been created, when the handler runs this task.
 */
package com.calnedor.dfwc.popup;

final class LongToastCanceler implements Runnable {
    @Override
    public void run() {
        if (ToastUtil.longToast != null) {
            ToastUtil.longToast.cancel();
        }
    }
}
