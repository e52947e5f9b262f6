/*
 * Declares the callbacks the transit code asks of its host: user reserve TLV entries, institution
 * info and whether trust-client mode is on.
 */
package com.alipay.plus.android.transit.delegate;

import com.alipay.plus.android.transit.model.TLVData;
import com.sellania.mobile.component.common.facade.transit.model.InstitutionInfo;

import java.util.List;

public interface ITransitDelegate {

    List<TLVData> getV3UserReserves();

    InstitutionInfo createInstitutionInfo();

    boolean isTrustClientMode();

    /**
     * Extend this to override only the callbacks needed; unoverridden lookups return null and the
     * flag returns false, so callers must handle both.
     */
    public static class Adapter implements ITransitDelegate{

        @Override
        public List<TLVData> getV3UserReserves() {
            return null;
        }

        @Override
        public InstitutionInfo createInstitutionInfo() {
            return null;
        }

        @Override
        public boolean isTrustClientMode() {
            return false;
        }
    }
}
