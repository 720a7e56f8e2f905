package util.reedsolomon;

import app.ads2.ComposerHelper;

/**
 * GF(size) arithmetic through exp/log tables with generator 2. size must be a power of two,
 * because size-1 is used as a bit mask.
 */
public final class GaloisField {

  public static final GaloisField FIELD_4201 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
  public static final GaloisField FIELD_1033 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
  public static final GaloisField FIELD_67 = new GaloisField(67, 64, 1); // x^6 + x + 1
  public static final GaloisField FIELD_19 = new GaloisField(19, 16, 1); // x^4 + x + 1
  public static final GaloisField FIELD_285 =
      new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
  public static final GaloisField FIELD_301 =
      new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPoly zeroPoly;
  public final int primitive;
  public final int size;
  public final int generatorBase;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *     the bits of an int, where the least-significant bit represents the constant
   *     coefficient
   * @param size the size of the field
   * @param b the factor b in the generator polynomial can be 0- or 1-based
   *     (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
   */
  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      // Reduce by the primitive polynomial once x reaches size. In GF(16) with 19: 1, 2, 4, 8,
      // then 16^19 = 3, so expTable[4] = 3.
      if (x >= size) {
        x ^= primitive;
        x &= size-1;
      }
    }
    // Stops at size-2 because expTable[size-1] wraps back to 1 and would overwrite logTable[1].
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new GaloisPoly(this, new int[]{ 0 });
  }

  /**
   * Zero has no logarithm, so it is handled first.
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Log sums reach up to 2*size-4, hence the modulo. In GF(16): logs 10+9 = 19, 19 % 15 = 4,
    // result expTable[4] = 3.
    int logSum = logTable[a] + logTable[b];
    return expTable[logSum % (size - 1)];
  }
  @Override
  public String toString() {
    return ComposerHelper.appendAndBuild(
        new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','),
        size,
        ')');
  }
}
