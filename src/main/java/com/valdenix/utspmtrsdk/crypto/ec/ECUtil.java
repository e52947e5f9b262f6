/*
 * Converts the library's own curve and point types into the java.security.spec classes. Both
 * methods are stateless.
 */
package com.valdenix.utspmtrsdk.crypto.ec;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import curve.CurveFields;
import curve.CurvePoint;
import curve.EcCurve;

import field.FiniteField;
import field.Polynomial;
import field.PolynomialField;
import util.ArrayUtils;

public final class ECUtil {
    public static ECPoint toECPoint(CurvePoint point) {
        // The point is normalized before its affine coordinates are read, and each field element
        // is then turned into a BigInteger.
        CurvePoint normalized = point.normalize();
        return new ECPoint(normalized.getAffineX().toBigInteger(), normalized.getAffineY().toBigInteger());
    }

    public static EllipticCurve toEllipticCurve(EcCurve curve) {
        ECField field;
        FiniteField finiteField = curve.getField();
        // A prime field maps to ECFieldFp with the field characteristic as its prime.
        if (CurveFields.isPrimeField(finiteField)) {
            field = new ECFieldFp(finiteField.getCharacteristic());
        } else {
            // Binary field: pass the middle exponents of the reduction polynomial, highest first
            Polynomial polynomial = ((PolynomialField) finiteField).getMinimalPolynomial();
            int[] exponents = polynomial.getExponents();
            // Skips the first exponent and copies as many of the following ones as the middle
            // array holds, then reverses that array.
            int[] middle = new int[ArrayUtils.decrementNonNegative(exponents.length - 1)];
            System.arraycopy(exponents, 1, middle, 0, Math.min(exponents.length - 1, middle.length));
            int[] reverseInts = ArrayUtils.reverseInts(middle);
            field = new ECFieldF2m(polynomial.getDegree(), reverseInts);
        }
        BigInteger coefficientA = curve.getA().toBigInteger();
        BigInteger coefficientB = curve.getB().toBigInteger();
        // No seed is passed, so the resulting curve carries none.
        return new EllipticCurve(field, coefficientA, coefficientB, null);
    }
}
