package dao

/**
 * DAO type of PersistentDatabase.getPersistentDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentDao
