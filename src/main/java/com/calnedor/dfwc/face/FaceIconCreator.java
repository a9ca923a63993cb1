package com.calnedor.dfwc.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator used as FaceIcon.CREATOR. Its Object-typed methods return FaceIcon instances.
 */
final class FaceIconCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        // Delegates to FaceIcon(Parcel), so the read order is defined there, not here.
        return readFaceIcon(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newFaceIconArray(size);
    }

    /**
     * Read from a Parcel the contents of a FaceIcon that was written to that Parcel
     * by FaceIcon.writeToParcel().
     *
     * @param source The Parcel containing the serialized contents of the FaceIcon.
     *
     * @return faceIcon The FaceIcon object that was deserialized from the Parcel.
     */
    public FaceIcon readFaceIcon(Parcel source) {
        return new FaceIcon(source);
    }

    /**
     * Generate a new array of FaceIcon objects.  These objects will initially
     * be NULL.
     *
     * @param size The size of the array.
     *
     * @return array An array of type FaceIcon with all elements NULL.
     */
    public FaceIcon[] newFaceIconArray(int size) {
        return new FaceIcon[size];
    }
}
