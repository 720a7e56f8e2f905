package dao

/**
 * DAO type of PersistentDatabase.getPersistentQueueDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentQueueDao
