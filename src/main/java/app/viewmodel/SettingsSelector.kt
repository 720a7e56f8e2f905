/*
 * Returns one AppComponent member, picked by index: 0 viewerRepository, 1 incrementalSearchStore,
 * 2 statusObserverRegistry, 3 searchStore, any other searchRepository.
 */
package app.viewmodel

import component.AppComponent
import kotlin.jvm.internal.Lambda

class SettingsSelector(val owner: LibraryViewModel, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Reads userRepository afresh on every call.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                (owner.userRepository.value as AppComponent).viewerRepository
            }

            1 -> {
                (owner.userRepository.value as AppComponent).incrementalSearchStore
            }

            2 -> {
                (owner.userRepository.value as AppComponent).statusObserverRegistry
            }

            3 -> {
                (owner.userRepository.value as AppComponent).searchStore
            }

            else -> {
                (owner.userRepository.value as AppComponent).searchRepository
            }
        }
    }
}
