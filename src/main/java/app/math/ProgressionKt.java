/*
 * Computes the last element an arithmetic progression from start towards end by step actually
 * reaches, for int and long. For a positive step it moves end down by the remainder of the
 * distance from start; for a negative step it moves end up. The modular helpers reduce both
 * operands before subtracting, so the difference stays within one modulus and does not overflow
 * even when end minus start would. A zero step throws.
 */
package app.math;

public abstract class ProgressionKt {
    /**
     * Returns (a - b) mod modulus in [0, modulus), working on reduced values to avoid overflow.
     */
    private static final int modDiffInt(int _this, int other, int modulus) {
        int _this_mod = positiveModInt(_this, modulus);
        int other_mod = positiveModInt(other, modulus);
        return positiveModInt(_this_mod - other_mod, modulus);
    }

    private static final long modDiffLong(long _this, long other, long modulus) {
        long _this_mod = positiveModLong(_this, modulus);
        long other_mod = positiveModLong(other, modulus);
        return positiveModLong(_this_mod - other_mod, modulus);
    }

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is shifted up by one modulus.
     */
    private static final int positiveModInt(int _this, int modulus) {
        int _this_mod = _this % modulus;
        return (_this_mod < 0) ? _this_mod + modulus : _this_mod;
    }

    private static final long positiveModLong(long _this, long modulus) {
        long _this_mod = _this % modulus;
        return (_this_mod < 0L) ? _this_mod + modulus : _this_mod;
    }
    
    /**
     * Example: start 1, end 10, step 4 gives modDiff(10,1,4) = 1, so 9; step -4 from 10 to 1 gives
     * 1 + 1 = 2. An empty range returns end.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
    		return (start >= end) ? end : end - modDiffInt(end, start, step);
    	}
    	if (step < 0) {
    		return (start <= end) ? end : end + modDiffInt(start, end, -step);
    	}
    	throw new IllegalArgumentException("Step is zero.");
    }

    public static final long getProgressionLastElement(long start, long end, long step) {
        if (step > 0L) {
    		return (start >= end) ? end : end - modDiffLong(end, start, step);
    	}
    	if (step < 0L) {
    		return (start <= end) ? end : end + modDiffLong(start, end, -step);
    	}
    	throw new IllegalArgumentException("Step is zero.");
    }
}
