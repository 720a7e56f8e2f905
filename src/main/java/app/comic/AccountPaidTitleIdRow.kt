package app.comic

/**
 * One row of the AccountPaidTitleId table: a title the account has paid for.
 */
data class AccountPaidTitleIdRow(
    @JvmField val titleId: Int
)
