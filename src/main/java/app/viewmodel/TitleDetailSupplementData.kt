/*
 * Holds optional title-detail extras as mutable nullable fields, with equality written out by hand
 * over the same five fields that hashCode and toString use. Two instances with equal field values
 * compare equal and hash alike. Because the fields are var, changing one after an instance is
 * placed in a hash-based collection changes its hash.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.MediaBanner
import com.calvotor.mage2.generated.model.Title

class TitleDetailSupplementData {
    var authorTitleList: List<Title>? = null
    var recommendTitleList: List<Title>? = null
    var eventList: List<EventInfo>? = null
    var pointBackText: String? = null
    var mediaBanner: MediaBanner? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleDetailSupplementData) return false
        // Lists compare by content, so separately built lists with equal elements match.
        if (authorTitleList != other.authorTitleList) return false
        if (recommendTitleList != other.recommendTitleList) return false
        if (eventList != other.eventList) return false
        if (pointBackText != other.pointBackText) return false
        if (mediaBanner != other.mediaBanner) return false
        return true
    }

    override fun hashCode(): Int {
        // equals accepts nulls, and hashCode treats any null field as 0,
        // so instances can be hashed before every field is set.
        var result = authorTitleList?.hashCode() ?: 0
        // Each step multiplies by 31 before adding, so field order matters: swapping two fields'
        // values generally changes the hash.
        result = 31 * result + (recommendTitleList?.hashCode() ?: 0)
        result = 31 * result + (eventList?.hashCode() ?: 0)
        result = 31 * result + (pointBackText?.hashCode() ?: 0)
        result = 31 * result + (mediaBanner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleDetailSupplementData(authorTitleList=$authorTitleList, recommendTitleList=$recommendTitleList, " +
            "eventList=$eventList, pointBackText=$pointBackText, mediaBanner=$mediaBanner)"
    }
}
