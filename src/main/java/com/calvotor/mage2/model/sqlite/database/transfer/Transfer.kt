package com.calvotor.mage2.model.sqlite.database.transfer

/**
 * Entity named in this package's PersistentDatabase: a record of the older database that the
 * start-up check reads; an account id marks an existing account.
 */
class Transfer(val accountId: String?)
