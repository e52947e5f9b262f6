package app.receipt;

import android.text.TextUtils;

import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

import java.util.LinkedHashMap;

/**
 * Gate for the whole receipt form. Date, number and amount must be valid, and each selection for
 * the chosen type must be non-empty and present in its lookup map.
 */
class ReceiptFormValidator extends FormValidator {
    private String selectedReceiptType;
    final ReceiptUploadViewModel outer;

    private void setReceiptType(String receiptType) {
        selectedReceiptType = receiptType;
    }

    private static String identityValue(String value) {
        return value;
    }

    private static Boolean containsReceiptType(LinkedHashMap map, String receiptType) {
        return map.containsKey(receiptType);
    }

    private static Boolean containsStation(LinkedHashMap map, String station) {
        return map.containsKey(station);
    }

    private static Boolean containsThirdPartyShop(LinkedHashMap map, String thirdPartyShop) {
        return map.containsKey(thirdPartyShop);
    }

    private static Boolean containsWelraRia(LinkedHashMap map, String welraRia) {
        return map.containsKey(welraRia);
    }

    private static Boolean containsMall(LinkedHashMap map, String mall) {
        return map.containsKey(mall);
    }

    private static Boolean containsMallShop(LinkedHashMap map, String mallShop) {
        return map.containsKey(mallShop);
    }

    ReceiptFormValidator(ReceiptUploadViewModel outer) {
        this.outer = outer;
    }

    @Override
    protected void init() {
        checkValid("selectableReceiptTypeNotEmpty", outer.receiptTypeRequired);
        checkValid("selectableMTRMallNotEmpty", outer.mallRequired);
        checkValid("selectableMTRMallShopNotEmpty", outer.mallShopRequired);
        checkValid("selectableStationNotEmpty", outer.stationRequired);
        checkValid("selectableWelraRiaNotEmpty", outer.welraRiaRequired);
        checkValid("selectableThirdPartyShopNotEmpty", outer.thirdPartyShopRequired);
        checkValid("receiptDateValid", outer.receiptDateValid);
        checkValid("receiptNumberValid", outer.receiptNumberValid);
        checkValid("paymentAmtValid", outer.paymentAmountValid);
        importSource(Transformations.map(outer.receiptType, (value) -> identityValue((String)value)), (value) -> setReceiptType((String)value));
        checkValidSelection("isSelectableReceiptTypes", outer.receiptTypeMap, outer.receiptType, (map, receiptType) -> containsReceiptType((LinkedHashMap)map, (String)receiptType));
        // The maps checked are chosen once, from hasOcrResult's value when init runs. A null value
        // picks the code and alias maps, and a later change of hasOcrResult does not switch them.
        checkValidSelection("isSelectableMTRMalls", (outer.hasOcrResult.getValue() != null && (Boolean) outer.hasOcrResult.getValue()) ? outer.mallsByUid : outer.mallsByDistrict, outer.selectedMtrMall, (map, mall) -> containsMall((LinkedHashMap)map, (String)mall));
        checkValidSelection("isSelectableMTRMallShops", (outer.hasOcrResult.getValue() != null && (Boolean) outer.hasOcrResult.getValue()) ? outer.mallShopsByUid : outer.mallShopsByCode, outer.selectedMtrMallShop, (map, mallShops) -> containsMallShop((LinkedHashMap)map, (String)mallShops));
        checkValidSelection("isSelectableStations", (outer.hasOcrResult.getValue() != null && (Boolean) outer.hasOcrResult.getValue()) ? outer.stationsByUid : outer.stationsByAlias, outer.selectedStation, (map, station) -> containsStation((LinkedHashMap)map, (String)station));
        checkValidSelection("isSelectableStationShops", (outer.hasOcrResult.getValue() != null && (Boolean) outer.hasOcrResult.getValue()) ? outer.stationShopsByUidMap : outer.stationShopsByCode, outer.selectedWelraRia, (map, stationShops) -> containsWelraRia((LinkedHashMap)map, (String)stationShops));
        checkValidSelection("isSelectableThirdPartyShops", (outer.hasOcrResult.getValue() != null && (Boolean) outer.hasOcrResult.getValue()) ? outer.thirdPartyShopsByUidMap : outer.thirdPartyShopsByCode, outer.selectedThirdPartyShop, (map, thirdPartyShops) -> containsThirdPartyShop((LinkedHashMap)map, (String)thirdPartyShops));
    }


    @Override
    protected boolean resolve() {
        if(!TextUtils.isEmpty(selectedReceiptType)) {
            if(get("isSelectableReceiptTypes")) {
                // These three checks apply to every type before the type-specific selections are
                // looked at.
                if(get("receiptDateValid") && get("receiptNumberValid") && get("paymentAmtValid")) {
                    switch(selectedReceiptType) {
                        case "3rd_party_shop":
                            return (!get("selectableThirdPartyShopNotEmpty") || !get("isSelectableThirdPartyShops")) ? false : true;
                        case "station_shop":
                            return (!get("selectableStationNotEmpty") || !get("selectableWelraRiaNotEmpty") || !get("isSelectableStations") || !get("isSelectableStationShops")) ? false : true;
                        case "mtr_mall":
                            return (!get("selectableMTRMallNotEmpty") || !get("selectableMTRMallShopNotEmpty") || !get("isSelectableMTRMalls") || !get("isSelectableMTRMallShops")) ? false : true;
                        // A souvenir shop receipt needs only the common fields. "others" and
                        // unknown codes fall through to false.
                        case "mtr_souvenir_shop":
                            return true;
                    }
                }
            }
        }
        return false;
    }

}
