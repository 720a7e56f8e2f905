/*
 * Turns a genre-tag click into a no-argument function that calls onClick with the title's
 * magazineCategory and the genre's name.
 */
package app.ui.title

import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title

class GenreTagClickAction(
    val onClick: (Int, String) -> Unit,
    val title: Title,
    val genre: Genre,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 and every other kind make the same call, so kind does not change the arguments.
        when (kind) {
            0 -> {
                onClick.invoke(title.magazineCategory, genre.genreName)
            }
            else -> {
                onClick.invoke(title.magazineCategory, genre.genreName)
            }
        }
    }
}
