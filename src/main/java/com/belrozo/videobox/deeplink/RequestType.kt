/*
 * Lists the request kinds, each with a Long code (0 for none, 1 shl 0 = 1 for deep link), and
 * passes them through a Parcel by ordinal rather than by code.
 */
package com.belrozo.videobox.deeplink

import android.os.Parcel
import android.os.Parcelable

enum class RequestType(val value: Long) : Parcelable {
    RequestTypeNone(0L),
    RequestTypeDeepLink(1L shl 0);


    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun fromNumber(v : Long) : RequestType{
            return RequestType.values().first { it.value == v }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RequestType> = object : Parcelable.Creator<RequestType> {
            override fun createFromParcel(parcel: Parcel): RequestType {
                // Reads back the ordinal that writeToParcel wrote, so both sides need the same
                // constant order.
                return RequestType.values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<RequestType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
