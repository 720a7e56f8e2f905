package app.repository

import android.content.Context
import app.comic.AccountPaidTitleIdRow

/**
 * The account's paid title ids kept in the persistent database (table AccountPaidTitleId).
 */
class PaidTitleRepository {
    /** Writes every row in one transaction; the caller runs it off the main thread. */
    fun replaceAllEntries(context: Context, entries: ArrayList<AccountPaidTitleIdRow>) {
        ReplaceAllEntries(context, entries, null).invoke(null, null)
    }
}
