/*
 * Packs many bound calls behind one Function0: the constructor's _caseId picks a branch, and that
 * branch casts the stored receiver to the type it expects and calls into it. Branches cover the
 * main activity's back-press handling, an alternative-name index for a SerialDescriptor, reloading
 * several screens, forwarding to TaskFinishedReference, and calls into Moloco SDK renderer and
 * video player classes. Most branches return Unit. Branch 1 returns a map, and branches 7 to 9
 * return what TaskFinishedReference.invoke returns. A receiver of the wrong type for the chosen
 * case throws ClassCastException at the cast.
 */
package app.listeners

import android.opengl.GLSurfaceView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.zentetix.ComicDetailViewModel
import app.zentetix.EpisodeItem
import app.zentetix.MagazineItem
import app.core.getMageApplication
import profile.MyPageFragment
import search.SearchFragment
import search.SearchResultFragment
import app.serial.top.SerialTopFragment
import app.ui.toppage.TopMainFragment
import app.ui.viewer.PlaceholderFragment
import app.viewer.ViewerState
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.FunctionReferenceImpl
import p9.F_2

/**
 * The receiver, name and signature given here are reused by branches 7 to 9 to build a
 * TaskFinishedReference, which also gets this _caseId.
 */
class ReferenceInvoker(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound function this reference invokes.
    val _caseId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any> {

    override fun invoke(): Any {
        return when (_caseId) {
            0 -> {
                (receiver as MainActivity).apply {
                    // A blocked back press returns Unit at once, before the back stack is read.
                    if (isBackPressBlocked) return@invoke Unit
                    if (supportFragmentManager.backStackEntryCount > 1) {
                        // The entry below the top is read before popping. Example: for the stack
                        // [Top, Placeholder, Viewer], s is Placeholder at index 1. The first pop
                        // drops Viewer and the second drops Placeholder, so Top is shown.
                        val s = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 2)
                        supportFragmentManager.popBackStack()
                        if (s.name == PlaceholderFragment::class.qualifiedName) supportFragmentManager.popBackStack()
                    } else {
                        // With one entry left while activityCallbacks reports isRefreshing, that
                        // entry is popped, onLastFragmentPopped runs and event 6 is sent, and no
                        // exit prompt follows.
                        if (supportFragmentManager.backStackEntryCount == 1 && getMageApplication().activityCallbacks.isRefreshing) {
                            supportFragmentManager.popBackStack()
                            onLastFragmentPopped()
                            ViewerState.sendEvent(getMageApplication().activityCallbacks, 6)
                            return@invoke Unit
                        }
                        when {
                            // Reached with zero entries, or with one entry while not refreshing.
                            // If isExitConfirmPending is already true, finishApp(true) runs.
                            // Otherwise ExitConfirmationJob goes to F_2.B with lifecycleScope, and
                            // the exit toast is shown.
                            isExitConfirmPending -> finishApp(true)
                            else -> {
                                F_2.B(lifecycleScope, null, 0, ExitConfirmationJob(this, null), 3)
                                Toast.makeText(this, R.string.toast_exit_app, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Maps each name listed in an element's F9.n_2 annotation to that element's index;
                // the element's own name is not added. The map is created at the first listed
                // name, sized to elementsCount, so a descriptor with no listed names returns
                // emptyMap.
                val descriptor = receiver as SerialDescriptor
                var destination: MutableMap<String, Int>? = null

                for (i in 0 until descriptor.elementsCount) {

                    val names = descriptor.getElementAnnotations(i).firstNotNullOfOrNull { if (it is F9.n_2) it else null }
                        ?.names
                    if (names != null) {
                        for (name in names) {
                            if (destination == null) {
                                destination = ConcurrentHashMap<String, Int>(descriptor.elementsCount)
                            }
                            // A repeated name throws A9.g, whether it came from another element or
                            // appears twice in one element's list. Example: element 0 lists a and
                            // b, and element 2 lists b. Putting b for element 2 finds index 0, so
                            // the message names both properties.
                            if (destination.containsKey(name)) {
                                throw A9.g(
                                    "The suggested name '$name' for property ${descriptor.getElementName(i)} is already one of the names for property ${
                                        descriptor.getElementName(
                                            destination.getValue(
                                                name
                                            )
                                        )
                                    } in $descriptor"
                                )
                            }
                            destination.put(name, i)
                        }
                    }
                }
                destination ?: emptyMap<String, Int>()
            }
            // Cases 2 to 6 and 10 call reload on the receiver's screen and return Unit. Cases 5
            // and 6 do this through a static reload that takes the fragment.
            2 -> {
                (receiver as SerialTopFragment).reload()
                Unit
            }
            3 -> {
                (receiver as MagazineFragment).reload()
                Unit
            }
            4 -> {
                (receiver as MyPageFragment).reload()
                Unit
            }
            5 -> {
                SearchResultFragment.reload(receiver as SearchResultFragment)
                Unit
            }
            6 -> {
                SearchFragment.reload(receiver as SearchFragment)
                Unit
            }
            // The download tasks' finish, moved out as app.zentetix.TaskFinishedReference.
            7, 8, 9 -> app.zentetix.TaskFinishedReference(0, receiver, (owner as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass, name, signature, 0, _caseId).invoke()
            10 -> {
                (receiver as TopMainFragment).reload()
                Unit
            }
            // Each case from here on casts receiver to one Moloco SDK class and calls into it. The
            // cast fixes which receiver type that _caseId accepts.
            11 -> {
                (receiver as com.moloco.sdk.internal.publisher.nativead.c_2).handleGeneralAdClick()
                Unit
            }
            12 -> {
                (receiver as n_2).f.h(null, false)
                Unit
            }
            // Both calls act on the same receiver in order: g gets true, then e gets false.
            13 -> {
                (receiver as e0).g.h(null, true)
                (receiver as e0).e.h(null, false)
                Unit
            }
            14 -> {
                val mraidController = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2
                // The controller's b and an r_2 built from the controller with SkipOrClose are
                // passed to F_2.B, in the same argument layout case 0 uses for its exit job.
                F_2.B(
                    mraidController.b,
                    null,
                    0,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2(
                        mraidController,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w_2.SkipOrClose,
                        null
                    ),
                    3
                )
                Unit
            }
            15 -> {
                (receiver as k0_2).h()
                Unit
            }
            16 -> {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2.b(
                    receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2
                )
                Unit
            }
            17 -> {
                (receiver as r0_2).setAdView(null)
                Unit
            }
            18 -> {
                (receiver as r0_2).c()
                Unit
            }
            19 -> {
                (receiver as s0_2).destroy()
                Unit
            }
            20 -> {
                (receiver as s0_2).m.h(null, true)
                Unit
            }
            21 -> {
                ((receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).i()
                Unit
            }
            22 -> {
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).i()
                Unit
            }
            // When onButtonClick is null, nothing happens.
            23 -> {
                ((receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).k.onButtonClick as Function0<*>?)?.invoke()
                Unit
            }
            // Nothing runs when clickUrl is null, not even onClickUrl. Otherwise onClickUrl, if
            // set, is invoked before urlOpener.a receives the URL. Case 26 does the same through
            // h_2's q.
            24 -> {
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).k.apply {
                    (clickUrl as String?)?.let {
                        (onClickUrl as Function0<*>?)?.invoke()
                        (urlOpener as j0_2).a(it)
                    }
                }
                Unit
            }
            25 -> {
                ((receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).q.onButtonClick as Function0<*>?)?.invoke()
                Unit
            }
            26 -> {
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).q.apply {
                    (clickUrl as String?)?.let {
                        (onClickUrl as Function0<*>?)?.invoke()
                        (urlOpener as j0_2).a(it)
                    }
                }
                Unit
            }
            27 -> {
                ((receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).apply {
                    a()
                    d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.g)
                }
                Unit
            }
            28 -> {
                // Branches on the state held in d.value. y_2 and A_2 act on their content, while
                // z_2, B_2 and a null state only log a warning. Any other state is ignored.
                when (val safeState = ((receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2).d.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.C_2?) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2 -> {
                        val position = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2.a
                        (safeState.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2).apply {
                            // The three calls run in order only when a.d is non-null, and that
                            // value is passed to d.a.
                            a.d?.let {
                                i.c(position)
                                d.a(it)
                                a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a)
                            }
                        }
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.A_2 -> {
                        safeState.a.c(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2.a)
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.z_2 -> {
                        MolocoLogger.warn("AdController", "Empty CTA DEC playlist item reached" )

                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.B_2 -> {
                        MolocoLogger.warn("AdController", "Empty CTA Mraid playlist item reached" )
                    }
                    null -> {
                        MolocoLogger.warn("AdController", "Empty CTA playlist item reached" )

                    }
                    else -> {}
                }

                Unit
            }
            else -> {
                (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.l_2).apply {
                    // Every _caseId not listed above, including negative values, ends here.
                    MolocoLogger.info("SimplifiedExoPlayer", "Init exo player")
                    // When k is null, nothing happens after the log line.
                    k?.let { surfaceView ->
                        if (o == null) {
                            val builder = h1.p_2(a)
                            // Before each builder field is set, !builder.u is passed to X1.a_2.i.
                            // u itself is set to true last, after i and s.
                            X1.a_2.i(!builder.u)
                            builder.i = n
                            X1.a_2.i(!builder.u)
                            builder.s = true
                            X1.a_2.i(!builder.u)
                            builder.u = true
                            val player = h1.E_2(builder)
                            surfaceView.setPlayer(player)
                            // o is set right after attaching the player to the surface view, so
                            // later calls skip this block even if a following step throws.
                            o = player
                            player.Y(false)
                            player.m.f(r)
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.l_2.c(player, m)
                            a(player, l)
                            // t and player.A() are read before g0 runs, then passed to U with
                            // false.
                            val startPosition = t
                            val startIndex = player.A()
                            player.g0()
                            player.U(startPosition, startIndex, false)
                            // q sets the final Y flag; Y(false) already ran above.
                            if (q) {
                                player.Y(true)
                            } else {
                                player.Y(false)
                            }

                            // e receives an o_2 wrapping player.H() only when f holds m_2.a.
                            if (f.value == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2.a) {
                                player.H().let { videoAsset ->
                                    e.h(null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2(videoAsset))
                                }
                            }
                        }
                        // The view resumes only when it is a GLSurfaceView, which restarts its
                        // rendering thread. This runs for both new and reused players.
                        val view = surfaceView.d
                        if (view is GLSurfaceView) {
                            view.onResume()
                        }
                    }
                }
                Unit
            }
        }
    }
}
