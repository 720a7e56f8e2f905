/*
 * Gathers title-detail inputs that arrive through separate LiveData sources and publishes them as
 * one TitleDetailPrimaryData once all are present. Each instance is bound to one source; when
 * called, it copies that source's current value from the store into its Ref slot, so instances
 * given the same Ref objects build up a shared snapshot between calls. After every update it
 * checks the whole snapshot, and when it is complete it sets result and then marks
 * store.loadCompleted. This class never clears a slot, so once complete, any later update to any
 * source re-publishes the full set.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTicketInfo
import kotlin.jvm.internal.Ref

/**
 * 作品詳細の必須データ結合用Function
 */
internal class TitleDetailPrimaryCombiner(
    private val source: LiveData<*>,
    private val store: TitleDetailViewModel,
    private val titleRef: Ref.ObjectRef<Title?>,
    private val displayEpisodeListRef: Ref.ObjectRef<List<Episode>?>,
    private val eventListRef: Ref.ObjectRef<List<EventInfo>?>,
    private val viewedEpisodeListRef: Ref.ObjectRef<List<Episode>?>,
    private val titleTicketInfoRef: Ref.ObjectRef<TitleTicketInfo?>,
    private val genreListRef: Ref.ObjectRef<List<Genre>?>,
    private val isHiddenShowAllEpisodeRef: Ref.ObjectRef<Boolean?>,
    private val isHiddenEpisodeEvdaNorRef: Ref.ObjectRef<Boolean?>,
    private val comicDetailListRef: Ref.ObjectRef<List<ComicDetail>?>,
    private val displayComicListRef: Ref.ObjectRef<List<ComicDetail>?>,
    private val viewedComicListRef: Ref.ObjectRef<List<ComicDetail>?>,
    private val isHiddenShowAllComicRef: Ref.ObjectRef<Boolean?>,
    private val isHiddenComicEvdaNorRef: Ref.ObjectRef<Boolean?>,
    private val isNoTicketEpisodesRef: Ref.ObjectRef<Boolean?>,
    private val result: MediatorLiveData<TitleDetailPrimaryData>
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The when matches source against the store's LiveData instances with equals; a source
        // matching none leaves every slot unchanged but still runs the completeness check.
        when (source) {
            // Each branch stores the value as it is now, which may be null; a null overwrites a
            // previously filled slot and holds back publishing.
            store.titleMediator -> titleRef.element = store.titleMediator.value
            store.displayEpisodeList -> displayEpisodeListRef.element = store.displayEpisodeList.value
            store.eventList -> eventListRef.element = store.eventList.value
            store.viewedEpisodeList -> viewedEpisodeListRef.element = store.viewedEpisodeList.value
            store.titleTicketInfo -> titleTicketInfoRef.element = store.titleTicketInfo.value
            store.genreList -> genreListRef.element = store.genreList.value
            store.isHiddenShowAllEpisode -> isHiddenShowAllEpisodeRef.element = store.isHiddenShowAllEpisode.value
            store.isHiddenEpisodeEvdaNor -> isHiddenEpisodeEvdaNorRef.element = store.isHiddenEpisodeEvdaNor.value
            store.comicDetailList -> comicDetailListRef.element = store.comicDetailList.value
            store.displayComicList -> displayComicListRef.element = store.displayComicList.value
            store.viewedComicList -> viewedComicListRef.element = store.viewedComicList.value
            store.isHiddenShowAllComic -> isHiddenShowAllComicRef.element = store.isHiddenShowAllComic.value
            store.isHiddenComicEvdaNor -> isHiddenComicEvdaNorRef.element = store.isHiddenComicEvdaNor.value
            store.isNoTicketEpisodes -> isNoTicketEpisodesRef.element = store.isNoTicketEpisodes.value
        }
        val title = titleRef.element
        if (title != null &&
            displayEpisodeListRef.element != null &&
            eventListRef.element != null &&
            viewedEpisodeListRef.element != null &&
            genreListRef.element != null &&
            isHiddenShowAllEpisodeRef.element != null &&
            isHiddenEpisodeEvdaNorRef.element != null &&
            comicDetailListRef.element != null &&
            displayComicListRef.element != null &&
            viewedComicListRef.element != null &&
            isHiddenShowAllComicRef.element != null &&
            isHiddenComicEvdaNorRef.element != null &&
            isNoTicketEpisodesRef.element != null &&
            (title.titleTicketEnabled == 0 || titleTicketInfoRef.element != null)
        ) {
            // Each !! rests on the matching null check in the condition above.
            result.value = TitleDetailPrimaryData(
                title,
                displayEpisodeListRef.element!!,
                eventListRef.element!!,
                viewedEpisodeListRef.element!!,
                titleTicketInfoRef.element,
                genreListRef.element!!,
                isHiddenShowAllEpisodeRef.element!!,
                isHiddenEpisodeEvdaNorRef.element!!,
                comicDetailListRef.element!!,
                displayComicListRef.element!!,
                viewedComicListRef.element!!,
                isHiddenShowAllComicRef.element!!,
                isHiddenComicEvdaNorRef.element!!,
                isNoTicketEpisodesRef.element!!
            )
            // loadCompleted becomes true only after result holds a full snapshot, and is set to
            // true again on every later publish.
            store.loadCompleted.value = true
        }
    }

}
