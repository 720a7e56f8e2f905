/*
 * Builds two switch lookup tables at class load, one sized by the ItemType constants and one by
 * MovieStateMapper.statesFor(5), each marking one index with 1 and leaving the rest 0.
 */
package app.data;

import app.mapping.MovieStateMapper;
import app.model.ItemType;

public abstract class EnumSwitchMaps {
    public static final int[] itemTypeMap;
    public static final int[] stateMap;

    static {
        int[] types = new int[ItemType.values().length];
        try {
            types[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        itemTypeMap = types;
        int[] states = MovieStateMapper.statesFor(5);
        int[] map = new int[states.length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        stateMap = map;
    }
}
