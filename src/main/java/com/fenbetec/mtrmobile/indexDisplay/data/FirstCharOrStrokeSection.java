/*
 * Collects list items under one index section and orders sections by an integer key fixed at
 * construction. Letter titles get keys 197 to 222, stroke and digit titles get keys from 200 up,
 * and everything else gets 400; the comparator subtracts the keys.
 */
package com.fenbetec.mtrmobile.indexDisplay.data;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FirstCharOrStrokeSection<T> {
    public final String title;
    public final List<T> list;
    private final int sortOrder;

    public FirstCharOrStrokeSection(final String title) {
        this.title = title;
        list = new ArrayList<T>();
        sortOrder = generateSortOrder();
    }

    /**
     * Stroke n gets key 200 + n, so stroke 3 gives 203; stroke 0 sorts with the catch-all sections
     * at 400.
     */
    public FirstCharOrStrokeSection(final int stroke) {
        title = Tools.getStrokeString(stroke, MTRMobileApplication.getInstance().getApplicationContext());
        list = new ArrayList<T>();

        if (stroke != 0) {
            sortOrder = 200 + stroke;
        } else {
            sortOrder = 400;
        }
    }

    public static <S> Comparator<FirstCharOrStrokeSection<S>> getComparator() {
        return (section1, section2) -> section1.sortOrder - section2.sortOrder;
    }

    public void add(T item) {
        list.add(item);
    }

    private int generateSortOrder() {
        // Needs a non-empty title. Uppercase letters are shifted by 32, so "B" and "b" both give
        // 198; digit "3" gives 200 + 51 = 251.
        char firstChar = title.charAt(0);
        if (firstChar >= 'A' && firstChar <= 'Z') {
            return 100 + firstChar + 32;
        } else if (firstChar >= 'a' && firstChar <= 'z') {
            return 100 + firstChar;
        } else if (firstChar >= '0' && firstChar <= '9') {
            return 200 + firstChar;
        } else {
            return 400;
        }
    }
}
