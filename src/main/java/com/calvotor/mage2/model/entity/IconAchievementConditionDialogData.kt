/*
 * Carries the text, deadline, counts and per-condition list for an icon unlock dialog as a
 * Parcelable. The nested ProfileIconUnlockConditionData entries are written inline by this class
 * rather than through a generic list writer. The reader must therefore pull the same scalar fields
 * first, then a count, then that many entries through the nested CREATOR.
 */
package com.calvotor.mage2.model.entity

import android.os.Parcel
import android.os.Parcelable

data class IconAchievementConditionDialogData(
	val unlockConditionText: String,
	val unlockFinishTime: String,
	val unlockTotalCount: Int,
	val unlockViewedCount: Int,
	val unlockConditionType: Int,
	val unlockConditionList: ArrayList<ProfileIconUnlockConditionData>,
) : Parcelable {
	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IconAchievementConditionDialogData) return false
		return unlockConditionText == other.unlockConditionText &&
				unlockFinishTime == other.unlockFinishTime &&
				unlockTotalCount == other.unlockTotalCount &&
				unlockViewedCount == other.unlockViewedCount &&
				unlockConditionType == other.unlockConditionType &&
				unlockConditionList == other.unlockConditionList
	}

	/**
	 * Follows the same (result + hash) * 31 folding for the scalar fields. The list's hash, which
	 * depends on its elements and their order, is added last.
	 */
	override fun hashCode(): Int {
		var result = unlockConditionText.hashCode() * 31
		result = (result + unlockFinishTime.hashCode()) * 31
		result = (result + unlockTotalCount.hashCode()) * 31
		result = (result + unlockViewedCount.hashCode()) * 31
		result = (result + unlockConditionType.hashCode()) * 31
		return unlockConditionList.hashCode() + result
	}

	override fun toString() = "IconAchievementConditionDialogData(" +
			"unlockConditionText=${unlockConditionText}, " +
			"unlockFinishTime=${unlockFinishTime}, " +
			"unlockTotalCount=${unlockTotalCount}, " +
			"unlockViewedCount=${unlockViewedCount}, " +
			"unlockConditionType=${unlockConditionType}, " +
			"unlockConditionList=${unlockConditionList}" +
			")"

	/**
	 * The write order must match createFromParcel exactly, because the parcel carries no field
	 * names.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.unlockConditionText)
		out.writeString(this.unlockFinishTime)
		out.writeInt(this.unlockTotalCount)
		out.writeInt(this.unlockViewedCount)
		out.writeInt(this.unlockConditionType)
		// The size goes before the elements so that the reader knows how many to read. An empty
		// list writes just 0.
		out.writeInt(this.unlockConditionList.size)
		this.unlockConditionList.forEach {
			// Each element writes only its own name and int, with no type tag or null marker. For
			// example, a list of two writes 2 followed by two string/int pairs.
			it.writeToParcel(out, flags)
		}
	}

	companion object {
		private class ParcelCreator : Parcelable.Creator<IconAchievementConditionDialogData> {
			override fun createFromParcel(parcel: Parcel): IconAchievementConditionDialogData? {
				return IconAchievementConditionDialogData(
					unlockConditionText = parcel.readString() ?: throw NullPointerException(),
					unlockFinishTime = parcel.readString() ?: throw NullPointerException(),
					unlockTotalCount = parcel.readInt(),
					unlockViewedCount = parcel.readInt(),
					unlockConditionType = parcel.readInt(),
					unlockConditionList = ArrayList<ProfileIconUnlockConditionData>().apply {
						// Reads the count, then builds exactly that many entries directly from the
						// parcel through ProfileIconUnlockConditionData.CREATOR.
						repeat(parcel.readInt()) {
							add(
								ProfileIconUnlockConditionData.CREATOR.createFromParcel(parcel)
							)
						}
					},
				)
			}

			override fun newArray(size: Int): Array<IconAchievementConditionDialogData?> {
				return arrayOfNulls(size)
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<IconAchievementConditionDialogData> = ParcelCreator()
	}
}
