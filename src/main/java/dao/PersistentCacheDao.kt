package dao

/**
 * DAO type of PersistentDatabase.getPersistentCacheDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentCacheDao
