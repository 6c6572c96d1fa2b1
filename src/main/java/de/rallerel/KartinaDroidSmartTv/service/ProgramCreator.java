/*
 * Parcelable creator for Program: createFromParcel rebuilds a Program through its Parcel
 * constructor, and newArray allocates a typed array of the given size.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramCreator implements Parcelable.Creator<Program> {
    @Override
    public Program createFromParcel(Parcel parcel) {
        return new Program(parcel);
    }

    @Override
    public Program[] newArray(int size) {
        return new Program[size];
    }
}
