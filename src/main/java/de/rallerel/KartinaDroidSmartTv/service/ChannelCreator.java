/*
 * Parcelable creator for Channel: createFromParcel rebuilds a Channel through its Parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel> {
    @Override
    public Channel createFromParcel(Parcel parcel) {
        return new Channel(parcel);
    }

    @Override
    public Channel[] newArray(int size) {
        return new Channel[size];
    }
}
