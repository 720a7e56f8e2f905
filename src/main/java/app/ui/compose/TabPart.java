/*
 * Three constants whose ordinals 0, 1, 2 follow Tabs, Divider, Indicator.
 */
package app.ui.compose;

public enum TabPart {
    Tabs,
    Divider,
    Indicator
}
