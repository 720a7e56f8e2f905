package app.repository

import androidx.lifecycle.MutableLiveData
import component.Callback
import com.calvotor.mage2.generated.model.TitleShare

class TitleShareHolder : Callback {

    /**
     * Selected index; -1 when nothing is selected.
     */
    var selectedIndex = -1

    /**
     * Holds the shared title; cleared on [clear].
     */
    val shareLiveData = MutableLiveData<TitleShare>()

    /**
     * Flag cleared on [clear].
     */
    var ready = false

    /**
     * Clears the shared title and the ready flag.
     */
    override fun clear() {
        // This does not clear selectedIndex, which keeps its value across a clear.
        shareLiveData.value = null
        ready = false
    }
}
