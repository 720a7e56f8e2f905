package dao

/**
 * DAO type of PersistentDatabase.getPersistentSyncDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentSyncDao
