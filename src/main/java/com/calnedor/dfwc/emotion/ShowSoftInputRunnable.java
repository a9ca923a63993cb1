/*
 * Posted by focusEditText, so the keyboard is requested for the EditText, with no flags, after its
 * focus request.
 */
package com.calnedor.dfwc.emotion;

class ShowSoftInputRunnable implements Runnable {

    final EmotionInputDetector detector;

    ShowSoftInputRunnable(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.inputMethodManager.showSoftInput(detector.editText, 0);
    }

}
