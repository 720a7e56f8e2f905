package dao

/**
 * DAO type of DeprecatedCacheDatabase.getDeprecatedCacheDao(); DeprecatedCacheDatabase_Impl
 * builds the class that implements it.
 */
interface DeprecatedCacheDao
