/*
 * Items listed by IndexDisplayAdapter expose two strings here: getValueToBeSort and
 * getFirstCharIndex.
 */
package com.fenbetec.mtrmobile.common.appInterface;

public interface IndexDisplay {

    String getValueToBeSort();
    String getFirstCharIndex();

}
