/*
 * Serializable response whose entries each hold a list of redemption point ranges.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionPointRange;

import java.io.Serializable;
import java.util.List;

public class LSCMSRedemptionPointRangeResponse extends LSCMSResponse implements Serializable {
    public List<RedemptionPointRangeResponse> entries;

    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing response, and
     * Java serialization writes that reference along with it.
     */
    public class RedemptionPointRangeResponse implements Serializable {
        public List<RedemptionPointRange> range;
    }

}
