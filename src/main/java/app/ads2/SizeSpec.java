package app.ads2;

import enums.MovieStateMapper;

/**
 * A labelled size value.
 */
public final class SizeSpec {
  public final String label;
  public final long amount;

  public SizeSpec(String label, long amount) {
    this.label = label;
    this.amount = amount;
  }

  /**
   * The first mapped mode returns the value unchanged; the second treats it as a percentage of total.
   */
  public static long resolveSize(int mode, long total, long value) {
    switch (SizeModeMapping.ordinals[MovieStateMapper.ordinal(mode)]) {
      case 1:
        return value;

      case 2:
        return total * value / 100L;

      default:
        // Modes that map to neither case are rejected.
        throw new IllegalArgumentException();
    }
  }
}
