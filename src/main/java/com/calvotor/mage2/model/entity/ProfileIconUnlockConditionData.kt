/*
 * A Parcelable pairing a condition name with an int viewed marker. It is written and read only as
 * a string followed by an int. IconAchievementConditionDialogData relies on this two-field layout
 * to read its list entries inline.
 */
package com.calvotor.mage2.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ProfileIconUnlockConditionData(
	val nameText: String,
	val isViewed: Int,
) : Parcelable {
	override fun describeContents() = 0
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProfileIconUnlockConditionData) return false
		return nameText == other.nameText &&
				isViewed == other.isViewed
	}
	
	/**
	 * The int is added directly without hashing, so nameText "a" (hash 97) with isViewed 1 gives
	 * 97 * 31 + 1 = 3008.
	 */
	override fun hashCode() = nameText.hashCode() * 31 + isViewed
	
	override fun toString() = "ProfileIconUnlockConditionData(" +
			"nameText=${nameText}, " +
			"isViewed=${isViewed}" +
			")"
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.nameText)
		out.writeInt(this.isViewed)
	}
	
	companion object {
		private class ParcelCreator : Parcelable.Creator<ProfileIconUnlockConditionData> {
			override fun createFromParcel(parcel: Parcel): ProfileIconUnlockConditionData? {
				// A null nameText in the parcel throws NullPointerException rather than producing
				// an instance.
				return ProfileIconUnlockConditionData(
					nameText = parcel.readString()?:throw NullPointerException(),
					isViewed = parcel.readInt()
				)
			}
			
			override fun newArray(size: Int): Array<ProfileIconUnlockConditionData?> {
				return arrayOfNulls(size)
			}
		}
		
		@JvmField
		val CREATOR: Parcelable.Creator<ProfileIconUnlockConditionData> = ParcelCreator()
	}
}
