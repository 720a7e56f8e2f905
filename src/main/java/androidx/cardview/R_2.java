/*
 * Groups generated resource id holders: attr, color, dimen and style are empty, and styleable
 * holds one thirteen-entry int array.
 */
package androidx.cardview;

public final class R_2 {
  public static final class attr {}
  public static final class color {}
  public static final class dimen {}
  public static final class style {}

  public static final class styleable {
    public static final int[] a = {
      16843071, 16843072, 2130968732, 2130968733,
      2130968734, 2130968736, 2130968737, 2130968738,
      2130968894, 2130968895, 2130968897, 2130968898,
      2130968900
    };
  }
}
