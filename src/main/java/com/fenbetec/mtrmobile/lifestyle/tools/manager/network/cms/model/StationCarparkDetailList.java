/*
 * Gson-mapped carpark and mall details for a station. Every helper looks only at the first element
 * of mtr_mall or smartmallfunction and tolerates null or empty lists.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.text.TextUtils;

import java.util.List;

public class StationCarparkDetailList {
    public List<MallCarpark> carparks;

    public List<MTRMall> mtr_mall;
    public List<SmartMallFunction> smartmallfunction;
    public String uid;


    /**
     * Shown in a list when the first smart-mall function is available or at least one mall exists,
     * even if that function has no code.
     */
    public boolean canDisplayInList() {
        return (smartmallfunction != null && smartmallfunction.size() > 0 && smartmallfunction.get(0).is_available)
                || (mtr_mall != null && mtr_mall.size() > 0);
    }


    /**
     * Needs both a non-empty function_code and is_available on the first function.
     * getSmartMallFunctionCode applies the same code check.
     */
    public boolean canGoTOSmartMallFunction() {
        return (smartmallfunction != null && smartmallfunction.size() > 0 && !TextUtils.isEmpty(smartmallfunction.get(0).function_code))
                ? smartmallfunction.get(0).is_available
                : false;
    }

    public String getMTRMallCode() {
        return (mtr_mall != null && mtr_mall.size() > 0) ? mtr_mall.get(0).code : null;
    }

    public String getMTRMallTitle() {
        return (mtr_mall != null && mtr_mall.size() > 0) ? mtr_mall.get(0).title : null;
    }

    public String getSmartMallFunctionCode() {
        return (smartmallfunction != null && smartmallfunction.size() > 0 && !TextUtils.isEmpty(smartmallfunction.get(0).function_code))
                ? smartmallfunction.get(0).function_code
                : null;
    }

    /**
     * Same first-mall lookup as getMTRMallCode and getMTRMallTitle, but returns the whole object.
     */
    public MTRMall getMall() {
        if (mtr_mall == null || mtr_mall.isEmpty())
            return null;

        return mtr_mall.get(0);
    }

    public static class MallCarpark {
        public boolean display_carpark_name;
        public String name;
        public String code;
        public String uid;
    }


    public static class SmartMallFunction {
        public boolean is_available;
        public String function_code;
        public String uid;
    }
}
