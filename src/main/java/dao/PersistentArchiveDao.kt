package dao

/**
 * DAO type of PersistentDatabase.getPersistentArchiveDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentArchiveDao
