/*
 * Holds a static current-database reference beside a static reentrant lock; nothing here manages
 * either one.
 */
package app.db.persistent;

import java.util.concurrent.locks.ReentrantLock;

import app.data.MultiTypeHolder;

public abstract class DatabaseHolder {
    public static MultiTypeHolder currentDatabase;
    public static final ReentrantLock databaseLock = new ReentrantLock();
}
