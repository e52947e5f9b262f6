package app.receipt;

import android.text.TextUtils;

import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

import java.util.LinkedHashMap;

/**
 * Gate for the receipt type step. A type passes when it is in receiptTypeMap and its mall, station
 * or third party shop selection is non-empty.
 */
class ReceiptTypeValidator extends FormValidator {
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

    ReceiptTypeValidator(ReceiptUploadViewModel outer) {
        this.outer = outer;
    }

    @Override
    protected void init() {
        checkValid("selectableMTRMallNotEmpty", outer.mallRequired);
        checkValid("selectableStationNotEmpty", outer.stationRequired);
        checkValid("selectableThirdPartyShopNotEmpty", outer.thirdPartyShopRequired);
        // Mirrors receiptType into a field, because resolve() reads it directly.
        importSource(Transformations.map(outer.receiptType, (value) -> identityValue((String)value)), (value) -> setReceiptType((String)value));
        checkValidSelection("isSelectableReceiptTypes", outer.receiptTypeMap, outer.receiptType, (map, receiptType) -> containsReceiptType((LinkedHashMap)map, (String)receiptType));
    }

    @Override
    protected boolean resolve() {
        // get(name) reads the check registered under that name in init. An empty type, or one
        // missing from receiptTypeMap, fails.
        if (!TextUtils.isEmpty(selectedReceiptType) && get("isSelectableReceiptTypes")) {
            switch(selectedReceiptType) {
            case "3rd_party_shop":
                return get("selectableThirdPartyShopNotEmpty");
            case "station_shop":
                return get("selectableStationNotEmpty");
            case "mtr_mall":
                return get("selectableMTRMallNotEmpty");
            case "mtr_souvenir_shop":
                // The souvenir shop type needs no further selection at this step. "others" and
                // unknown codes fall through to false.
                return true;
            }
        }

        return false;
    }

}
