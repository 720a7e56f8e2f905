package dao

/**
 * DAO type of PersistentDatabase.getPersistentOptionDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentOptionDao
