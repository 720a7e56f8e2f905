/*
 * Routes the title detail screen's callbacks through one function object. The selector fixed at
 * construction decides how the untyped argument is cast and what is done with it. Most branches
 * log an analytics event and then do one of three things: push a fragment through the fragment's
 * interaction, open the viewer, or show a dialog. Some branches instead subscribe a new
 * TitleDetailLambda with another selector to a LiveData once, so one callback leads into another.
 * Branches read and write shared state on the fragment's view model and its arguments bundle, and
 * every unmatched selector falls to the media banner check.
 */
package app.titledetail

import com.calvotor.mage2.R
import comic.reservation.dialog.ComicReservationCallerScreen
import comic.reservation.dialog.sendVolume
import app.comic.NoticeInfo
import app.comic.ComicRecord
import app.data.history.ContentKind
import app.data.history.DialogType
import app.data.history.MagazineLabel
import app.data.history.PlanTier
import app.data.history.TypedDescriptionEntity
import app.comic.list.TitleDetailFragment as ComicListFragment
import app.deeplink.SwitchLambda
import app.dialog.ItemRecoverDialog
import app.share.postTitleShare
import app.title.TitleFragmentBuilder
import app.util5.getStartOfDayJst
import androidx.fragment.app.DialogFragment
import titledetail.TitleDetailFragment
import app.network.LoadingInfo
import app.titledetail2.ComicDetailFragment
import livedata.combineLatest as combineLiveData
import app.ui.support.observeLiveDataOnce
import app.util.createIntBundle
import app.viewer.EpisodeFilter
import app.viewer.EventUrlResolver
import app.viewer.SupportPopupData
import app.viewer.ViewerLauncher
import app.viewmodel.FunctionObserver
import app.viewmodel.TitleDetailAcquisitionStatus
import app.viewmodel.TitleDetailPrimaryCombiner
import app.viewmodel.TitleDetailPrimaryData
import app.viewmodel.ToastViewModel
import analytics.AnalyticsEvent
import search.SearchResultFragment

import android.os.Bundle

import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.TitleTicketInfo

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Callbacks of [TitleDetailFragment]; [selector] chooses which one runs for the received value.
 */
