/*
 * Each no-argument invoke runs the branch numbered by caseId, casting context and value to the
 * types that branch expects. Most branches take one or two fields from a model in value, hand them
 * to a callback function held in context, and return Unit. Cases 0, 1, 5, 27 and 28 return what
 * their work produces instead. The two secondary constructors fix caseId at 1 and 27. Every cast
 * happens inside invoke, so pairing a caseId with the wrong context or value fails only when the
 * action runs, with ClassCastException.
 */
package app.dialog

import app.ui.list.EpisodeAdapter
import analytics.AnalyticsEvent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dispatch3.SwitchingAttachListener
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.MediaBanner
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.ReservationFlow
import com.calvotor.mage2.generated.model.RalmeTix
import app.ui.compose.ScrollToStartEffect
import app.ui.compose.ScrollToTopCoroutine
import app.deeplink.ToolbarController
import extensions.AppUtils
import form.ContactFormState
import form.LoginFormState
import app.data.history.MainTab
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.SerialDescriptor
import search.SearchFragment
import app.tracking.Event
import app.tracking.EventDispatcher
import app.util5.AppUtil

// Shared action lambda; caseId selects which action runs.
class DialogActionLambda(
	val caseId: Int,
	val context: Any?,
	val value: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

	/**
	 * Puts the serializer in context and the fixed string "kotlin.Unit" in value, which case 1
	 * later casts back to String.
	 */
	constructor(serializer: E9.O_2) : this(
		1,
		serializer,
		"kotlin.Unit")

	/**
	 * The order is swapped here: template becomes context and source becomes value, which is what
	 * case 27 casts them back to.
	 */
	constructor(source: String, template: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) : this(
		27,
		template,
		source)

	override fun invoke(): Any? {
		// Any caseId outside 0 to 28 falls to the else branch, which treats context as a
		// ReservationFlow callback.
		when(caseId) {
			// Moved out as SuspensionContactAction.
			0 -> return SuspensionContactAction(context as AccountSuspensionDialogFragment, value as String).invoke()
			1 -> {
				val kind = C9.l_2.h
				val descriptors = arrayOf<SerialDescriptor>()
				val serializer = context as E9.O_2
				// The value string, an empty descriptor array and a builder made from the
				// serializer are passed on together, and their result is returned as is.
				val builder = A9.c_2(serializer, 3)
				return i0.i_2.m(value as String, kind, descriptors, builder)
			}
			2 -> {
				// titleId may be null; the callback is cast to accept Int?, so a null is passed
				// straight through.
				val integer = (value as RalmeTix).titleId
				(context as Function1<Int?, Unit>).invoke(integer)
				return Unit
			}
			3 -> {
				val dialogImageUrl = (value as Minigame).dialogImageUrl
				(context as Function1<String?, Unit>).invoke(dialogImageUrl)
				return Unit
			}
			4 -> {
				val bonusEpisode = value as BonusEpisode
				val integer = bonusEpisode.titleId
				val integer2 = bonusEpisode.id
				(context as Function2<Int?, Int?, Unit>).invoke(integer, integer2)
				return Unit
			}
			// Unlike its neighbours, case 5 returns the callback's Float rather than Unit.
			5 -> return (context as Function1<Density, Float>).invoke(value as Density)
			6 -> {
				(context as Function1<MainTab, Unit>).invoke(value as MainTab)
				return Unit
			}
			7 -> {
				val lazyGridState = value as LazyGridState
				// Cases 7 and 8 use the same launch call and differ only in the effect object: a
				// grid scroll-to-top here, a ScrollState scroll-to-start in case 8.
				val scrollToTop = ScrollToTopCoroutine(lazyGridState, null)
				p9.F_2.B(context as p9.E_2, null, 0, scrollToTop, 3)
				return Unit
			}
			8 -> {
				val scrollState = value as ScrollState
				val scrollToStart = ScrollToStartEffect(scrollState, null)
				p9.F_2.B(context as p9.E_2, null, 0, scrollToStart, 3)
				return Unit
			}
			9 -> {
				// The mute script runs only when a WebView is currently held, but the state is
				// flipped either way, so value must hold a Boolean or the cast fails.
				val v = (context as MutableState<WebView?>).value
				if (v != null) {
					v.evaluateJavascript("toggleMute();", null)
				}
				val state = value as MutableState<Any>
				state.value = !(state.value as Boolean)
				return Unit
			}
			10 -> {
				val eventInfo = value as EventInfo
				val integer = eventInfo.eventId
				val integer2 = eventInfo.paidPoint
				(context as Function2<Int?, Int?, Unit>).invoke(integer, integer2)
				return Unit
			}
			11 -> {
				val block = value as Block
				// Only the first grid is passed; a block with an empty gridList throws
				// IndexOutOfBoundsException here.
				val grid = block.gridList[0]
				(context as Function2<Block, Grid, Unit>).invoke(block, grid)
				return Unit
			}
			12 -> {
				MagazineCategoryPickerAction(context as Array<String>, value as SearchFragment).invoke()
				return Unit
			}
			13 -> {
				val formState = value as LoginFormState
				// Both field values are cast to non-null String, so a null in either state throws
				// before the callback runs; case 20 does the same for three fields.
				val value1 = formState.emailText.value as String
				val value2 = formState.passwordText.value as String
				(context as Function2<String?, String?, Unit>).invoke(value1, value2)
				return Unit
			}
			14 -> {
				// The event is only appended, with its parameter map, to the shared pending list;
				// nothing is sent from this branch.
				val pending = EventDispatcher.pending
				val event = context as AnalyticsEvent
				val map = value as LinkedHashMap<*, *>
				pending.add(Event(event, map))
				return Unit
			}
			15 -> {
				(context as Function1<Notice, Unit>).invoke(value as Notice)
				return Unit
			}
			16 -> {
				BirthMonthRequiredNotice(context as ToolbarController, value as Resources).invoke()
				return Unit
			}
			17 -> {
				val genre = value as Genre
				val integer = genre.genreId
				val genreName = genre.genreName
				(context as Function2<Int?, String?, Unit>).invoke(integer, genreName)
				return Unit
			}
			18 -> {
				(context as Function1<EventInfo, Unit>).invoke(value as EventInfo)
				return Unit
			}
			19 -> {
				val bannerUrlScheme = (value as MediaBanner).bannerUrlScheme
				(context as Function1<String?, Unit>).invoke(bannerUrlScheme)
				return Unit
			}
			20 -> {
				val formState = value as ContactFormState
				val value1 = formState.nameState.value as String
				val value2 = formState.emailState.value as String
				val value3 = formState.phoneState.value as String
				(context as Function3<String?, String?, String?, Unit>).invoke(value1, value2, value3)
				return Unit
			}
			21 -> {
				// When the adapter has no genreClickListener, the episode is dropped without any
				// call.
				val n = (context as EpisodeAdapter).genreClickListener
				if (n != null) {
					n.invoke(value as Episode)
				}
				return Unit
			}
			22 -> {
				val productId = (value as PointAsset).productId
				(context as Function1<String?, Unit>).invoke(productId)
				return Unit
			}
			23 -> {
				val view = context as View
				val isAttachedToWindow = view.isAttachedToWindow
				val handler = value as com.moloco.sdk.internal.e
				// An attached view is handled at once; otherwise an attach-state listener built
				// from the view and handler is registered for later.
				if (isAttachedToWindow) {
					com.moloco.sdk.internal.e.a(handler, view)
				} else {
					view.addOnAttachStateChangeListener(com.moloco.sdk.internal.d_2(view, handler, view))
				}
				return Unit
			}
			24 -> {
				(context as MolocoInitializationListener).onMolocoInitializationStatus(value as MolocoInitStatus)
				return Unit
			}
			25 -> {
				(context as View).removeOnAttachStateChangeListener(
					value as SwitchingAttachListener,
				)
				return Unit
			}
			26 -> {
				(context as Lifecycle).c(value as LifecycleEventObserver)
				return Unit
			}
			27 -> {
				val template = context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
				return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.b_2(
					value as String,
					template.b,
					template.d,
				)
			}
			28 -> {
				// The first three lists gather values across all groups, while primaryGroups and
				// secondaryGroups gain exactly one list per group.
				val primaryValues = ArrayList<Any?>()
				val firstNestedValues = ArrayList<Any?>()
				val secondNestedValues = ArrayList<Any?>()
				val primaryGroups = ArrayList<Any?>()
				val secondaryGroups = ArrayList<Any?>()
				// A null tracking object or a null group list leaves every list empty, but a
				// result is still built and returned.
				val tracking = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2?
				if (tracking != null) {
					val groups = tracking.c
					if (groups != null) {
						for (group in groups) {
							val items = group as List<*>
							val primaryGroup = ArrayList<Any?>()
							val secondaryGroup = ArrayList<Any?>()
							val selected = ArrayList<Any?>()
							for (item in items) {
								val entry = item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2
								val d = entry.d
								var hasValue = true
								if (d == null || k9.q_2.Z(d)) {
									hasValue = false
								}
								// only entries without a value in d are kept
								if (!hasValue) {
									selected.add(entry)
								}
							}
							// The second pass reads only the kept entries and sorts them by
							// payload type. For an l_2 payload, details.d, the nested b and c and
							// details.f each go to P8.B_2.K with their matching list. For a k_2
							// payload, only its a goes, with this group's secondary list. Other
							// payloads are ignored.
							val iterator = selected.iterator()
							while (iterator.hasNext()) {
								val entry = iterator.next() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2
								val payload = entry.e
								if (payload is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2) {
									val details = payload.a
									P8.B_2.K(details.d, primaryValues)
									val nested = details.e
									if (nested != null) {
										P8.B_2.K(nested.b, firstNestedValues)
										P8.B_2.K(nested.c, secondNestedValues)
									}
									P8.B_2.K(details.f, primaryGroup)
								} else if (payload is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2) {
									P8.B_2.K(payload.a, secondaryGroup)
								}
							}
							// Both per-group lists are appended even when empty, so index i in
							// primaryGroups and secondaryGroups always refers to group i; for
							// example, three groups always give three lists in each.
							primaryGroups.add(primaryGroup)
							secondaryGroups.add(secondaryGroup)
						}
					}
				}
				// The combined object takes null and the two nested lists, then goes into the
				// result next to the flat primary values and both per-group lists.
				val combined = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
					null,
					firstNestedValues,
					secondNestedValues,
				)
				val result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2(
					primaryValues,
					combined,
					primaryGroups,
					secondaryGroups,
				)
				return result
			}
			else -> {
				(context as Function1<ReservationFlow, Unit>).invoke(value as ReservationFlow)
				return Unit
			}
		}
	}

}
