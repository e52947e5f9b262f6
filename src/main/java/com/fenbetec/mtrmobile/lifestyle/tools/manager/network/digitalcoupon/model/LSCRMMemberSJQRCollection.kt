/*
 * Holds a return code, display message, error text and timestamp, and moves them through an
 * Android Parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class LSCRMMemberSJQRCollection() : Parcelable {
    var returnCode : Int = 0
    var displayMessage : String = ""
    var error : String = ""
    var datetime : Date = Date()

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every field.
     */
    constructor(parcel: Parcel) : this() {
        returnCode = parcel.readInt()
        // A null string read from the parcel becomes the text "null" through toString.
        displayMessage = parcel.readString().toString()
        error = parcel.readString().toString()
        // The date travels as epoch milliseconds.
        datetime = Date(parcel.readLong())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(returnCode)
        parcel.writeString(displayMessage)
        parcel.writeString(error)
        parcel.writeLong(datetime.time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LSCRMMemberSJQRCollection> {
        override fun createFromParcel(parcel: Parcel): LSCRMMemberSJQRCollection {
            return LSCRMMemberSJQRCollection(parcel)
        }

        override fun newArray(size: Int): Array<LSCRMMemberSJQRCollection?> {
            return arrayOfNulls(size)
        }
    }


}
