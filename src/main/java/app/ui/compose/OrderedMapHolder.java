/*
 * Holds one raw LinkedHashMap, so iteration follows insertion order.
 */
package app.ui.compose;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public final LinkedHashMap entries = new LinkedHashMap();
}
