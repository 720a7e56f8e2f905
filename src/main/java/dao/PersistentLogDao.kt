package dao

/**
 * DAO type of PersistentDatabase.getPersistentLogDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentLogDao
