package dao

/**
 * DAO type of PersistentDatabase.getPersistentValueDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentValueDao
