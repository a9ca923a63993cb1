/*
 * Pairs an int photo id with its PicData image set, and toString prints both.
 */
package com.calnedor.dfwc.model;

public class UserPhotoBean {
    public int photoId;
    public PicData photoInfos;

    @Override
    public String toString() {
        return "UserPhotoBean{" +
                "photoId=" + photoId +
                ", photoInfos=" + photoInfos +
                '}';
    }
}
