/*
 * Holds the complete primary title-detail snapshot that TitleDetailPrimaryCombiner publishes once
 * every required input has arrived.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo

/**
 * Equality covers all fourteen properties; titleTicketInfo alone is nullable because it is
 * required only when the title's titleTicketEnabled is non-zero.
 */
data class TitleDetailPrimaryData(
    val title: Title,
    val displayEpisodeList: List<Episode>,
    val eventList: List<EventInfo>,
    val viewedEpisodeList: List<Episode>,
    val titleTicketInfo: TitleTicketInfo?,
    val genreList: List<Genre>,
    val isHiddenShowAllEpisode: Boolean,
    val isHiddenEpisodeEvdaNor: Boolean,
    val comicDetailList: List<ComicDetail>,
    val displayComicList: List<ComicDetail>,
    val viewedComicList: List<ComicDetail>,
    val isHiddenShowAllComic: Boolean,
    val isHiddenComicEvdaNor: Boolean,
    val isNoTicketEpisodes: Boolean
)
