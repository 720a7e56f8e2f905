/*
 * Holds three ints for a dialog and carries them across a Parcel. createFromParcel reads them in
 * the same order writeToParcel writes them: bonusId, index, lastIndex.
 */
package com.calvotor.mage2.ui.common.dialog.torveNor

import android.os.Parcel
import android.os.Parcelable

data class TorveNorDialogData(
    val bonusId: Int,
    val index: Int,
    val lastIndex: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorveNorDialogData> = object : Parcelable.Creator<TorveNorDialogData> {
            override fun createFromParcel(parcel: Parcel): TorveNorDialogData =
                TorveNorDialogData(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<TorveNorDialogData?> = arrayOfNulls(size)
        }
    }

    /**
     * Any field added or reordered here must be matched in createFromParcel, or the values land in
     * the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bonusId)
        out.writeInt(index)
        out.writeInt(lastIndex)
    }

    override fun describeContents(): Int = 0
}
