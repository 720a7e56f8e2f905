package app.sort

import androidx.fragment.app.Fragment

/**
 * A screen's selected key (empty at first) that a result may set; onResult runs on each change.
 * The comment history registers one (composeHost) and sets nothing yet.
 */
class ResultContent(private val onResult: () -> Unit) {
    var value: String = ""
        set(key) {
            field = key
            onResult()
        }
}

fun Fragment.registerForResultContent(onResult: () -> Unit): ResultContent = ResultContent(onResult)
