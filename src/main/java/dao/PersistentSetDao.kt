package dao

/**
 * DAO type of PersistentDatabase.getPersistentSetDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentSetDao
