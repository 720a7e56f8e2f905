/*
 * Once an animation ends, sets a flag on the adapter: type 0 sets animationsEnabled and every
 * other type sets animatingIcon, both to true.
 */
package app.torvenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FlagSettingAnimatorListener(val adapter: TorveNorAdapter, val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                adapter.animationsEnabled = true
            }
            else -> {
                adapter.animatingIcon = true
            }
        }
    }
}
