/*
 * Turns an index or a database argument into a result according to the kind fixed at construction,
 * over a list captured at that time. Kinds 6, 11 and 16 read the entry at the given index and
 * return an id taken from a ViewedTitleEntity's title, a Notice or a Title. Kind 23 runs a
 * transaction on the given database with the list and returns Unit.
 */
package app.pager

import app.data.history.ViewedTitleEntity
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * Merged one-argument lambdas over [items]: most read the item at the given position,
 * some return its id, and kind 23 runs a transaction on the given database.
 */
internal class ListItemMapper(
    private val items: List<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The argument must be a Number; toInt truncates, so 2.9 reads index 2, and an index
            // outside 0 until items.size throws IndexOutOfBoundsException.
            0 -> items[(value as Number).toInt()]
            1 -> items[(value as Number).toInt()]
            2 -> items[(value as Number).toInt()]
            3 -> items[(value as Number).toInt()]
            4 -> items[(value as Number).toInt()]
            5 -> items[(value as Number).toInt()]
            // Returns early with the id of the viewed entry's title, so this kind skips the shared
            // return below.
            6 -> return (items[(value as Number).toInt()] as ViewedTitleEntity).title.titleId
            7 -> items[(value as Number).toInt()]
            8 -> items[(value as Number).toInt()]
            9 -> items[(value as Number).toInt()]
            10 -> items[(value as Number).toInt()]
            11 -> return (items[(value as Number).toInt()] as Notice).noticeId
            12 -> items[(value as Number).toInt()]
            13 -> items[(value as Number).toInt()]
            14 -> items[(value as Number).toInt()]
            15 -> items[(value as Number).toInt()]
            16 -> return (items[(value as Number).toInt()] as Title).titleId
            17 -> items[(value as Number).toInt()]
            18 -> items[(value as Number).toInt()]
            19 -> items[(value as Number).toInt()]
            20 -> items[(value as Number).toInt()]
            21 -> items[(value as Number).toInt()]
            22 -> items[(value as Number).toInt()]
            23 -> {
                val database = value as ParametersDatabase
                // Here the argument is the database, not an index; the transaction body is built
                // from 17, the database and the whole list.
                database.runInTransaction(com.unity3d.services.ads.a_2(17, database, items))
                return Unit
            }
            24 -> items[(value as Number).toInt()]
            25 -> items[(value as Number).toInt()]
            26 -> items[(value as Number).toInt()]
            27 -> items[(value as Number).toInt()]
            28 -> items[(value as Number).toInt()]
            else -> items[(value as Number).toInt()]
        }
        // Only branches without their own return reach this line.
        return null
    }
}
