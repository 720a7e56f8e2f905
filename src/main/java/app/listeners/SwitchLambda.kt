/*
 * Dispatches a two-argument call to one of two dozen unrelated behaviours chosen by caseIndex,
 * casting p1, p2 and captured to the types that branch expects. Most branches are Compose content
 * blocks where p1 is the Composer and p2 the change flags; these either skip or draw a screen or
 * dialog from the captured fragment's state and callbacks. The other branches merge or copy HTTP
 * header lists, store a decoded bitmap or a tap position, compare profile icons by reading, check
 * a flow emission's coroutine context, or pass the arguments on to another handler. A caseIndex
 * outside 0 to 23 falls to the magazine search screen.
 */
package app.listeners

import android.content.res.Resources
import android.graphics.Bitmap
import android.icu.text.Collator
import android.os.Bundle
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.material.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.LiveData
import app.achievement.dialog.AchievementConditionComponents
import app.achievement.dialog.AchievementConditionDialogFragment
import app.achievement.dialog.DialogAction
import app.chapterlist.ChapterListFragment
import app.collection.ListSwitchLambda
import app.comic.dialog.ComicImageDialogFragment
import app.comic.dialog.DialogArgumentLambda
import app.comic.dialog.EnlargeComicDialogs
import app.comic.purchase.ComicPurchaseDialogFragment
import app.comic.purchase.PurchaseDialogContent
import comic.reservation.dialog.ComicReservationDialogFragment
import comic.reservation.dialog.ReservationDialog
import app.common.SubscriptionScreenArgs
import app.dialog.ComposeDialogFragment
import app.history.viewed.DeleteConfirmDialog
import app.history.viewed.ViewedHistoryFragment
import app.magazine.MagazineFragment
import app.mediabrowser.DispatchLambda
import app.network.LoadingInfo
import app.network.ResultStatus
import app.overlay.OverlayBanner
import app.pager.MagazineTabs
import app.pager.MagazineTabsLambda
import app.point.ticket.TopListScreen
import app.compose.SearchScaffold
import app.shop.point.PurchaseShortageFragment
import app.shop.point.ShortagePurchaseCompleted
import app.viewer.ViewerLauncher
import com.facebook.internal.J_2
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.io.File
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import profile.MyPageFragment
import profile.MyPageNavigationAction
import subscription.SubscriptionFragment
import subscription.SubscriptionMenuAction
import subscription.SubscriptionScreen

/**
 * Two-argument lambda whose behaviour is selected by [caseIndex]; [captured] is the object it works on.
 */
