/*
 * Holds two insertion-ordered maps and an order list. clear empties both maps and resets orderList
 * to Kotlin's shared empty list.
 */
package app.repository;

import app.cache.ClearableCache;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TitleCache implements ClearableCache {
    public final LinkedHashMap byId = new LinkedHashMap<>();
    public final LinkedHashMap byKey = new LinkedHashMap<>();
    public List orderList = EmptyList.INSTANCE;

    @Override
    public final void clear() {
        this.byId.clear();
        this.byKey.clear();
        this.orderList = EmptyList.INSTANCE;
    }
}
