package app.ui.episode

import androidx.lifecycle.ViewModelStoreOwner

class CallbackInvoker(
    val kind: Int,
    val block: (() -> Any?)?
) : Function0<Any?> {
    // Kinds 1 to 5 supply a ViewModelStoreOwner; the others just run the block
    override fun invoke(): Any? {
        // Only kind 0 allows a null block; other kinds throw on null. Kinds 1 to 5 throw
        // ClassCastException when the block returns a value that is not a ViewModelStoreOwner.
        return when (kind) {
            0 -> {
                block?.invoke()
                Unit
            }

            in 1..5 -> block!!.invoke() as ViewModelStoreOwner?
            else -> {
                block!!.invoke()
                Unit
            }
        }
    }
}
