/*
 * Sorts SignageGroup lists in place by group name and returns the same list; null or empty input
 * comes back untouched. FIRST orders by English name, using only its first character and then its
 * length. Any other order uses the Traditional Chinese name: uppercase before lowercase first
 * letters, then a level from AppUtils.getBig5LevelOf, then length. Both orders put null names
 * last.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import app.attraction.model.SignageGroup;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PoiSorter {
    /**
     * The list passed in is reordered, so it must be modifiable.
     */
    public static List<SignageGroup> sortPois(List<SignageGroup> pois, SortOrder order) {
        if (pois != null && !pois.isEmpty()) {

            if (order == SortOrder.FIRST) {
                Collections.sort(pois, new Comparator<SignageGroup>() {
                    @Override
                    public int compare(SignageGroup poi1, SignageGroup poi2) {
                        String name1 = poi1.groupNameEn();
                        String name2 = poi2.groupNameEn();

                        // Put null to bottom
                        if (name1 == null && name2 == null) {
                            return 0;
                        } else if (name1 == null) {
                            return 1;
                        } else if (name2 == null) {
                            return -1;
                        }

                        // Compare A-Z
                        int firstCharComparison = Character.compare(name1.charAt(0), name2.charAt(0));

                        if (firstCharComparison != 0) {
                            return firstCharComparison;
                        }

                        // If same A-Z, compare by length
                        return Integer.compare(name1.length(), name2.length());
                    }
                });

            } else {
                Collections.sort(pois, new Comparator<SignageGroup>() {
                    @Override
                    public int compare(SignageGroup poi1, SignageGroup poi2) {
                        String name1 = poi1.groupNameTc();
                        String name2 = poi2.groupNameTc();

                        // Put null to bottom
                        if (name1 == null && name2 == null) {
                            return 0;
                        } else if (name1 == null) {
                            return 1;
                        } else if (name2 == null) {
                            return -1;
                        }

                        // Check the first character of name1 and name2
                        boolean firstIsLowerCaseSecond = Character.isLetter(name2.charAt(0)) && Character.isLowerCase(name2.charAt(0));
                        boolean firstIsLowerCaseFirst = Character.isLetter(name1.charAt(0)) && Character.isLowerCase(name1.charAt(0));

                        // If one is lowercase and the other is not, put the uppercase one first
                        if (firstIsLowerCaseSecond && !firstIsLowerCaseFirst) {
                            return -1;
                        } else if (!firstIsLowerCaseSecond && firstIsLowerCaseFirst) {
                            return 1;
                        }

                        // In case of non-Big5 comparing, put shortest string first
                        try {
                            // When both names have a positive Big5 level, the lower level comes
                            // first. A name without one comes before a name with one. Otherwise the
                            // shorter name comes first.
                            int countOfBig5_1 = AppUtils.getBig5LevelOf(name1);
                            int countOfBig5_2 = AppUtils.getBig5LevelOf(name2);

                            if (countOfBig5_1 > 0 && countOfBig5_2 > 0) {
                                // Levels 2 and 5 give -3, so name1 comes first.
                                return countOfBig5_1 - countOfBig5_2;
                            } else if (countOfBig5_1 > 0 || countOfBig5_2 > 0) {
                                return countOfBig5_1 > 0 ? 1 : -1;
                            } else {
                                return Integer.compare(name1.length(), name2.length());
                            }
                        } catch (UnsupportedEncodingException e) {
                            // The checked encoding error is rethrown unchecked, which aborts the
                            // whole sort.
                            throw new RuntimeException(e);
                        }

                    }
                });
            }
        }

        return pois;
    }


    /**
     * Only FIRST selects the English ordering; SECOND, like any other value, takes the Chinese
     * branch.
     */
    public static enum SortOrder {
        FIRST,
        SECOND;

        private SortOrder() {
        }
    }
}
