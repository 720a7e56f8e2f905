/*
 * Exposes one static array of seven fixed integer attribute ids.
 */
package app.ui.attr;

public abstract class TabAttrIds {
    public static final int[] attrIds = {2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969683, 2130969684};
}
