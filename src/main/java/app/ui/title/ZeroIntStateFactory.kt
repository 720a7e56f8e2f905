/*
 * A function object that returns a new MutableIntState starting at 0 on each call.
 */
package app.ui.title

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** 初期値0の MutableIntState を生成する */
internal object ZeroIntStateFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