class TitleDetailLambda(
    val fragment: TitleDetailFragment,
    val selector: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Each selector expects one concrete argument type, and an argument of another type throws at
     * the cast. Any selector outside 0 to 26, negative ones included, expects a LoadingInfo in the
     * default branch.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(p: Any?) {
        when (selector) {
            0 -> {
                val title = p as Title
                val lastReadEpisodeId = title.lastReadEpisodeId
                // A title with no last read episode passes -1. The second flag is false here,
                // while selector 11 calls the same method with true.
                fragment.observeFavorite(lastReadEpisodeId ?: -1, false)
            }
            // Opens the comic list for this title and asks it to jump first to the last read
            // comic, or -1 when there is none. The interaction is checked before any bundle is
            // built, so nothing is created while it is null.
            1 -> {
                val title = p as Title
                val lastReadComicId = title.lastReadComicId
                val comicId = lastReadComicId ?: -1
                val interaction = fragment.interaction
                if (interaction != null) {
                    val args = createIntBundle(fragment.titleId, comicId, "titleId", "comic_id_to_jump_first")
                    val comicList = ComicListFragment()
                    comicList.arguments = args
                    Navigation.showFragment(interaction, comicList, false, 6)
                }
            }
            2 -> {
                val tabType = p as ContentKind
                // Reads the latest title once and hands it to selector 0 for the first ContentKind
                // or selector 1 for the second, by ordinal. Any further kind does nothing.
                when (tabType.ordinal) {
                    0 -> {
                        fragment.viewModel.titleMediator.observeLiveDataOnce(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 0))
                    }
                    1 -> {
                        fragment.viewModel.titleMediator.observeLiveDataOnce(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 1))
                    }
                }
            }
            3 -> {
                val authors = p as Array<String>
                // The tap is logged before the interaction check, so it is recorded even when no
                // navigation follows.
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_AUTHORTEXT, null)
                // Exactly one author goes straight to search results for that name. Zero or
                // several authors open the author list with the whole array, so an empty array
                // also lands there.
                if (authors.size == 1) {
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        val author = authors[0]
                        val args = Bundle()
                        args.putInt("search_type", 6)
                        args.putString("search_word", author)
                        val searchResult = SearchResultFragment()
                        searchResult.arguments = args
                        Navigation.showFragment(interaction, searchResult, false, 6)
                    }
                } else {
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        val args = Bundle()
                        args.putStringArray("authors", authors)
                        val authorList = AuthorListFragment()
                        authorList.arguments = args
                        Navigation.showFragment(interaction, authorList, false, 6)
                    }
                }
            }
            4 -> {
                // Opens another title detail for the tapped title with no episode or comic to jump
                // to, transition source 0 and tab 0. Selector 12 builds the same bundle with
                // transition source 1.
                val title = p as Title
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_AUTHOR, mapOf(Pair("title", title.titleId)))
                val interaction = fragment.interaction
                if (interaction != null) {
                    val titleId = title.titleId
                    val args = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    args.putInt("ticket_notice", 0)
                    args.putInt("transition_source", 0)
                    args.putInt("tab_id", 0)
                    args.putBoolean("is_point_present_episode_on_top", false)
                    // createArgs is given the bundle, the comic jump key with -1 and the push
                    // notification flag false. The fragment it returns then receives that same
                    // bundle as its arguments.
                    val titleDetail = TitleFragmentBuilder.createArgs(args, "comic_id_to_jump_first", -1, "transition_from_reservation_push_notification", false)
                    titleDetail.arguments = args
                    Navigation.showFragment(interaction, titleDetail, false, 6)
                }
            }
            5 -> {
                val comic = p as ComicDetail
                val titleId = fragment.titleId
                val comicId = comic.comicId
                val volume = comic.volume
                // The event carries the volume and is logged before the interaction check. The
                // comic detail fragment then gets the title id, the comic id and the volume
                // string.
                fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_VOLUMEDETAIL, mapOf(Pair("title", fragment.titleId), Pair("volume", comic.volume)))
                val interaction = fragment.interaction
                if (interaction != null) {
                    val args = createIntBundle(titleId, comicId, "title_id", "open_comic_id")
                    args.putString("open_comic_volume", volume)
                    val comicDetailFragment = ComicDetailFragment()
                    comicDetailFragment.arguments = args
                    Navigation.showFragment(interaction, comicDetailFragment, false, 6)
                }
            }
            6 -> {
                val episode = p as Episode
                // Waits once for the current title, then hands control to SwitchLambda with
                // selector 17, this fragment and the tapped episode.
                fragment.viewModel.titleMediator.observeLiveDataOnce(fragment.viewLifecycleOwner, SwitchLambda(17, fragment, episode))
            }
            7 -> {
                val event = p as EventInfo
                val eventId = event.eventId
                val paidPoint = event.paidPoint
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_EVENT, mapOf(Pair("event", event.eventId)))
                // No navigation happens in this branch. The event id and its paid point go to
                // EventUrlResolver.postEvent after the tap is logged.
                EventUrlResolver.postEvent(eventId, paidPoint)
            }
            8 -> {
                val comicDetail = p as ComicDetail
                val badge = comicDetail.badge
                // The badge only selects which analytics event is logged: 2, 3 and 1 each map to
                // one event, and any other value logs none.
                if (badge != 2) {
                    if (badge != 3) {
                        if (badge == 1) {
                            fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BUY, mapOf(Pair("title", fragment.titleId), Pair("volume", comicDetail.volume)))
                        }
                    } else {
                        fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BOUGHT, mapOf(Pair("title", fragment.titleId), Pair("volume", comicDetail.volume)))
                    }
                } else {
                    fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_FREE, mapOf(Pair("title", fragment.titleId), Pair("volume", comicDetail.volume)))
                }
                // The viewer opens the comic for every badge value, after any logging.
                ViewerLauncher.openComicById(comicDetail.comicId, null, null, null, false)
            }
            9 -> {
                val title = p as Title
                // Indexes ContentKind by the current page index, so an index outside the enum's
                // range throws. The ordinal read back equals that index.
                val tabOrdinal = ContentKind.values()[fragment.viewModel.pageIndexState.intValue].ordinal
                val lazyDelegate = fragment.lazyDelegate
                when (tabOrdinal) {
                    // On the episode tab, the title continues from the next unread episode when it
                    // has one, and otherwise starts from the first episode. The fourth viewer
                    // argument is true only in the continue case.
                    0 -> {
                        val nextReadEpisodeId = title.nextReadEpisodeId
                        if (nextReadEpisodeId != null) {
                            fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_CONTINUE, mapOf(Pair("title", fragment.titleId)))
                            ViewerLauncher.openEpisodeWithOptions(nextReadEpisodeId, null, null, true, lazyDelegate, null, null, false, false, false, false, false)
                        } else {
                            fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_START, mapOf(Pair("title", fragment.titleId)))
                            ViewerLauncher.openEpisodeWithOptions(title.firstEpisodeId, null, null, false, lazyDelegate, null, null, false, false, false, false, false)
                        }
                    }
                    1 -> {
                        val nextReadComicId = title.nextReadComicId
                        // On the comic tab, a known next unread comic continues directly.
                        // Otherwise the first comic opens, as a trial read when isTrialAvailable
                        // is true or normally with the lazy delegate. A title with neither id logs
                        // and opens nothing.
                        if (nextReadComicId == null) {
                            val firstComicId = title.firstComicId
                            if (firstComicId != null) {
                                val firstComicIdValue = firstComicId.toInt()
                                // The value is cast to a non-null Boolean, so this step needs
                                // isTrialAvailable to already hold a value.
                                if (fragment.viewModel.isTrialAvailable.value as Boolean) {
                                    fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_TRY_VOLUME1, mapOf(Pair("title", fragment.titleId)))
                                    ViewerLauncher.openComicById(firstComicIdValue, null, null, PlanTier.TRIAL, false)
                                } else {
                                    fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BEGINNING, mapOf(Pair("title", fragment.titleId)))
                                    ViewerLauncher.openComicById(firstComicIdValue, null, lazyDelegate, null, false)
                                }
                            }
                        } else {
                            fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_SUCCESSION, mapOf(Pair("title", fragment.titleId)))
                            ViewerLauncher.openComicById(nextReadComicId, null, lazyDelegate, null, false)
                        }
                    }
                }
            }
            10 -> {
                val primaryData = p as TitleDetailPrimaryData
                // The info tap is logged and the list fragment opened only when processBadges
                // returns a non-empty result for the primary data. An empty result does nothing.
                if (fragment.viewModel.processBadges(primaryData).isNotEmpty()) {
                    fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_INFO, mapOf(Pair("title", fragment.titleId)))
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        val titleId = fragment.titleId
                        val args = Bundle()
                        args.putInt("titleId", titleId)
                        val picker = TitleDetailListFragment()
                        picker.arguments = args
                        Navigation.showFragment(interaction, picker, false, 6)
                    }
                }
            }
            11 -> {
                val list = p as List<Episode>
                // Picks the first episode in list order with a positive bonusPoint. For example,
                // bonus points [0, 5, 3] select the second episode, and a list with none, or an
                // empty list, does nothing.
                val element = list.firstOrNull { it.bonusPoint > 0 }
                if (element != null) {
                    fragment.observeFavorite(element.episodeId, true)
                }
            }
            12 -> {
                val title = p as Title
                // Two events are logged for one tap. Both are keyed by the recommended title's id,
                // not by this fragment's titleId.
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_RECOMMEND, mapOf(Pair("title", title.titleId)))
                fragment.trackEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, mapOf(Pair("title", title.titleId)))
                val interaction = fragment.interaction
                if (interaction != null) {
                    val args = createIntBundle(title.titleId, -1, "title_id", "episode_id_to_jump_first")
                    args.putInt("ticket_notice", 0)
                    args.putInt("transition_source", 1)
                    args.putInt("tab_id", 0)
                    args.putBoolean("is_point_present_episode_on_top", false)
                    val titleDetail = TitleFragmentBuilder.createArgs(args, "comic_id_to_jump_first", -1, "transition_from_reservation_push_notification", false)
                    titleDetail.arguments = args
                    Navigation.showFragment(interaction, titleDetail, false, 6)
                }
            }
            13 -> {
                val comicDetail = p as ComicDetail
                val reservationPoint = comicDetail.reservationPoint
                // A comic without a reservation point is ignored entirely, with no logging. The
                // point is narrowed with toInt before it is sent.
                if (reservationPoint != null) {
                    val point = reservationPoint.toInt()
                    // Badges 4 and 5 each select an event. Any other badge still sends the volume
                    // but logs nothing.
                    val event = when (comicDetail.badge) {
                        4 -> AnalyticsEvent.TITLEDETAIL_COMIC_CLICK_RES
                        5 -> AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG_CLICK_CANCEL
                        else -> null
                    }
                    if (event != null) {
                        fragment.trackEvent(event, mapOf(Pair("title", comicDetail.titleId), Pair("volume", comicDetail.volume)))
                    }
                    // The interaction is passed as it is, even when null, and what happens then is
                    // decided inside sendVolume.
                    sendVolume(fragment.interaction, comicDetail.comicId, point, comicDetail.volume, ComicReservationCallerScreen.TITLE_DETAIL)
                }
            }
            14 -> {
                val share = p as TitleShare?
                if (share != null) {
                    val viewModel = fragment.viewModel
                    // The fourth argument is 2 while page index 1 is showing and 1 for any other
                    // page. The share tap is logged even when no share data arrived.
                    postTitleShare(viewModel.getContext(), share, false, if (viewModel.pageIndexState.intValue == 1) 2 else 1, 2)
                }
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_SHARE, mapOf(Pair("title", fragment.titleId)))
            }
            15 -> {
                val bannerLink = p as String?
                if (bannerLink != null) {
                    fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_MEDIA_BANNER_CLICK, mapOf(Pair("title", fragment.titleId)))
                    val adTracker = MageApplication.getInstance().adTracker
                    adTracker.openUrl(fragment.requireContext(), bannerLink)
                }
            }
            16 -> {
                val result = p as Boolean
                // Only a false result shows anything: a confirm dialog with the failure strings,
                // cancellable with back, handed to onRatingChanged.
                if (!result) {
                    val dialogTitle = fragment.getString(R.string.title_detail_action_failed_title)
                    val message = fragment.getString(R.string.title_detail_action_failed_message)
                    val args = Bundle()
                    args.putString("key_mode", "okDialogsupported")
                    args.putString("key_title_id", dialogTitle)
                    args.putString("key_message", message)
                    args.putBoolean("key_use_back_cancel", true)
                    val dialog = app.dialog.ConfirmMessageDialog()
                    dialog.arguments = args
                    fragment.onRatingChanged(dialog)
                }
            }
            17 -> {
                val tabType = p as ContentKind
                // The page is set to the tab's ordinal and tab state is saved first, for every
                // kind. Only the comic tab then refreshes tab data and reloads episodes with no
                // argument, running TitleDetailActionLambda selector 9 on completion. The tab view
                // is logged for every kind.
                fragment.viewModel.setPage(tabType.ordinal)
                fragment.saveTabState()
                if (tabType == ContentKind.COMIC) {
                    fragment.refreshTabData()
                    fragment.viewModel.loadEpisodes(null) { TitleDetailActionLambda(fragment, 9).invoke() }
                }
                fragment.logTabView()
            }
            18 -> {
                val ticketInfo = p as TitleTicketInfo?
                if (ticketInfo != null) {
                    val titleId = fragment.titleId
                    val recoverSecond = ticketInfo.recoverSecond
                    val rentalSecond = ticketInfo.rentalSecond
                    val maxTicketNum = ticketInfo.maxTicketNum
                    val finishTime = ticketInfo.finishTime
                    val dialog = ItemRecoverDialog()
                    val args = createIntBundle(titleId, recoverSecond, "titleId", "recoverSeconds")
                    args.putInt("rentalDuration", rentalSecond)
                    args.putInt("maxOwnNum", maxTicketNum)
                    args.putString("campaign", finishTime)
                    dialog.arguments = args
                    val interaction = fragment.interaction
                    // The dialog is built before the interaction check, so without an interaction
                    // it is dropped unshown.
                    if (interaction != null) {
                        interaction.showDialog(dialog)
                    }
                }
            }
            19 -> {
                val comicDetail = p as ComicDetail
                fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_TRY, mapOf(Pair("title", fragment.titleId), Pair("volume", comicDetail.volume)))
                // Opens the comic as a trial read whatever its badge, after logging the volume.
                ViewerLauncher.openComicById(comicDetail.comicId, null, null, PlanTier.TRIAL, false)
            }
            20 -> {
                val supportData = p as SupportPopupData
                // When ignoreDialog is set, nothing is shown. Otherwise magazineCategory 1 picks
                // the episode wording and any other value picks the general message. Unlike
                // selector 16's dialog, this one cannot be cancelled with back.
                if (!supportData.ignoreDialog) {
                    val dialogTitle = fragment.getString(R.string.support_dialog_title)
                    val message = if (supportData.magazineCategory == 1) {
                        fragment.getString(R.string.support_message_episode)
                    } else {
                        fragment.getString(R.string.support_message)
                    }
                    val args = Bundle()
                    args.putString("key_mode", "okDialogexecuteSupport")
                    args.putString("key_title_id", dialogTitle)
                    args.putString("key_message", message)
                    args.putBoolean("key_use_back_cancel", false)
                    val dialog = app.dialog.ConfirmMessageDialog()
                    dialog.arguments = args
                    fragment.onRatingChanged(dialog)
                }
            }
            21 -> {
                val noticeDescription = p as String
                // Queues the notice text on the shared view model as a TICKET_AVAILABLE dialog
                // with no third value. Selector 22 calls this branch directly rather than through
                // a LiveData.
                fragment.sharedViewModel.enqueue(TypedDescriptionEntity(noticeDescription, DialogType.TICKET_AVAILABLE, null))
            }
            22 -> {
                // Runs with the primary data. It first consumes the one-shot jump requests stored
                // in the fragment arguments, then may show a ticket received notice.
                val primaryData = p as TitleDetailPrimaryData
                val episodeArgs = fragment.arguments
                // An episode jump id other than -1 goes to observeFavorite with the stored point
                // flag. Both keys are then reset to -1 and false, so a later call with the same
                // arguments does not jump again.
                if ((episodeArgs?.getInt("episode_id_to_jump_first") ?: -1) != -1) {
                    fragment.observeFavorite(
                        fragment.arguments?.getInt("episode_id_to_jump_first") ?: -1,
                        fragment.arguments?.getBoolean("is_point_present_episode_on_top") ?: false,
                    )
                    val resetEpisodeArgs = fragment.arguments
                    resetEpisodeArgs?.putInt("episode_id_to_jump_first", -1)
                    val resetPointArgs = fragment.arguments
                    resetPointArgs?.putBoolean("is_point_present_episode_on_top", false)
                }
                val comicArgs = fragment.arguments
                // A pending comic jump wins over the push notification flag, and in that case the
                // flag stays untouched. The flag is checked only when no comic id is stored: it
                // opens the list at the first comic of the primary data, or nothing if that list
                // is empty, and is cleared either way.
                if ((comicArgs?.getInt("comic_id_to_jump_first") ?: -1) != -1) {
                    val comicId = fragment.arguments?.getInt("comic_id_to_jump_first") ?: -1
                    fragment.openComicList(comicId)
                    val resetComicArgs = fragment.arguments
                    resetComicArgs?.putInt("comic_id_to_jump_first", -1)
                } else {
                    val pushArgs = fragment.arguments
                    if (pushArgs?.getBoolean("transition_from_reservation_push_notification") ?: false) {
                        val firstComic = primaryData.comicDetailList.firstOrNull()
                        if (firstComic != null) {
                            fragment.openComicList(firstComic.comicId)
                        }
                        val resetPushArgs = fragment.arguments
                        resetPushArgs?.putBoolean("transition_from_reservation_push_notification", false)
                    }
                }
                val viewModel = fragment.viewModel
                val showTicketNotice = TitleDetailLambda(fragment, 21)
                val ticketInfoData = viewModel.titleTicketInfo
                // The notice needs four things: ticket info, page index 0, a value in
                // episodesMediator, and hasOnlyFreeEpisodes returning false.
                if ((ticketInfoData.value != null && viewModel.pageIndexState.intValue == 0) && viewModel.episodesMediator.value != null && !viewModel.hasOnlyFreeEpisodes()) {
                    val ticketInfo = ticketInfoData.value as TitleTicketInfo?
                    if (ticketInfo != null) {
                        val comicRecordData = viewModel.comicRecordData
                        val record = comicRecordData.value as ComicRecord?
                        if (record != null && ticketInfo.ownTicketNum != 0) {
                            val savedTicketNum = record.ticketCount ?: 0
                            // A null stored count counts as 0. For example, stored 2 and owned 3
                            // shows the notice with 3, while stored 3 and owned 3 shows nothing.
                            if (savedTicketNum < ticketInfo.ownTicketNum) {
                                val format = viewModel.getContext().resources.getString(R.string.ticket_received_notice_format)
                                showTicketNotice.invoke(String.format(format, ticketInfo.ownTicketNum))
                                // After the notice, ticket info and the record are read again. The
                                // record then stores the start of day from getStartOfDayJst, the
                                // ticket type and the owned count, so the same count does not pass
                                // the comparison above next time.
                                val latestTicketInfo = ticketInfoData.value as TitleTicketInfo?
                                if (latestTicketInfo != null) {
                                    val latestRecord = comicRecordData.value as ComicRecord?
                                    if (latestRecord != null) {
                                        latestRecord.lastShowDate = getStartOfDayJst(Date())
                                        latestRecord.ticketType = latestTicketInfo.ticketType
                                        latestRecord.ticketCount = latestTicketInfo.ownTicketNum
                                        // The updated record is set back on the LiveData before it
                                        // is saved with the view model's context.
                                        comicRecordData.value = latestRecord
                                        viewModel.saveRecord(latestRecord, viewModel.getContext())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            23 -> {
                val viewModel = fragment.viewModel
                val tabId = fragment.tabId
                // A non-paged layout always starts on page 0, and a paged layout picks page 1 only
                // when tabId is 2. Tab state is saved after the page is set in both cases.
                if (!viewModel.isPagedLayout) {
                    viewModel.setPage(0)
                } else {
                    viewModel.setPage(if (tabId == 2) 1 else 0)
                }
                fragment.saveTabState()
                // Reloading depends only on tabId being 2. Episodes load with no argument and run
                // TitleDetailActionLambda selector 15 on completion.
                if (fragment.tabId == 2) {
                    fragment.refreshTabData()
                    fragment.viewModel.loadEpisodes(null) { TitleDetailActionLambda(fragment, 15).invoke() }
                }
            }
            24 -> {
                val title = p as Title
                // Only a title whose magazineCategory matches a MagazineLabel code of 4 or 48
                // opens the magazine. A code with no matching label does nothing.
                val label = MagazineLabel.entries.firstOrNull { it.code == title.magazineCategory }
                if (label != null && (label.code == 4 || label.code == 48)) {
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        interaction.openMagazine()
                    }
                }
            }
            25 -> {
                val status = p as TitleDetailAcquisitionStatus
                val updatedEpisodeList = status.isUpdatedEpisodeList
                val updatedComicList = status.isUpdatedComicList
                // Primary data is rebuilt only when both the episode list and the comic list
                // report an update. Either flag alone skips the rebuild.
                if (updatedEpisodeList && updatedComicList) {
                    val viewModel = fragment.viewModel
                    // All fourteen refs are shared by every combiner created below, so each
                    // source's observer writes into the same holders, and each combiner also
                    // receives titleData.
                    val displayRef = Ref.ObjectRef<Title?>()
                    val eventRef = Ref.ObjectRef<List<Episode>?>()
                    val viewedRef = Ref.ObjectRef<List<EventInfo>?>()
                    val ticketInfoRef = Ref.ObjectRef<List<Episode>?>()
                    val genreRef = Ref.ObjectRef<TitleTicketInfo?>()
                    val hiddenEpisodeRef = Ref.ObjectRef<List<Genre>?>()
                    val hiddenComicRef = Ref.ObjectRef<Boolean?>()
                    val comicListRef = Ref.ObjectRef<Boolean?>()
                    val comicBadgeRef = Ref.ObjectRef<List<ComicDetail>?>()
                    val episodeRef = Ref.ObjectRef<List<ComicDetail>?>()
                    val evdaNorRef = Ref.ObjectRef<List<ComicDetail>?>()
                    val evdaNorComicRef = Ref.ObjectRef<Boolean?>()
                    val noticeRef = Ref.ObjectRef<Boolean?>()
                    val commentRef = Ref.ObjectRef<Boolean?>()
                    val titleData = viewModel.titleData
                    val titleMediator = viewModel.titleMediator
                    val displayData = viewModel.displayEpisodeList
                    val eventData = viewModel.eventList
                    val viewedData = viewModel.viewedEpisodeList
                    val genreData = viewModel.genreList
                    val comicListData = viewModel.comicDetailList
                    val comicBadgeData = viewModel.displayComicList
                    val episodeLiveData = viewModel.viewedComicList
                    val ticketInfoData = viewModel.titleTicketInfo
                    val hiddenEpisodeData = viewModel.isHiddenShowAllEpisode
                    val hiddenComicData = viewModel.isHiddenEpisodeEvdaNor
                    val evdaNorData = viewModel.isHiddenShowAllComic
                    val evdaNorComicData = viewModel.isHiddenComicEvdaNor
                    val noticeData = viewModel.isNoTicketEpisodes
                    val commentData = viewModel.episodesMediator
                    // Fifteen sources are observed, one more than there are refs.
                    val sources = listOf(
                        titleMediator, displayData, eventData, viewedData, ticketInfoData, genreData, hiddenEpisodeData,
                        hiddenComicData, comicListData, comicBadgeData, episodeLiveData, evdaNorData, evdaNorComicData, noticeData, commentData,
                    )
                    // Re-register every source so the primary data is rebuilt from all of them
                    for (source in sources) {
                        // titleData is a MediatorLiveData, which rejects re-adding a source with a
                        // different observer. Removing the source first lets this branch run
                        // again, and each source then gets a new combiner keyed by that source.
                        titleData.removeSource(source)
                        val combiner = TitleDetailPrimaryCombiner(source, viewModel, displayRef, eventRef, viewedRef, ticketInfoRef, genreRef, hiddenEpisodeRef, hiddenComicRef, comicListRef, comicBadgeRef, episodeRef, evdaNorRef, evdaNorComicRef, noticeRef, commentRef, titleData)
                        titleData.addSource(source, FunctionObserver(1, combiner))
                    }
                }
                val episodeArgs = fragment.arguments
                // The tab view is logged at most once per view model. That happens only when no
                // episode jump, no comic jump and no point flag is pending in the arguments, and
                // both lists were updated.
                if (episodeArgs?.getInt("episode_id_to_jump_first") ?: -1 == -1) {
                    val comicArgs = fragment.arguments
                    if (comicArgs?.getInt("comic_id_to_jump_first") ?: -1 == -1) {
                        val pointArgs = fragment.arguments
                        if (!(pointArgs?.getBoolean("is_point_present_episode_on_top") ?: false) && status.isUpdatedEpisodeList && updatedComicList) {
                            val viewModel = fragment.viewModel
                            if (!viewModel.isTabViewLogged) {
                                viewModel.isTabViewLogged = true
                                fragment.logTabView()
                            }
                        }
                    }
                }
            }
            26 -> {
                // Expects a pair whose first value is a NoticeInfo and whose second is a Date;
                // anything else throws at the casts.
                val pair = p as Pair<*, *>
                val notice = pair.first as NoticeInfo
                val date = pair.second as Date
                val viewModel = fragment.viewModel
                // Waits once for the combination of titleMediator and episodesMediator. It then
                // hands control to ReservationLambda with the notice, the date and this fragment.
                val combined = combineLiveData(viewModel.titleMediator, viewModel.episodesMediator)
                combined.observeLiveDataOnce(fragment.viewLifecycleOwner, comic.reservation.dialog.ReservationLambda(notice, date, fragment) as (Any?) -> Unit)
            }
            else -> {
                // Every unmatched selector treats its argument as the media banner close date.
                handleDefaultCase(p, this)
            }
        }
    }

    companion object {
        /** Sets whether the media banner was last closed at most 48 hours ago. */
        private fun handleDefaultCase(p: Any?, lambda: TitleDetailLambda) {
            // A null close date leaves mediaBannerHidden unchanged.
            val loadingInfo = p as LoadingInfo<*>
            val closeDate = loadingInfo.data as Date?
            if (closeDate != null) {
                val viewModel = lambda.fragment.viewModel
                val now = Date()
                // Calendar.add carries the 48 hours across day, month and year boundaries.
                val cal = Calendar.getInstance()
                cal.setTime(closeDate)
                // This adds 48 hours. For example, a banner
                // closed Monday 10:00 stays hidden until Wednesday 10:00 inclusive, because a
                // compare result of 0 still counts as within the limit.
                cal.add(Calendar.HOUR_OF_DAY, 48)
                val latestTime = cal.getTime()
                // compareTo is negative before the limit and positive after it. For example, a
                // banner closed at 12:00 and checked two days later at 11:00 sets true, while the
                // same check at 13:00 sets false.
                val cmp = now.compareTo(latestTime)
                val withinLimit = cmp <= 0
                viewModel.mediaBannerHidden.value = withinLimit
            }
        }
    }
}
