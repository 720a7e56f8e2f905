package app.viewer3

import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.Genre
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The genre names of the title being read, joined with commas, for the viewer's tracking (the
 * viewer's case 12 of ResultHandler, moved out; the case hands over).
 */
class TagNamesResult(
    private val viewModel: BaseViewerViewModel,
    private val continuation: Continuation<String?>,
) : (LoadingInfo<*>) -> Unit {
    override fun invoke(loadingData: LoadingInfo<*>) {
        val genres = loadingData.data as List<Genre>?
        if (genres != null) {
            val genreNames = ArrayList<String?>()
            for (genre in genres) {
                genreNames.add(genre.genreName)
            }
            // ["A", "B"] gives "A,B". A null genreName appears as "null", and an empty
            // list resumes with "" rather than null.
            val joined = genreNames.joinToString(",")
            viewModel.shareSource.postValue(joined)
            continuation.resume(joined)
        } else {
            continuation.resume(null)
        }
    }
}
