package dao

/**
 * DAO type of PersistentDatabase.getPersistentMetaDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentMetaDao
