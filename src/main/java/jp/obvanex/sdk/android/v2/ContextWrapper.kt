package jp.obvanex.sdk.android.v2

import android.content.Context

class ContextWrapper(context: Context): IContextWrapper {

    val appContext: Context = context
    /**
     * Holds the same Context as appContext; both are set from the constructor argument.
     */
    val baseContext: Context

    init {
        this.baseContext = context
        // Resolves the files directory; the path itself is not kept
        context.filesDir.absolutePath
    }
}
