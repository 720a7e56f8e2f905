/*
 * Groups generated resource id holders: attr, id and style are empty, and styleable holds two int
 * arrays of two and seven entries.
 */
package androidx.coordinatorlayout;

public final class R_2 {
  public static final class attr {}
  public static final class id {}
  public static final class style {}

  public static final class styleable {
    public static final int[] a = {
      2130969207, 2130969680
    };
    public static final int[] b = {
      16842931, 2130969219, 2130969220, 2130969221,
      2130969270, 2130969283, 2130969284
    };
  }
}
