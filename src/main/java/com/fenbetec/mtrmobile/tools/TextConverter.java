/*
 * Replaces characters through a fixed table of pairs, swapping every occurrence of a pair's first
 * string for its second, either inside whole text or for whole list elements.
 */
package com.fenbetec.mtrmobile.tools;

import java.util.ArrayList;
import java.util.List;

public abstract class TextConverter {

    /**
     * Each row is {from, to}. convert applies the rows in table order, and convertChar returns the
     * first row whose from string matches.
     */
    private static final String[][] CHAR_MAP = {
        {"\u543f","\u544a"},{"\u6237","\u6236"},{"\u6238","\u6236"},{"\u4e22","\u4e1f"},{"\u5451","\u541e"},{"\u5179","\u8332"},{"\u5151","\u514c"},{"\u60a6","\u6085"},
        {"\u635d","\u6329"},{"\u655a","\u6553"},{"\u68c1","\u68b2"},{"\u6d9a","\u6d97"},{"\u7a0e","\u7a05"},{"\u8131","\u812b"},{"\u8715","\u86fb"},{"\u8aac","\u8aaa"},
        {"\u92ed","\u92b3"},{"\u95b2","\u95b1"},{"\u6637","\ud854\udc55"},{"\u5aaa","\u5abc"},{"\u6120","\u614d"},{"\u63fe","\u6435"},{"\u6c32","\u6c33"},{"\u6e29","\u6eab"},
        {"\u6985","\u69b2"},{"\u7174","\u7185"},{"\u7dfc","\u7e15"},{"\u817d","\u8183"},{"\u8480","\u8495"},{"\u85f4","\u860a"},{"\u8570","\u8580"},{"\u8f3c","\u8f40"},
        {"\u9196","\u919e"},{"\u9c1b","\u9c2e"},{"\u771e","\u771f"},{"\u985a","\u985b"},{"\u9dc6","\u9dcf"},{"\u5dd3","\u5dd4"},{"\u5861","\u586b"},{"\u93ad","\u93ae"},
        {"\u69c7","\u69d9"},{"\u613c","\u614e"},{"\u5300","\u52fb"},{"\u55a9","\u55bb"},{"\u516a","\u4fde"},{"\u5078","\u5077"},{"\u5a7e","\u5aae"},{"\u6961","\u6986"},
        {"\u518c","\u518a"},{"\u5220","\u522a"},{"\u59d7","\u59cd"},{"\u6805","\u67f5"},{"\u6ca1","\u6c92"},{"\u6b81","\u6b7f"},{"\u5434","\u5433"},{"\u5a31","\u5a1b"},
        {"\u4fe3","\u4fc1"},{"\u60ae","\u609e"},{"\u8318","\u8354"},{"\u6052","\u6046"},{"\u5185","\u5167"},{"\u5450","\u5436"},{"\u5f66","\u5f65"},{"\u7523","\u7522"},
        {"\u9854","\u984f"},
    };

    /**
     * Scans the whole string once per table row, so cost grows with table size times input length.
     * Input must not be null, since replace is called on it directly.
     */
    public static String convert(String input) {
        String output = input;

        for(String[] charArr: CHAR_MAP) {
            output = output.replace(charArr[0], charArr[1]);
        }

        return output;
    }

    /**
     * Unlike convert, each element is looked up as a whole: only an element exactly equal to a
     * table key changes, and any longer string is copied unchanged. Returns a new list and leaves
     * the input as it was; a null element throws in convertChar.
     */
    public static List convertList(List<String> input) {
        List<String> convertedList = new ArrayList<>();
        for(String intput :input){
            convertedList.add(convertChar(intput));
        }

        return convertedList;
    }

    /**
     * Returns the input itself when no row matches, for example a string of two or more
     * characters.
     */
    private static String convertChar(String input) {
        for(String[] charArr : CHAR_MAP) {
            if(input.equals(charArr[0])){
                return charArr[1];
            }
        }

        return input;
    }
}
