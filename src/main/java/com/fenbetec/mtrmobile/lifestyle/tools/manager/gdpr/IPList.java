/*
 * Holds a list of address ranges and answers whether an address falls inside any valid range in
 * it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr;

import java.util.List;

public class IPList {

    public List<IPRange> IPRange;

    public boolean checkInList(String curIp) {
        // A null or empty list matches nothing.
        if (IPRange == null || IPRange.size() < 1) {
            return false;
        }
        for (IPRange obj : IPRange) {
            if (obj.isValid() && obj.inRange(curIp)){
                return true;
            }
        }
        return false;
    }
}
