package com.calnedor.dfwc;

import rx.functions.Action0;

/** Marks the avatar as uploading when its upload starts, so a submit meanwhile waits for it. */
class RegisterUploadStartAction implements Action0 {
    final RegisterInfoNew registerInfo;
    final String imagePath;

    RegisterUploadStartAction(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
        this.imagePath = registerInfo.imagePath;
    }

    @Override
    public void call() {
        registerInfo.uploadedImageUrls.put(imagePath, "uploading");
    }
}
