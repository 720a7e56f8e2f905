package text

import android.content.Context

/**
 * A text given either as a string resource or as a plain string, read with the context at hand.
 */
class TextSource private constructor(private val resId: Int, private val text: String?) {
    constructor(resId: Int) : this(resId, null)
    constructor(text: String) : this(0, text)

    fun asString(context: Context): String = text ?: context.getString(resId)
}
