package app.callback

import app.repository.ViewerRepository
import com.calvotor.mage2.generated.model.GetGenreListResponse
import kotlin.jvm.internal.Lambda

/**
 * Case 24 of app.titledetail.SwitchLambda, moved out of that grab-bag: stores a fetched genre list
 * in the captured ViewerRepository and returns it.
 */
class ResultCallback(val capturedValue: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            24 -> {
                val response = obj as GetGenreListResponse
                val repository = capturedValue as ViewerRepository
                // Clears the old list object in place before swapping in the new one, so anyone
                // still holding the old reference sees it empty.
                repository.genres.clear()
                val genres = response.genreList.toMutableList()
                repository.genres = genres
                // Returns the newly built list, not the cleared one.
                return genres
            }
        }
        return Unit
    }
}