class SwitchLambda(
    val captured: Any?,
    val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Branches return Unit except 10, 21 and 23, which return the delegate's result, an element
     * count, or a comparison result. An argument of the wrong type fails with ClassCastException
     * at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                // In every composable branch p2 carries change flags. Masking with 0xb keeps bits
                // 0, 1 and 3, so p2 = 2 or 6 gives 2 and, with a skipping composer, reuses the
                // last output. p2 = 3 gives 3 and always runs the body.
                val composer = p1 as Composer
                // Skip recomposition when nothing changed
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as MainActivity
                    val state = SnapshotStateKt.a(activity.mainViewModel.overlayData, composer)
                    // The banner is drawn only when the visibility flag is true and the overlay
                    // data is non-null. If either fails, nothing is emitted for this pass.
                    if (SnapshotStateKt.a(activity.mainViewModel.isOverlayVisible, composer).value as Boolean) {
                        val value = state.value
                        if (value != null) {
                            val binding = activity.binding
                            // The bottom bar height is converted from pixels to
                            // density-independent units so the banner can offset by it. For
                            // example, 168 px at density 3.0 gives 56. Callback index 3 and action
                            // index 1 select the activity's handlers.
                            OverlayBanner(
                                value,
                                (binding.bottomNavigationView.layoutParams.height
                                        / Resources.getSystem().displayMetrics.density).toInt(),
                                MainActivityCallback(activity, 3),
                                MainActivityAction(activity, 1),
                                composer,
                                0
                            )
                        }
                    }
                }
                return unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws whatever content the captured ComposeDialogFragment defines, passing 0
                    // as the flags argument.
                    ComposeDialogFragment.dialogContent(captured as ComposeDialogFragment, composer, 0)
                }
                return unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val comicPurchaseDialogFragment = captured as ComicPurchaseDialogFragment
                    // comicStatus is read at composition time. The four fragment callbacks go in
                    // unchanged, so taps reach the fragment that owns this lambda.
                    PurchaseDialogContent(
                        comicPurchaseDialogFragment.comicStatus.value,
                        comicPurchaseDialogFragment.purchaseCallback,
                        comicPurchaseDialogFragment.pointCallback,
                        comicPurchaseDialogFragment.cancelCallback,
                        comicPurchaseDialogFragment.closeCallback,
                        null,
                        composer,
                        8
                    )
                }
                return unit
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val comicReservationDialogFragment = captured as ComicReservationDialogFragment
                    // The dialog state comes from dialogState() on each composition, and the
                    // reserve and close actions belong to the captured fragment.
                    ReservationDialog(
                        comicReservationDialogFragment.dialogState(),
                        comicReservationDialogFragment.reserveAction,
                        comicReservationDialogFragment.closeAction,
                        null,
                        composer,
                        0
                    )
                }
                return unit
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ChapterListFragment).ScreenContent(null, composer, 64)
                }
                return unit
            }

            5 -> {
                p1 as String
                // The String argument is cast only to check its type. The bitmap becomes an
                // ImageBitmap written into the captured MutableState, so composables reading that
                // state see the new image.
                val bitmap = p2 as Bitmap
                (captured as MutableState<ImageBitmap?>).value = bitmap.asImageBitmap()
                return unit
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val myPageFragment = captured as MyPageFragment
                    // The ten navigation actions go in with indices 1 to 9 and then 0, followed by
                    // DispatchLambda index 24. Their order must match the parameter order
                    // TopListScreen expects.
                    TopListScreen(
                        myPageFragment.screenState.value,
                        MyPageNavigationAction(myPageFragment, 1),
                        MyPageNavigationAction(myPageFragment, 2),
                        MyPageNavigationAction(myPageFragment, 3),
                        MyPageNavigationAction(myPageFragment, 4),
                        MyPageNavigationAction(myPageFragment, 5),
                        MyPageNavigationAction(myPageFragment, 6),
                        MyPageNavigationAction(myPageFragment, 7),
                        MyPageNavigationAction(myPageFragment, 8),
                        MyPageNavigationAction(myPageFragment, 9),
                        MyPageNavigationAction(myPageFragment, 0),
                        DispatchLambda(myPageFragment, 24),
                        null,
                        composer,
                        8,
                        0
                    )
                }
                return unit
            }

            7 -> {
                val key = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped here, so the captured block never
                // receives them.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Keys found in this set send each value to the block as its own call. For
                    // example, two values produce two calls with the same key.
                    val contains = X7.l_2.a.contains(key)
                    val block = captured as Function2<Any?, Any?, Any?>
                    if (contains) {
                        for (value in values) {
                            block.invoke(key, value)
                        }
                    } else {
                        // Other keys collapse to one value. Cookie ["a=1", "b=2"] becomes "a=1;
                        // b=2", while Accept ["x", "y"] becomes "x,y".
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                return unit
            }

            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val achievementConditionDialogFragment = captured as AchievementConditionDialogFragment
                    AchievementConditionComponents(
                        achievementConditionDialogFragment.conditionData.value,
                        DialogAction(achievementConditionDialogFragment, 2),
                        achievementConditionDialogFragment.closeAction,
                        null,
                        composer,
                        8
                    )
                }
                return unit
            }

            9 -> {
                val key = p1 as String
                // addRequestProperty appends rather than replaces, so repeated calls with one key
                // leave every value on the connection.
                val value = p2 as String
                (captured as HttpURLConnection).addRequestProperty(key, value)
                return unit
            }

            // Hands both arguments to TitleViewerCombiner built over the captured ComicDetail,
            // which may be null, and returns its result unchanged.
            10 -> return TitleViewerCombiner(captured as ComicDetail?)(p1, p2)

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MaterialThemeKt.a(
                        null,
                        null,
                        null,
                        ComposableLambdaKt.b(
                            composer,
                            1363979682,
                            com.moloco.sdk.internal.publisher.nativead.ui.e(captured as ComposableLambdaImpl?)
                        ),
                        composer,
                        3072,
                        7
                    )
                }
                return unit
            }

            12 -> {
                val file = p1 as File
                val progress = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g
                // Wraps the file and its progress value in one event object and passes it to the
                // captured object's o method.
                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f(file, progress)
                (captured as r9.s_2).o(event)
                return unit
            }

            13 -> {
                val position = p1 as Offset
                p2 as Offset
                // The position is truncated to whole pixels before dividing by density. For
                // example, x = 100.7 at density 2.0 gives 100 / 2.0 = 50.0. The second Offset is
                // ignored.
                val x = position.x.toInt() / Resources.getSystem().displayMetrics.density
                val y = position.y.toInt() / Resources.getSystem().displayMetrics.density
                val point = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(x, y)
                (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2).h =
                    point
                return unit
            }

            14 -> {
                val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val buttonType = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
                val linearController =
                    (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).v
                // The button goes in before its type, both on the same j object of the captured
                // instance's v.
                linearController.j.b(button)
                linearController.j.a(buttonType)
                return unit
            }

            15 -> {
                val key = p1 as String
                val values = p2 as List<String>
                (captured as g8.y_2).i.e(key, values)
                return unit
            }

            16 -> {
                p1 as String?
                val count = p2 as Int?
                J_2.P(com.unity3d.services.ads.a_2(11, count, captured as List<*>?))
                return unit
            }

            17 -> {
                val name = p1 as String
                val values = p2 as List<String>
                (captured as i8.n_2).e(name, values)
                return unit
            }

            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val comicImageDialogFragment = captured as ComicImageDialogFragment
                    EnlargeComicDialogs(
                        comicImageDialogFragment.imageUrl.value,
                        DialogArgumentLambda(comicImageDialogFragment, 0),
                        null,
                        composer,
                        0
                    )
                }
                return unit
            }

            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewedHistoryFragment = captured as ViewedHistoryFragment
                    DeleteConfirmDialog(
                        viewedHistoryFragment.deleteAction,
                        viewedHistoryFragment.cancelAction,
                        null,
                        composer,
                        0
                    )
                }
                return unit
            }

            20 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscriptionFragment = captured as SubscriptionFragment
                    SubscriptionScreen(
                        SubscriptionScreenArgs(subscriptionFragment, 15),
                        SubscriptionMenuAction(subscriptionFragment, 0),
                        SubscriptionMenuAction(subscriptionFragment, 1),
                        subscriptionFragment.viewModel,
                        null,
                        composer,
                        4096
                    )
                }
                return unit
            }

            21 -> {
                // Checks that an emission happens in the collector's coroutine context
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // Looks up the element with the same key in the captured object's g map, the
                // context the collector expects, so the emitted element can be compared with it.
                val collectElement = (captured as t9.B_2).g[key]
                // Elements under this key get a parent-chain walk instead of the identity check
                // applied to all other keys.
                if (key === p9.i0_2.a) {
                    val collectJob = collectElement as p9.j0_2?
                    var emissionParent: p9.j0_2? = null
                    var job: p9.j0_2? = element as p9.j0_2
                    while (job != null) {
                        // The walk stops at the collector's own element or at the first element
                        // that is not a u9.t_2. Elements of that type are stepped over via parent.
                        if (job === collectJob || job !is u9.t_2<*>) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    // If the walk ends anywhere other than the collector's element, the emission
                    // came from another coroutine, and the exception rejects it.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // Counts this key only when the collector actually has an element for it. A
                    // null collectJob leaves the count as it was.
                    return if (collectJob != null) count + 1 else count
                }
                // A differing element returns Int.MIN_VALUE, so later count + 1 steps stay far
                // below any real element count. Matching elements add one each, so two matches
                // from 0 give 2.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }

            // Moved out as ShortagePurchaseCompleted.
            22 -> {
                ShortagePurchaseCompleted(captured as PurchaseShortageFragment)(p1 as String, p2 as Bundle)
                return unit
            }

            // Orders profile icons by their titleNameKana with the captured Collator, returning
            // its negative, zero or positive result.
            23 -> return (captured as Collator).compare(
                (p1 as ProfileIcon).titleNameKana,
                (p2 as ProfileIcon).titleNameKana
            )

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any caseIndex not listed above, negatives included, ends here. The magazine
                    // tabs are read in declaration order, and the same list feeds both the pager
                    // state and the tab content.
                    val tabs = MagazineTabs.values().toList()
                    // The pager state is created from a ListSwitchLambda over the tab list and is
                    // shared with MagazineTabsLambda, so the tab row and the pages follow one
                    // state.
                    val pagerState = PagerStateKt.a(ListSwitchLambda(tabs, 5), composer, 3)
                    SearchScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        ComposableLambdaKt.b(
                            composer,
                            -2021830346,
                            MagazineTabsLambda(tabs, pagerState, captured as MagazineFragment?, 6)
                        ),
                        composer,
                        1572864
                    )
                }
                return unit
            }
        }
    }
}
