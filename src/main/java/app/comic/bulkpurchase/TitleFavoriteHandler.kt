/*
 * Acts as a one-argument callback whose behaviour is chosen by the integer passed as
 * selectedIndices. Mode 0 toggles a comic id in the view model's selected-id list. Any other mode
 * treats the argument as a title, loading its comics or clearing both comic lists when it is null.
 */
package app.comic.bulkpurchase

import app.viewmodel.ComicListViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class TitleFavoriteHandler(
    private val comics: ComicListViewModel,
    private val selectedIndices: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (this.selectedIndices) {
            0 -> {
                var comicId = (p1 as ComicDetail).comicId
                // Only ids present in detailsSourceLiveData are toggled, so a null source list or
                // an unknown id leaves the selection unchanged.
                if (this.comics.detailsSourceLiveData.value?.firstOrNull { it.comicId == comicId } != null) {
                    var selectedIds = this.comics.selectedIdsLiveData
                    var ids = selectedIds.value
                    if (ids != null) {
                        var mutable = ids.toMutableList()
                        // remove returns false when the id is absent, which makes this a toggle:
                        // with ids [3, 5], id 5 gives [3] and id 7 gives [3, 5, 7].
                        if (!mutable.remove(comicId)) {
                            mutable.add(comicId)
                        }
                        selectedIds.setValue(mutable)
                    }
                }
            }
            else -> {
                var title = p1 as Title?
                if (title == null) {
                    this.comics.comicsLiveData.postValue(emptyList())
                    this.comics.comicDetailsLiveData.postValue(emptyList())
                    return Unit
                }
                this.comics.loadComics(title)
            }
        }
        return Unit
    }
}
