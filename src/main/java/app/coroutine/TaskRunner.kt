package app.coroutine

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.MultiTypeHolder
import app.database.DatabaseProvider
import app.network.LoadingInfo
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * Runs a task on the parameters database (the device's stored viewer data) away from the main
 * thread, as the download tasks save what they fetched: LOADING, then SUCCESS or FAILURE.
 */
class TaskRunner(private val holder: MultiTypeHolder<ParametersDatabase>) {
    fun run(task: (ParametersDatabase) -> Any?, data: MutableLiveData<LoadingInfo<*>>?): LiveData<LoadingInfo<*>> =
        holder.query(task, data)

    companion object {
        /** The runner on the parameters database (of [context], or of the application's). */
        fun create(context: Context?) = TaskRunner(DatabaseProvider.getParametersDatabase(context))
    }
}
