/*
 * Six style kinds; ordinals follow declaration order, COMMON first, TOP_BLOCK_D last.
 */
package app.ui.compose;

public enum TextStyleType {
    COMMON,
    SEARCH,
    TOP_TODAY,
    TOP_BLOCK_A,
    TOP_BLOCK_B,
    TOP_BLOCK_D
}
