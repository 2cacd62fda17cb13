/*
 * Polynomial over a GaloisField with coefficients stored highest degree first and leading zeros
 * stripped, so the zero polynomial is exactly {0}. add XORs aligned coefficients,
 * multiplyByMonomial scales and shifts, and toString writes coefficients as powers of a. The
 * constructor keeps the caller's array when no stripping is needed.
 */
package galois;

public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Multiplies by coefficient·x^degree by scaling each coefficient and leaving degree zeros at
     * the low end: {3,1} with degree 2 and coefficient 1 gives {3,1,0,0}. A zero coefficient
     * returns the field's shared zero.
     */
    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.zero;
        }
        int size = this.coefficients.length;
        int[] prodCoeffs = new int[degree + size];
        for (int i = 0; i < size; i++) {
            prodCoeffs[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPoly(this.field, prodCoeffs);
    }

    @Override
    public String toString() {
        // Terms run from highest degree down, skipping zeros, and a coefficient of 1 is omitted on
        // non-constant terms; in a 16-element field {8,1,1} prints "a^3x^2 + x + 1".
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    // discrete logarithm of the coefficient in the field
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = this.field.logTable[coefficient];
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

    /**
     * Empty arrays are rejected, and leading zeros are dropped: {0,0,5,1} becomes {5,1} and {0,0}
     * becomes {0}.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
        } else {
            this.coefficients = new int[coefficientsLength - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }

    public GaloisPoly add(GaloisPoly other) {
        // GaloisField does not override equals, so both polynomials must share one field instance.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        // Extra high terms of the longer array are copied and the rest XORed aligned at the low
        // end: {1,2,3} + {5,6} gives {1,7,5}.
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GaloisPoly(this.field, sumDiff);
    }

    public int getCoefficient(int degree) {
        // Degree counts from the array's end: for {5,1}, degree 0 is 1 and degree 1 is 5.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public boolean isZero() {
        // Relies on the constructor's stripping: only {0} has a zero leading entry.
        return this.coefficients[0] == 0;
    }

}
