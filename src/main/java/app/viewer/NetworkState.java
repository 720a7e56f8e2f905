/*
 * Two-state connectivity flag: ONLINE or OFFLINE.
 */
package app.viewer;

public enum NetworkState {
    ONLINE,
    OFFLINE
}
