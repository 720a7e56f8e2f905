/*
 * Mutable holder for one DataSource reference, null until assigned.
 */
package app.holder;

import app.datasource.DataSource;

public final class DataHolder {
    public DataSource source;
}
