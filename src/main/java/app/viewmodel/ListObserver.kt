package app.viewmodel

import androidx.lifecycle.Observer

/** Observer that ignores the list values it receives. */
object ListObserver : Observer<List<Any?>> {
    /**
     * Does nothing, but while attached it still keeps the observed LiveData active.
     */
    override fun onChanged(list: List<Any?>) {}
}
