package dao

/**
 * DAO type of PersistentDatabase.getPersistentIndexDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentIndexDao
