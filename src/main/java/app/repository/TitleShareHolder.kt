package app.repository

import androidx.lifecycle.MutableLiveData
import app.holder.Callback
import com.calvotor.mage2.generated.model.TitleShare

class TitleShareHolder : Callback {

    /**
     * Selected index; -1 when nothing is selected.
     */
    var selectedIndex = -1

    /**
     * Holds the shared title; cleared on [reset].
     */
    val shareLiveData = MutableLiveData<TitleShare>()

    /**
     * Flag cleared on [reset].
     */
    var ready = false

    /**
     * Clears the shared title and the ready flag.
     */
    override fun reset() {
        // This does not clear selectedIndex, which keeps its value across a reset.
        shareLiveData.l(null)
        ready = false
    }
}
