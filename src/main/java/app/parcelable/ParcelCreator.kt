/*
 * Acts as one Parcelable.Creator for many unrelated types. The type index fixed at construction
 * chooses both the object rebuilt from a parcel and the element type of arrays made for it. Most
 * branches hand the parcel to the target class's own constructor; a few read their fields here,
 * and index 27 walks a safe-parcel object to rebuild a RemoteMessage. Each index must mean the
 * same class in createFromParcel and newArray. Any index not listed, including negatives, falls
 * through to AdItem.
 */
package app.parcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.amoad.AdItem
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.messaging.RemoteMessage
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData

/**
 * type is read on every call, so one instance serves exactly one class.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? =
        when (type) {
            0 -> {
                // The string is read before the int, the reverse of the constructor's argument
                // order, so the writer must put the string first. A null string throws here.
                val value = parcel.readString()!!
                AppInfoTable(parcel.readInt(), value)
            }
            // Each of these classes reads its own fields from the parcel, so the stored field
            // order is set by that class.
            1 -> EventMessage(parcel)
            2 -> PictureFrame(parcel)
            3 -> VorbisComment(parcel)
            4 -> IcyHeaders(parcel)
            5 -> IcyInfo(parcel)
            6 -> ApicFrame(parcel)
            7 -> BinaryFrame(parcel)
            8 -> ChapterFrame(parcel)
            9 -> ChapterTocFrame(parcel)
            10 -> CommentFrame(parcel)
            11 -> GeobFrame(parcel)
            12 -> InternalFrame(parcel)
            13 -> MlltFrame(parcel)
            14 -> PrivFrame(parcel)
            15 -> TextInformationFrame(parcel)
            16 -> UrlLinkFrame(parcel)
            17 -> MdtaMetadataEntry(parcel)
            18 -> MotionPhotoMetadata(parcel)
            19 -> SmtaMetadataEntry(parcel)
            20 -> PrivateCommand(parcel)
            21 -> SpliceInsertCommand(parcel)
            // SpliceNullCommand carries no fields, so nothing is read and the parcel position
            // stays where it was.
            22 -> SpliceNullCommand()
            23 -> SpliceScheduleCommand(parcel)
            // The two longs are passed in the order they are read. Swapping them in the writer
            // would silently swap the constructor's arguments.
            24 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
            // Three ints, passed in parcel order as the dialog data's constructor arguments.
            25 -> TorveNorDialogData(parcel.readInt(), parcel.readInt(), parcel.readInt())
            // A different VorbisComment from index 3: this one comes from exoplayer's vorbis
            // package rather than flac.
            26 -> com.google.android.exoplayer2.metadata.vorbis.VorbisComment(parcel)
            27 -> {
                // validateObjectHeader returns the parcel position where this object ends, which
                // bounds the field loop below.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header. toChar keeps only its low 16 bits, and
                    // that value is what gets compared with 2.
                    val header = parcel.readInt()
                    // field id 2 holds the message bundle; everything else is skipped
                    if (header.toChar() != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, header)
                        continue
                    }
                    // If field 2 appears more than once the last bundle read wins. If it never
                    // appears, RemoteMessage gets a null bundle.
                    bundle = SafeParcelReader.createBundle(parcel, header)
                }
                // ensureAtEnd throws unless the loop stopped exactly at end, so a field that
                // overruns the object fails here instead of shifting later reads.
                SafeParcelReader.ensureAtEnd(parcel, end)
                RemoteMessage(bundle)
            }
            else -> AdItem(parcel)
        }

    /**
     * newArray mirrors the index table of createFromParcel so Parcel gets arrays of the right
     * element type. The unchecked cast changes only the static type; each runtime array keeps its
     * own element class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (type) {
            0 -> arrayOfNulls<AppInfoTable>(size)
            1 -> arrayOfNulls<EventMessage>(size)
            2 -> arrayOfNulls<PictureFrame>(size)
            3 -> arrayOfNulls<VorbisComment>(size)
            4 -> arrayOfNulls<IcyHeaders>(size)
            5 -> arrayOfNulls<IcyInfo>(size)
            6 -> arrayOfNulls<ApicFrame>(size)
            7 -> arrayOfNulls<BinaryFrame>(size)
            8 -> arrayOfNulls<ChapterFrame>(size)
            9 -> arrayOfNulls<ChapterTocFrame>(size)
            10 -> arrayOfNulls<CommentFrame>(size)
            11 -> arrayOfNulls<GeobFrame>(size)
            12 -> arrayOfNulls<InternalFrame>(size)
            13 -> arrayOfNulls<MlltFrame>(size)
            14 -> arrayOfNulls<PrivFrame>(size)
            15 -> arrayOfNulls<TextInformationFrame>(size)
            16 -> arrayOfNulls<UrlLinkFrame>(size)
            17 -> arrayOfNulls<MdtaMetadataEntry>(size)
            18 -> arrayOfNulls<MotionPhotoMetadata>(size)
            19 -> arrayOfNulls<SmtaMetadataEntry>(size)
            20 -> arrayOfNulls<PrivateCommand>(size)
            21 -> arrayOfNulls<SpliceInsertCommand>(size)
            22 -> arrayOfNulls<SpliceNullCommand>(size)
            23 -> arrayOfNulls<SpliceScheduleCommand>(size)
            24 -> arrayOfNulls<TimeSignalCommand>(size)
            25 -> arrayOfNulls<TorveNorDialogData>(size)
            26 -> arrayOfNulls<com.google.android.exoplayer2.metadata.vorbis.VorbisComment>(size)
            27 -> arrayOfNulls<RemoteMessage>(size)
            else -> arrayOfNulls<AdItem>(size)
        } as Array<Any?>
}
