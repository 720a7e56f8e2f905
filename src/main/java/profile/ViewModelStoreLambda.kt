/*
 * Every id branch does the same thing. It reads owner.value, which initializes the Lazy on first
 * use, casts it to ViewModelStoreOwner and returns its store. A value of any other type throws
 * ClassCastException.
 */
package profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the [ViewModelStore] of the lazily resolved owner. */
class ViewModelStoreLambda(
    private val owner: Lazy<*>,
    private val id: Int,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return when (id) {
            0 -> (owner.value as ViewModelStoreOwner).viewModelStore
            1 -> (owner.value as ViewModelStoreOwner).viewModelStore
            2 -> (owner.value as ViewModelStoreOwner).viewModelStore
            3 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
