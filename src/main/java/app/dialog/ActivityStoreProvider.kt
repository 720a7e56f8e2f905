/*
 * Returns, for each action code, the host activity's ViewModelStore, the activity's default
 * creation extras or the fragment itself. Codes not listed fall back to the creation extras, and
 * requireActivity throws when the fragment is not attached.
 */
package app.dialog

import androidx.fragment.app.Fragment

class ActivityStoreProvider(private val fragment: Fragment, private val action: Int) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0, 2, 4, 7, 13, 15, 17, 19, 21, 23 -> {
                return fragment.requireActivity().viewModelStore
            }
            1, 3, 5, 8, 14, 16, 18, 20, 22 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            6, 9, 10, 11, 12 -> {
                return fragment
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
