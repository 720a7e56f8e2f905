/*
 * A single shared function object that builds a new Handler on the main looper each time it is
 * invoked.
 */
package app.drawable2

import android.os.Handler
import android.os.Looper

internal class MainHandlerProvider
private constructor() : () -> Handler {

    override fun invoke() = Handler(Looper.getMainLooper())

    internal companion object {
        internal val instance =
            MainHandlerProvider()
    }
}
