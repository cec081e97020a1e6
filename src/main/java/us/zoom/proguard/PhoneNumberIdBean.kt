/*
 * Parcelable record of a phone number with add and remove times, a review flag and a drawable id.
 * writeToParcel and PhoneNumberIdBeanCreator must keep the same order: two longs, the string, the
 * flag as an int, then the icon id.
 */
package us.zoom.proguard

import android.os.Parcel
import android.os.Parcelable
import us.zoom.videomeetings.R

data class PhoneNumberIdBean(
    val addTime: Long,
    val removeTime: Long,
    val phoneNumber: String,
    val unreviewed: Boolean,
    val iconRes: Int = R.drawable.zm_sip_ic_record_voicemail,
) : Parcelable {
    override fun describeContents(): Int {
        return DEFAULT_FLAG
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(addTime)
        parcel.writeLong(removeTime)
        parcel.writeString(phoneNumber)
        // The boolean goes out as an int: true writes 1, and createFromParcel reads any nonzero
        // value as true.
        parcel.writeInt(if (unreviewed) 1 else 0)
        parcel.writeInt(iconRes)
    }

    object PhoneNumberIdBeanCreator : Parcelable.Creator<PhoneNumberIdBean> {
        override fun createFromParcel(parcel: Parcel): PhoneNumberIdBean {
            return PhoneNumberIdBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PhoneNumberIdBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = PhoneNumberIdBeanCreator

        const val DEFAULT_FLAG = 0
    }
}
