/*
 * Packs a payload and an integer kind into one Runnable type, so many different actions can be
 * carried by the same class. The kind fixed at construction decides, when run is called, which
 * method receives the payload or is called on it. Nothing else is stored or computed. Most
 * branches only cast and delegate, while kinds 25 and 28 change views directly and 27 adds a
 * condition.
 */
package app.rewardedad

import android.net.Network
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.calvotor.mage2.R
import com.five_corp.ad.internal.context.s_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9_2
import com.inmobi.media.N_2
import com.inmobi.media.O0
import com.inmobi.media.S2_2
import com.inmobi.media.cd
import com.inmobi.media.d4_2
import com.inmobi.media.dd
import com.inmobi.media.f1_2
import com.inmobi.media.j1_2
import com.inmobi.media.k_2
import com.inmobi.media.n0_2
import com.inmobi.media.o0_2
import com.inmobi.media.q1_2
import com.inmobi.media.s1_2
import com.inmobi.media.u2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import jp.obvanex.sdk.android.v2.AdActivity
import jp.obvanex.sdk.android.v2.advideoview.VideoViewWrapper
import org.json.JSONObject

/**
 * Both values are fixed at construction, so running the same instance twice repeats the same
 * action.
 */
internal class TaskRunnable(
    private val payload: Any,
    private val kind: Int
): Runnable {
    /**
     * Dispatches on kind to one fixed action per payload type. The payload must match that kind's
     * cast, or run throws ClassCastException. Any kind outside 1 to 28 falls through to the else
     * branch.
     */
    override fun run() {
        // Most branches pass the payload to a static method of a named type, as in Ca.a(payload as
        // Ca). Kinds 3 and 22, and the else branch, instead call a method on the payload itself.
        when (kind) {
            1 -> {
                ScheduledTask.execute(
                    payload as ScheduledTask
                )
            }
            2 -> {
                InMobiAudio.a(
                    payload as InMobiAudio
                )
            }
            3 -> {
                (payload as s_2).a()
            }
            4 -> {
                Ca.a(
                    payload as Ca
                )
            }
            5 -> {
                I6_2.a(
                    payload as I6_2
                )
            }
            6 -> {
                Ic.a(
                    payload as Ic
                )
            }
            7 -> {
                J2_2.a(
                    payload as J2_2
                )
            }
            8 -> {
                K1_2.a(
                    payload as K1_2
                )
            }
            // The payload here is a JSONObject, not a K9_2. The type named in the call differs
            // from the cast type, as it also does for kinds 12, 14, 16, 18, 21, 23 and 24.
            9 -> {
                K9_2.b(
                    payload as JSONObject
                )
            }
            10 -> {
                N_2.a(
                    payload as N_2
                )
            }
            11 -> {
                O0.a(
                    payload as O0
                )
            }
            12 -> {
                S2_2.b(
                    payload as Network
                )
            }
            13 -> {
                com.inmobi.media.b_2.b(
                    payload as com.inmobi.media.b_2
                )
            }
            14 -> {
                cd.a(
                    payload as dd
                )
            }
            15 -> {
                d4_2.a(
                    payload as d4_2
                )
            }
            16 -> {
                f1_2.b(
                    payload as k_2
                )
            }
            17 -> {
                j1_2.a(
                    payload as j1_2
                )
            }
            18 -> {
                n0_2.a(
                    payload as o0_2
                )
            }
            19 -> {
                q1_2.a(
                    payload as q1_2
                )
            }
            20 -> {
                s1_2.a(
                    payload as s1_2
                )
            }
            21 -> {
                // Generic element types are erased, so at run time only the payload being a List
                // is checked. The annotation silences the compiler warning about that.
                @Suppress("UNCHECKED_CAST")
                u2_2.a(
                    payload as List<Nothing>
                )
            }
            22 -> {
                (payload as com.five_corp.ad.internal.fullscreen.a_2).a()
            }
            23 -> {
                InMobiUnifiedIdService.a(
                    payload as InMobiUserDataModel
                )
            }
            24 -> {
                InMobiUnifiedIdService.b(
                    payload as InMobiUnifiedIdInterface
                )
            }
            25 -> {
                val adActivity = payload as AdActivity
                with(adActivity) {
                    // Gives the activity's video surface a fixed buffer of the display size in
                    // pixels, for example 1080 by 2400. It then sets match-parent FrameLayout
                    // params centered in the parent.
                    val sw = windowManager.defaultDisplay.width
                    val sh = windowManager.defaultDisplay.height
                    video.holder.setFixedSize(sw, sh)
                    val fparam = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    fparam.gravity = Gravity.CENTER
                    video.layoutParams = fparam
                    // Flags the video view to be laid out again on the next layout pass with the
                    // new params.
                    video.forceLayout()
                }
            }
            26 -> {
                LevelPlayNativeAd.c(
                    payload as LevelPlayNativeAd
                )
            }
            27 -> {
                val vvw = payload as VideoViewWrapper
                // b is called only while f is true, and otherwise this kind does nothing.
                if (vvw.f) {
                    vvw.b()
                }
            }
            28 -> {
                val act = payload as ApsInterstitialActivity
                // The close view is hidden when c() returns true and shown otherwise. The
                // activity's layout must contain reward_ad_close_view, because a missing view
                // makes the visibility write throw.
                act.findViewById<View>(R.id.reward_ad_close_view).visibility = if (act.c()) View.INVISIBLE else View.VISIBLE
            }
            else -> {
                (payload as com.five_corp.ad.internal.time.c_2).a()
            }
        }
    }
}
