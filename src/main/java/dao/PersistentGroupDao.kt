package dao

/**
 * DAO type of PersistentDatabase.getPersistentGroupDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentGroupDao
