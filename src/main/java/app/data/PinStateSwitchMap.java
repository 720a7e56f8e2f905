/*
 * Builds a lookup table sized by MovieStateMapper.statesFor(5), marking index 3 with 1 and leaving
 * every other entry 0.
 */
package app.data;

import app.mapping.MovieStateMapper;

public abstract class PinStateSwitchMap {
    public static final int[] pinStateMap;

    static {
        int[] states = MovieStateMapper.statesFor(5);
        int[] map = new int[states.length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        pinStateMap = map;
    }
}
