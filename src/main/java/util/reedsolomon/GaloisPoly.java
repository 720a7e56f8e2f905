package util.reedsolomon;

/**
 * Polynomial over a GaloisField, highest-power coefficient first. Invariant: the leading
 * coefficient is non-zero unless this is the single-element zero polynomial {0}.
 */
public final class GaloisPoly {

  public final GaloisField field;
  public final int[] coefficients;

  /**
   * @param field the {@link GaloisField} instance representing the field to use
   * to perform computations
   * @param coefficients coefficients as ints representing elements of GF(size), arranged
   * from most significant (highest-power term) coefficient to least significant
   * @throws IllegalArgumentException if coefficients is empty
   */
  public GaloisPoly(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // e.g. {0,0,3,1} becomes {3,1}, and {0,0} becomes {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[] { 0 };
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients,
            firstNonZero,
            this.coefficients,
            0,
            this.coefficients.length);
      }
    } else {
      // The array is kept without copying, so later changes by the caller show through.
      this.coefficients = coefficients;
    }
  }

  /**
   * @return degree of this polynomial
   */
  public final int getDegree() {
    // The zero polynomial reports degree 0.
    return coefficients.length - 1;
  }

  /**
   * @return polynomial whose value is the sum of this and other
   */
  public final GaloisPoly add(GaloisPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    int[] smallerCoefficients;
    int[] largerCoefficients;
    // By the invariant, a leading 0 means the zero polynomial, so the sum is the other operand.
    if (coefficients[0] == 0) {
      return other;
    }
    if (other.coefficients[0] == 0) {
      return this;
    }

    smallerCoefficients = coefficients;
    largerCoefficients = other.coefficients;

    if (smallerCoefficients.length > largerCoefficients.length) {
      // Use temp to swap array references
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    // Coefficients align at the low-order end and add by XOR, so adding and subtracting are the
    // same. e.g. {1,2,3}+{5,6} = {1,7,5}. The constructor strips leading terms that cancel.
    int[] sumDiff = new int[largerCoefficients.length];
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    // Copy high-order terms only found in higher-degree polynomial's coefficients
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] =  (smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i]);
    }

    return new GaloisPoly(field, sumDiff);
  }

  @Override
  public String toString() {
    // Coefficients print as powers of a via logTable. A coefficient of 1 is shown only on the
    // constant term, e.g. {1,2} prints "x + a".
    StringBuilder result = new StringBuilder(getDegree() * 8);
    for (int degree = getDegree(); degree >= 0; degree--) {
      int coefficient = coefficients[coefficients.length - 1 - degree];
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        if (degree == 0 || coefficient != 1) {
          if (coefficient == 0) {
            throw new IllegalArgumentException();
          }
          int alphaPower = field.logTable[coefficient];
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }

}
