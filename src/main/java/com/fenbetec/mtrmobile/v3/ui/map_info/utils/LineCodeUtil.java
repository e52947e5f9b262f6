/*
 * Maps line code strings between three linked pairs, 44/39, 45/40 and 46/42, in either direction,
 * and tests codes against fixed sets. The pair list drives normalizeLineCode and resolveLineCode,
 * while toBaseLineCode and toAltLineCode repeat the same mapping as switches. isSpecialPair checks
 * for one of six unordered code pairs.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.text.TextUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LineCodeUtil {
    /**
     * Each pair is (alt, base): the first code is returned for "AEL" or "AIR" types, the second in
     * all other cases.
     */
    private static List<Pair<String, String>> transferPairs = new ArrayList<Pair<String, String>>() {{
            add(new Pair("44", "39"));
            add(new Pair("45", "40"));
            add(new Pair("46", "42"));
        }};

    /**
     * Order doesn't matter, ("3","80") and ("80","3") both match, and a null argument gives false
     * since the literals call equals.
     */
    public static boolean isSpecialPair(String lineCode, String otherLineCode) {
        return ("888".equals(lineCode) && "111".equals(otherLineCode))
                || ("111".equals(lineCode) && "888".equals(otherLineCode))
                || ("888".equals(lineCode) && "40".equals(otherLineCode))
                || ("40".equals(lineCode) && "888".equals(otherLineCode))
                || ("888".equals(lineCode) && "45".equals(otherLineCode))
                || ("45".equals(lineCode) && "888".equals(otherLineCode))
                || ("3".equals(lineCode) && "80".equals(otherLineCode))
                || ("80".equals(lineCode) && "3".equals(otherLineCode))
                || ("39".equals(lineCode) && "1".equals(otherLineCode))
                || ("1".equals(lineCode) && "39".equals(otherLineCode))
                || ("44".equals(lineCode) && "1".equals(otherLineCode))
                || ("1".equals(lineCode) && "44".equals(otherLineCode));
    }

    /**
     * Either member of a pair maps to the base, so "44" and "39" both give "39"; other codes, null
     * included, come back unchanged.
     */
    public static String normalizeLineCode(String lineCode) {
        for (Pair<String, String> pair : transferPairs) {
            if (pair.getFirst().equals(lineCode) || pair.getSecond().equals(lineCode)) {
                return pair.getSecond();
            }
        }
        return lineCode;
    }

    public static String toBaseLineCode(String lineCode) {
        // Same result as normalizeLineCode for non-null codes, but a switch on a null String
        // throws NullPointerException.
        switch (lineCode) {
            case "44":
                return "39";
            case "45":
                return "40";
            case "46":
                return "42";
            default:
                return lineCode;
        }
    }

    /**
     * Inverse of toBaseLineCode: "39" gives "44", and codes outside the pairs are returned
     * unchanged.
     */
    public static String toAltLineCode(String lineCode) {
        switch (lineCode) {
            case "39":
                return "44";
            case "40":
                return "45";
            case "42":
                return "46";
            default:
                return lineCode;
        }
    }

    /**
     * With an empty type the code is unchanged; otherwise a paired code resolves by type, so
     * ("39","AEL") gives "44" and ("44","X") gives "39".
     */
    public static String resolveLineCode(String lineCode, String type) {
        if (TextUtils.isEmpty(type)) {
            return lineCode;
        }

        for (Pair<String, String> pair : transferPairs) {
            if (pair.getFirst().equals(lineCode) || pair.getSecond().equals(lineCode)) {
                lineCode = isAelOrAir(type) ? pair.getFirst() : pair.getSecond();
                break;
            }
        }

        return lineCode;
    }

    private static boolean isAelOrAir(String type) {
        return "AEL".equals(type) || "AIR".equals(type);
    }

    public static boolean isKnownLine(String code) {
        // A fixed set of eight codes, which includes 47 and 56 besides both members of each pair.
        return Arrays.asList("39", "40", "42", "44", "45", "46", "47", "56").contains(code);
    }

    public static boolean isLine47(String line) {
        if(line == null) return false;
        return line.equals("47");
    }

    public static boolean isLine56(String line) {
        if(line == null) return false;
        return line.equals("56");
    }
}
