/*
 * Disposes a held Disposable once its lifecycle owner reaches ON_DESTROY, then unregisters itself.
 */
package com.calvotor.mage2.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import disposables.Disposable

internal class DisposeOnDestroy(
    private val owner: LifecycleOwner,
    private val disposable: Disposable
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
            // Removes itself from owner rather than source, so it must be registered on that
            // owner's lifecycle.
            owner.lifecycle.removeObserver(this)
        }
    }
}
