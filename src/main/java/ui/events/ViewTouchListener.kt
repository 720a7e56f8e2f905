/*
 * One touch listener serves several unrelated views, and the integer action chooses both how
 * reference is cast and how the event is handled. Each branch returns whether the event is
 * consumed. Codes 3 and above hand the event to another object and return its result.
 */
package ui.events

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.f
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import app.dispatch3.ClickGuard

/**
 * The runtime type of reference must match action. For example, action 2 with a reference that is
 * not an EditText throws ClassCastException at the cast.
 */
class ViewTouchListener(val reference: Any, val action: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (action) {
            0 -> {
                (reference as ApsInterstitialActivity)
                // Only ACTION_DOWN calls b() and consumes the event. Every other action returns
                // false.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    reference.b()
                    true
                } else {
                    false
                }
            }

            1 -> {
                (reference as ClickGuard)
                if (event.action == MotionEvent.ACTION_UP) {
                    // The order matters: isDoubleClick is cleared before handleClick when the
                    // previous release was over 300 ms ago (or the clock went back), then set true
                    // afterwards. For example, releases at 1000 and 1200 ms leave the flag true
                    // for the second handleClick, and a third at 1600 clears it.
                    val diff =
                        System.currentTimeMillis() - reference.lastClickTime
                    // only a release within 300 ms of the previous one counts as a double click
                    if (diff < 0 || diff > 300L) {
                        reference.isDoubleClick = false
                    }
                    reference.handleClick()
                    reference.isDoubleClick = true
                    reference.lastClickTime = System.currentTimeMillis()
                }
                // ACTION_UP is never consumed, so the view still gets its normal click handling.
                false
            }

            2 -> {
                (reference as EditText)
                if (event.action == MotionEvent.ACTION_UP) {
                    // compoundDrawables index 2 is the right drawable, so this branch needs one to
                    // be set.
                    val editIconWidth =
                        reference.compoundDrawables[2].bounds.width()
                    val editIconEnd =
                        reference.width - reference.paddingEnd - editIconWidth
                    // For example, with width 300, paddingEnd 16 and a 24 px icon, touches past x
                    // = 260 clear the text and consume the event.
                    if (event.x > editIconEnd) {
                        reference.setText("")
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            3 -> {
                (reference as f).detectAdClick(event)
            }

            else -> {
                AndroidWebViewContainer.a(reference as AndroidWebViewContainer, view, event)
            }
        }
    }
}
