/*
 * Holds the data for a comic reservation dialog and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and ParcelCreator reads them back
 * in that same order. pointBack goes into the parcel behind a presence flag. callerScreen is
 * stored in the object as 1–3 but travels in the parcel as a screen-name string. equals, hashCode
 * and toString are written out by hand and cover every field.
 */
package com.calvotor.mage2.model.entity

import android.os.Parcel
import android.os.Parcelable
import enums.EnumHashes
import app.util3.ParamChecks

data class ComicReservationDialogData(
	val comicId: Int,
	val titleId: Int,
	val comicName: String,
	val authorText: String,
	val coverImageUrl: String,
	val accountPoint: Int,
	val point: Int,
	val startTime: String,
	val pointBack: Int?,
	val campaignText: String?,
	val volume: String,
	// 1 = TITLE_DETAIL, 2 = COMIC_LIST, 3 = COMIC_DETAIL
	val callerScreen: Int,
) : Parcelable {
	/**
	 * Runs for every instance, including those rebuilt in createFromParcel, so ParamChecks sees
	 * each callerScreen value.
	 */
	init {
		ParamChecks.checkParam(callerScreen, "callerScreen")
	}

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ComicReservationDialogData) return false
		return comicId == other.comicId &&
				titleId == other.titleId &&
				comicName == other.comicName &&
				authorText == other.authorText &&
				coverImageUrl == other.coverImageUrl &&
				accountPoint == other.accountPoint &&
				point == other.point &&
				startTime == other.startTime &&
				pointBack == other.pointBack &&
				campaignText == other.campaignText &&
				volume == other.volume &&
				callerScreen == other.callerScreen
	}

	/**
	 * Each field is folded in as (result + hash) * 31, with a null field counting as 0. The hash
	 * that EnumHashes gives for callerScreen is added last and is not multiplied.
	 */
	override fun hashCode(): Int {
		var result = comicId.hashCode() * 31
		result = (result + titleId.hashCode()) * 31
		result = (result + comicName.hashCode()) * 31
		result = (result + authorText.hashCode()) * 31
		result = (result + coverImageUrl.hashCode()) * 31
		result = (result + accountPoint.hashCode()) * 31
		result = (result + point.hashCode()) * 31
		result = (result + startTime.hashCode()) * 31
		result = (result + (pointBack?.hashCode() ?: 0)) * 31
		result = (result + (campaignText?.hashCode() ?: 0)) * 31
		result = (result + volume.hashCode()) * 31
		return EnumHashes.hashCodeOf(callerScreen) + result
	}

	/**
	 * Prints callerScreen as its screen name. A value outside 1–3 prints the text "null" here,
	 * while writeToParcel throws for the same value.
	 */
	override fun toString() = "ComicReservationDialogData(" +
			"comicId=${comicId}, " +
			"titleId=${titleId}, " +
			"comicName=${comicName}, " +
			"authorText=${authorText}, " +
			"coverImageUrl=${coverImageUrl}, " +
			"accountPoint=${accountPoint}, " +
			"point=${point}, " +
			"startTime=${startTime}, " +
			"pointBack=${pointBack}, " +
			"campaignText=${campaignText}, " +
			"volume=${volume}, " +
			"callerScreen=${
				when (callerScreen) {
					1 -> "TITLE_DETAIL"
					2 -> "COMIC_LIST"
					3 -> "COMIC_DETAIL"
					else -> "null"
				}
			}" +
			")"

	/**
	 * This write order is the parcel layout, and createFromParcel must read the same types in the
	 * same order, so adding or moving a field means changing both methods.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(this.comicId)
		out.writeInt(this.titleId)
		out.writeString(this.comicName)
		out.writeString(this.authorText)
		out.writeString(this.coverImageUrl)
		out.writeInt(this.accountPoint)
		out.writeInt(this.point)
		out.writeString(this.startTime)
		// The flag comes first so the reader knows whether a second int follows: null writes only
		// 0, and pointBack = 50 writes 1 and then 50.
		this.pointBack.let {
			if (it == null) {
				out.writeInt(0)
			} else {
				out.writeInt(1)
				out.writeInt(it)
			}
		}
		// No flag is needed here because writeString accepts null and readString returns it.
		out.writeString(this.campaignText)
		out.writeString(this.volume)
		// callerScreen is written as a name, so 2 becomes "COMIC_LIST". Any value other than 1, 2
		// or 3 throws at this point.
		out.writeString(
			when (callerScreen) {
				1 -> "TITLE_DETAIL"
				2 -> "COMIC_LIST"
				3 -> "COMIC_DETAIL"
				else -> throw NullPointerException()
			}
		)
	}

	companion object {
		private class ParcelCreator : Parcelable.Creator<ComicReservationDialogData> {
			/**
			 * Reads in write order. A null for any non-nullable string, or an unrecognised
			 * callerScreen name, throws NullPointerException instead of building an instance.
			 */
			override fun createFromParcel(parcel: Parcel): ComicReservationDialogData? {
				return ComicReservationDialogData(
					comicId = parcel.readInt(),
					titleId = parcel.readInt(),
					comicName = parcel.readString() ?: throw NullPointerException(),
					authorText = parcel.readString() ?: throw NullPointerException(),
					coverImageUrl = parcel.readString() ?: throw NullPointerException(),
					accountPoint = parcel.readInt(),
					point = parcel.readInt(),
					startTime = parcel.readString() ?: throw NullPointerException(),
					pointBack = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					campaignText = parcel.readString(),
					volume = parcel.readString() ?: throw NullPointerException(),
					callerScreen = when (parcel.readString()) {
						"TITLE_DETAIL" -> 1
						"COMIC_LIST" -> 2
						"COMIC_DETAIL" -> 3
						else -> throw NullPointerException()
					}
				)
			}

			override fun newArray(size: Int): Array<ComicReservationDialogData?> {
				return arrayOfNulls(size)
			}
		}

		@JvmField
		val CREATOR: Parcelable.Creator<ComicReservationDialogData> = ParcelCreator()
	}
}
