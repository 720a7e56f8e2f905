package push

import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication

/**
 * The comic push's kinds, as the release job counts them: 1 a title of the first list on sale,
 * 2 one of the second list on sale, 3 a reserved comic out, 4 and 5 a title of the first or second
 * list not yet bought.
 */
object PushKinds {
    /** The notification title of a kind. */
    fun nameOf(kind: Int): String =
        MageApplication.mageApplication.resources.getStringArray(R.array.comic_push_titles)[kind - 1]
}
