/*
 * Acts as a no-argument function whose invoke passes onSelect a value chosen by kind: the title
 * id, the title itself, or its share field.
 */
package app.comicdetail.ui

import com.calvotor.mage2.generated.model.Title

class TitleActionLambda(
    val onSelect: (Any?) -> Unit,
    val title: Title?,
    val kind: Int,

    ) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                // Only kinds 0 and 1 fall back to 0 for a null title; kinds 2-4, 7, 8 and 12 throw
                // on one.
                onSelect(title?.titleId ?: 0)

            }

            2, 3, 4, 12 -> {
                onSelect(title!!.titleId)
            }

            5, 6, 9, 10, 11 -> {
                onSelect(title)
            }

            7, 8 -> {
                onSelect(title!!.titleShareRet)
            }

            else ->{
                onSelect(title)
            }
        }
    }
}
