/*
 * Returns the promotion entries sorted by display_order, highest first, or an empty list when
 * entries is null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import android.util.Log;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LSCMSStationCarparkPromotionResponse extends LSCMSResponse {
    public List<StationCarparkPromotion> entries;

    public List<StationCarparkPromotion> getEntries() {
        if (entries != null && entries.size() > 0) {

            // Sorts entries in place on every call. The arguments are swapped in Integer.compare,
            // so display orders 1, 3, 2 become 3, 2, 1.
            Collections.sort(entries, (promotion1, promotion2) -> Integer.compare(promotion2.display_order, promotion1.display_order));
            // Each promotion's order and title are written to the error log after sorting.
            for (StationCarparkPromotion promotion : entries) {
                Log.e("fggffff", promotion.display_order + "---" + promotion.title);
            }
        }
        return entries != null ? entries : new ArrayList<>();
    }
}
