/*
 * Holds the state of a receipt upload form and builds the ordered key/name maps its pickers use.
 * At construction it loads validation rules, rail lines and third-party shops once, and it reloads
 * mall or station shops whenever the selected mall or station changes. Many lookups are keyed by
 * uid when an OCR result is present and by code or alias otherwise, so hasOcrResult decides which
 * map a check reads and how save() translates selections. Two form validators combine the
 * per-field LiveData checks into overall results. saveState and restoreState carry selections,
 * flags and photo URIs across a Bundle, and submitReceipt and save post requests whose LiveData go
 * to the two event holders.
 */
package app.receipt;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;
import app.cache2.PreferenceStore;
import app.events.LifestyleRequestDelta;
import app.form.validation.TransformedTextLiveData;
import mellavia.viewmodel.EffectiveDateViewModel;
import mellavia.viewmodel.ReceiptDateViewModel;
import mellavia.viewmodel.SpendAmountViewModel;
import mellavia.viewmodel.ValidationRuleViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTypeItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ThirdPartyShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMellaViaTransactionValidations;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.RequestResultLiveData;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

public class ReceiptUploadViewModel extends ViewModel {

    private PreferenceStore authManager = PreferenceStore.getInstance();
    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private final HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
    /**
     * Picked once at construction from the app language. receiptDate text is held in this format,
     * while the Bundle and both requests use isoDateFormat, so every save or submit parses with
     * this format and formats with that one.
     */
    public SimpleDateFormat dateFormat = AppUtils.isEnglish() ? DateFormatUtils.dateFormatS : DateFormatUtils.dateFormatT;
    public final static SimpleDateFormat displayDateFormat = DateFormatUtils.dashDateFormat;
    public final static SimpleDateFormat isoDateFormat = DateFormatUtils.slashDateFormat;

    private CmsApi cmsRepository = CmsApi.getInstance();
    private LSCMSPagingManager pagingManager = LSCMSPagingManager.getInstance();

    /**
     * Requested as soon as the view model is built; observeSources turns the first loaded data of
     * the first three into the picker maps below.
     */
    public ResultLiveData mellaViaValidationsResult = cmsRepository.getMellaViaValidations();
    public ResultLiveData railLinesResult = cmsRepository.getRailLines();
    public ResourceLiveData2 thirdPartyShopsResult = pagingManager.getList((api, page) -> {
        return api.getThirdPartyShops(page);
    });

    public ResultLiveData defaultResult = CmsApi.getInstance().getMtrMalls();

    public MutableLiveData<List<MellaViaTransactionValidation>> effectiveValidations = new MutableLiveData<>();           // List<MellaViaTransactionValidation>
    public MutableLiveData receiptTypeMap = new MutableLiveData<>();                               // LinkedHashMap<String, String> receipt type
    public MutableLiveData mallsByDistrict = new MutableLiveData<>();                              // LinkedHashMap<String, String> district name/location name
    public MutableLiveData mallsByUid = new MutableLiveData<>();                                   // LinkedHashMap<String, String> mall uid/name
    public MutableLiveData mallShopsByCode = new MutableLiveData<>();                              // LinkedHashMap<String, String> mall shop key/name
    public MutableLiveData mallShopsByUid = new MutableLiveData<>();                               // LinkedHashMap<String, String> mall shop uid/name
    public MutableLiveData<LinkedHashMap<String, String>> stationsByAlias = new MutableLiveData<>();                              // LinkedHashMap<String, String> station alias/name
    public MutableLiveData<LinkedHashMap<String, String>> stationsByUid = new MutableLiveData<>();                                // LinkedHashMap<String, String> station uid/name
    public MutableLiveData stationShopsByCode = new MutableLiveData<>();                           // LinkedHashMap<String, String> station shop key/name
    /**
     * LinkedHashMap<String, String> of station shop uid to name, the uid-keyed twin of
     * stationShopsByCode, filled by StationShopsLoadObserver.
     */
    public MutableLiveData stationShopsByUidMap = new MutableLiveData<>();
    public MutableLiveData thirdPartyShopsByCode = new MutableLiveData<>();                        // LinkedHashMap<String, String> third party shop code/name
    /**
     * LinkedHashMap<String, String> of third party shop uid to name, the uid-keyed twin of
     * thirdPartyShopsByCode.
     */
    public MutableLiveData thirdPartyShopsByUidMap = new MutableLiveData<>();
    public MutableLiveData<List<MellaViaTypeItem>> receiptTypeItems = new MutableLiveData<>();              // List<MellaViaTypeItem> list for receipt type form
    public MutableLiveData placeholderState = new MutableLiveData<>();
    /**
     * Written by the mall, station and third-party shop loaders alike, so it holds the tags of
     * whichever list arrived last.
     */
    public MutableLiveData shopTags = new MutableLiveData<>();                      // list of shop tags


    // Fragment State
    public int currentPage = 1;
    public boolean unusedFlag = false;

    /** Whether the form was reopened from the summary (the flag above, under the name the form reads). */
    public boolean isFromSummary() {
        return unusedFlag;
    }

    public void setFromSummary(boolean fromSummary) {
        unusedFlag = fromSummary;
    }
    public MutableLiveData unusedState = new MutableLiveData<>();
    public MutableLiveData unusedState2 = new MutableLiveData<>();
    /**
     * Seeded false in the constructor and passed unchanged to the OCR submission in submitReceipt.
     */
    public MutableLiveData isReceiptValid = new MutableLiveData<>();
    public MutableLiveData receiptJson = new MutableLiveData<>();                  // JSON
    public MutableLiveData receiptType = new MutableLiveData<>();                  // String key
    // form inputs binding
    public MutableLiveData selectedMtrMall = new MutableLiveData<>();              // String key
    public MutableLiveData selectedMtrMallShop = new MutableLiveData<>();          // String key
    public MutableLiveData selectedStation = new MutableLiveData<>();              // String key
    public MutableLiveData selectedHrStationId = new MutableLiveData<>();          // String key
    public MutableLiveData selectedWelraRia = new MutableLiveData<>();          // String key
    public MutableLiveData selectedThirdPartyShop = new MutableLiveData<>();       // String key
    public MutableLiveData receiptDate = new MutableLiveData<>();                  // String
    public MutableLiveData<String> receiptNumber = new MutableLiveData<>();                // String
    public MutableLiveData<String> paymentAmount = new MutableLiveData<>();                // String
    public MutableLiveData pendingInput = new MutableLiveData<>();
    public MutableLiveData pendingValue = new MutableLiveData<>();
    /**
     * A shop uid waiting for its shop list to load. restoreState sets it, and the shop observers
     * select the matching shop and clear it. While it is non-null together with an OCR result,
     * shop loads take the filtered request paths.
     */
    public MutableLiveData preselectedShopUid = new MutableLiveData<>();
    /**
     * Turned true when request code 3006 gets a URI, and turned false only by clearPhotoState.
     */
    public ObservableBoolean hasFinalPhoto = new ObservableBoolean(false);

    public MutableLiveData mallShopList = new MutableLiveData<>();                      // List<MTRMallShop>
    public MutableLiveData welraRiaList = new MutableLiveData<>();                   // List<WelraRia>
    /**
     * Only an explicit false blocks resetWelraRiaCategory; null, the starting value, lets the
     * reset run. restoreState sets it to false.
     */
    public MutableLiveData allowResetData = new MutableLiveData<>();                    // boolean (no further properties)
    public MutableLiveData<Boolean> hasOcrResult = new MutableLiveData<>();                     // boolean (no further properties)
    public MutableLiveData runOcrSubmission = new MutableLiveData<>();                 // boolean (no further properties)
    /**
     * Plain maps rebuilt by each load. stationAliasToUid maps alias to uid. The other maps take a
     * uid to its full model object, so save() can turn uid selections back into codes and aliases.
     */
    public HashMap stationAliasToUid = new HashMap<String, String>();
    public HashMap mallTargetsByUid = new HashMap<String, MellaViaTransactionValidation.RuleTarget>();
    public HashMap stationsByUidMap = new HashMap<String, Station>();
    public HashMap stationShopsByUid = new HashMap<String, WelraRia>();
    public HashMap mallShopsByUidMap = new HashMap<String, MTRMallShop>();
    public HashMap thirdPartyShopsByUid = new HashMap<String, ThirdPartyShop>();

    public MutableLiveData<Boolean> isReceiptInvalid = new MutableLiveData<>();
    /**
     * Null until restoreState first runs. While it holds true, loadStationShops skips the shop
     * request. Once it holds any value, the rail-line observer treats the load as following a
     * restore.
     */
    public MutableLiveData isRestoring = new MutableLiveData<>();

    /**
     * clearPhotoState puts it back to 1. saveState unboxes it, so it must hold a value before
     * saving.
     */
    public MutableLiveData<Integer> uploadStep = new MutableLiveData<>();
    /**
     * Each maps the receipt type code to a Boolean; "mtr_souvenir_shop" counts as a shop type but
     * not as a third-party type, and null maps to false everywhere.
     */
    public LiveData<Boolean> isMtrMallType = Transformations.map(receiptType, ReceiptUploadViewModel::isMtrMallType);
    public LiveData<Boolean> isWelraRiaType = Transformations.map(receiptType, ReceiptUploadViewModel::isWelraRiaType);
    public LiveData<Boolean> isThirdPartyShopType = Transformations.map(receiptType, ReceiptUploadViewModel::isThirdPartyShopType);
    public LiveData<Boolean> isShopType = Transformations.map(receiptType, ReceiptUploadViewModel::isShopType);

    /**
     * One rule view model, fed by the validations, the type, the mall and the OCR flag, is shared
     * by the type-selection, date and amount checks below.
     */
    private ValidationRuleViewModel receiptTypeValidation = new ValidationRuleViewModel(effectiveValidations, receiptType, selectedMtrMall,hasOcrResult);
    public LiveData<Pair<Boolean, String>> receiptTypeRequired = TransformedTextLiveData.createPaired(receiptType, " ");
    /**
     * Error texts are read from the current activity while the view model is constructed, so an
     * activity must be current at that moment.
     */
    public LiveData<Pair<Boolean, String>> mallRequired = TransformedTextLiveData.createPaired(selectedMtrMall, MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_mall));
    public LiveData<Pair<Boolean, String>> mallShopRequired = TransformedTextLiveData.createPaired(selectedMtrMallShop, MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));
    public LiveData<Pair<Boolean, String>> stationRequired = TransformedTextLiveData.createPaired(selectedStation, MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_station));
    public LiveData<Pair<Boolean, String>> welraRiaRequired = TransformedTextLiveData.createPaired(selectedWelraRia, MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));
    public LiveData<Pair<Boolean, String>> thirdPartyShopRequired = TransformedTextLiveData.createPaired(selectedThirdPartyShop, MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));

    public LiveData<Pair<String, String>> receiptSelectionValid = new EffectiveDateViewModel(receiptTypeValidation);
    public LiveData<Pair<Boolean, String>> receiptDateValid = new ReceiptDateViewModel(receiptDate, receiptTypeValidation);
    /**
     * Reruns validateReceiptNumber on every change of receiptNumber.
     */
    public LiveData<Pair<Boolean, String>> receiptNumberValid = new TransformedTextLiveData(receiptNumber, value -> validateReceiptNumber((String) value));
    public LiveData<Pair<Boolean, String>> paymentAmountValid = new SpendAmountViewModel(paymentAmount, receiptTypeValidation);

    /**
     * These must stay below every LiveData field their init() reads. Field initializers run in
     * order and init runs inside the FormValidator constructor, so moving these higher would hand
     * null sources to the checks.
     */
    public FormValidator receiptTypeValidator = new ReceiptTypeValidator(this);
    public FormValidator receiptFormValidator = new ReceiptFormValidator(this);

    public int unusedCounter = 0;
    /**
     * URIs keyed by photo request code; 3006 also drives hasFinalPhoto, and save() sends the URIs
     * under 3003 and 3006.
     */
    private SparseArray<Uri> photoUris = new SparseArray<>();

    /**
     * Field initializers, including both validators, have already run before these seeds. The
     * seeds come before observeSources so that later unboxing of hasOcrResult.getValue() never
     * meets null.
     */
    public ReceiptUploadViewModel() {
        isReceiptValid.setValue(false);
        hasOcrResult.setValue(false);
        runOcrSubmission.setValue(false);
        isReceiptInvalid.setValue(false);
        observeSources();
        initDefaults();
    }

    private void initDefaults() {

    }

    /**
     * The three source observers detach themselves after the first resource that carries data, so
     * each list is built once per view model. The mall and station selection observers stay
     * attached, and observeForever ties none of them to a lifecycle.
     */
    private void observeSources() {
        mellaViaValidationsResult.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                // The status is not checked; any non-null resource with data is used, and one
                // without data leaves the observer attached for the next update.
                if (resource == null) return;

                if (resource.data != null) {
                    LSCMSMellaViaTransactionValidations result = (LSCMSMellaViaTransactionValidations) resource.data;
                    List<MellaViaTransactionValidation> validations = result.getEffectiveValidations();
                    LinkedHashMap<String, String> tempReceiptTypeTitles = new LinkedHashMap<>();
                    List<MellaViaTransactionValidation.RuleTarget> tempMallTargets = new ArrayList<>();
                    LinkedHashMap<String, String> tempDistrictAndLocationMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> tempMallUidAndNameMap = new LinkedHashMap<>();
                    // start validation transaction, collect all applicable receipt types and malls
                    List<String> tempDistricts = new ArrayList<>();
                    // Each validation may name a receipt type and a mall. Type codes other than
                    // the four known ones all collapse into one key, "others". For example, codes
                    // mtr_mall, abc and xyz give the keys mtr_mall and others.
                    for (MellaViaTransactionValidation validation : validations) {
                        MellaViaTransactionValidation.RuleTarget appReceiptType = validation.getApplicableReceiptType();
                        if (appReceiptType != null) {
                            // receipt type classification
                            switch (appReceiptType.code) {
                                // A LinkedHashMap keeps the first-seen position of a code, while a
                                // later validation with the same code overwrites its title.
                                case "mtr_mall" -> tempReceiptTypeTitles.put(appReceiptType.code, appReceiptType.title);
                                case "station_shop" -> tempReceiptTypeTitles.put(appReceiptType.code, appReceiptType.title);
                                case "3rd_party_shop" -> tempReceiptTypeTitles.put(appReceiptType.code, appReceiptType.title);
                                case "mtr_souvenir_shop" -> tempReceiptTypeTitles.put(appReceiptType.code, appReceiptType.title);
                                default -> tempReceiptTypeTitles.put("others", "Others");
                            }
                        }
                        MellaViaTransactionValidation.RuleTarget appMall = validation.getApplicableMTRMall();
                        if (appMall != null) {
                            tempMallTargets.add(appMall);
                        }
                    }

                    List<MellaViaTypeItem> typeItemMap = new ArrayList<>();
                    MellaViaTypeItem tempEarnMallItem = null;
                    MellaViaTypeItem tempEarnStationItem = null;
                    MellaViaTypeItem tempEarnOthersItem = null;
                    // Builds at most one item for each of the three groups. The default branch
                    // covers 3rd_party_shop, mtr_souvenir_shop and others, so when several are
                    // present the last one visited supplies the code of the single others item.
                    for (String key : tempReceiptTypeTitles.keySet()) {
                        MellaViaTypeItem item;

                        switch (key) {
                            case "mtr_mall" -> {
                                item = new MellaViaTypeItem();
                                item.setCode(key);
                                item.setIconRes(R.drawable.btn_earn_points_photo_mall);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_mall);
                                tempEarnMallItem = item;
                            }
                            case "station_shop" -> {
                                item = new MellaViaTypeItem();
                                item.setCode(key);
                                item.setIconRes(R.drawable.btn_earn_points_photo_shop);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_station_shop);
                                tempEarnStationItem = item;
                            }
                            default -> {
                                item = new MellaViaTypeItem();
                                item.setCode(key);
                                item.setIconRes(R.drawable.btn_earn_points_photo_others);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_other);
                                tempEarnOthersItem = item;
                            }
                        }
                    }
                    // Items are added in a fixed order, mall then station then others, whatever
                    // order the type map has.
                    if (tempEarnMallItem != null) {
                        typeItemMap.add(tempEarnMallItem);
                    }
                    if (tempEarnStationItem != null) {
                        typeItemMap.add(tempEarnStationItem);
                    }
                    if (tempEarnOthersItem != null) {
                        typeItemMap.add(tempEarnOthersItem);
                    }
                    receiptTypeItems.setValue(typeItemMap);

                    effectiveValidations.setValue(validations);
                    receiptTypeMap.setValue(tempReceiptTypeTitles);

                    // Ascending by mall_sorting; Collections.sort is stable, so malls with equal
                    // sorting keep the order of the validations.
                    Collections.sort(tempMallTargets, (a, b) -> {
                        if (a.mall_sorting < b.mall_sorting) return -1;
                        else return a.mall_sorting > b.mall_sorting ? 1 : 0;
                    });

                    // Collect all applicable districts with hierarchical mapping
                    for (MellaViaTransactionValidation.RuleTarget tempMallTarget : tempMallTargets) {
                        if (tempMallTarget.district != null && !tempDistricts.contains(tempMallTarget.district)) {
                            tempDistricts.add(tempMallTarget.district);
                        }
                    }

                    // Puts KLN first and HK next, ahead of the other districts.
                    Collections.sort(tempDistricts, (a, b) -> {
                        if (a.equals("KLN")) {
                            return -1;
                        } else if (a.equals("HK")) {
                            if (b.equals("KLN")) return 1;
                            return -1;
                        } else {
                            return 1;
                        }
                    });

                    // Each district key, mapped to the marker "district", is followed by its
                    // malls. mallsByDistrict keys the malls by code and mallsByUid keys them by
                    // uid. For example, KLN with malls m1 and m2 gives {KLN: district, m1: title,
                    // m2: title} in each map, keyed by code or uid.
                    mallTargetsByUid.clear();
                    for (String tempDistrict : tempDistricts) {
                        tempDistrictAndLocationMap.put(tempDistrict, "district");
                        tempMallUidAndNameMap.put(tempDistrict, "district");
                        for (MellaViaTransactionValidation.RuleTarget tempMallTarget : tempMallTargets) {
                            if (tempMallTarget.district != null && tempMallTarget.district.equals(tempDistrict)) {
                                mallTargetsByUid.put(tempMallTarget.uid, tempMallTarget);
                                tempDistrictAndLocationMap.put(tempMallTarget.code, tempMallTarget.title);
                                tempMallUidAndNameMap.put(tempMallTarget.uid, tempMallTarget.title);
                            }
                        }
                    }

                    mallsByDistrict.setValue(tempDistrictAndLocationMap);
                    mallsByUid.setValue(tempMallUidAndNameMap);

                    // Detaching only after data arrived means a later refresh of
                    // mellaViaValidationsResult does not rebuild these maps.
                    mellaViaValidationsResult.removeObserver(this);
                }
            }
        });
        railLinesResult.observeForever(new Observer<Resource2>() {

            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null) return;

                if (resource.data != null) {
                    // Stations are flattened across all lines. A station listed on several lines
                    // keeps one entry at its first position, with the name from the last line that
                    // lists it.
                    stationAliasToUid.clear();
                    LinkedHashMap<String, String> stationAliasMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> stationUidMap = new LinkedHashMap<>();
                    stationsByUidMap.clear();
                    for (MileTix entry : ((LSCMSMileTixResponse) resource.data).getEntries()) {
                        for (Station station : entry.getStations()) {
                            stationAliasMap.put(station.alias, station.stationName);
                            stationUidMap.put(station.uid, station.stationName);

                            stationAliasToUid.put(station.alias, station.uid);
                            stationsByUidMap.put(station.uid, station);
                        }
                    }
                    stationsByAlias.setValue(stationAliasMap);
                    stationsByUid.setValue(stationUidMap);
                    // If restoreState has run and the type is station_shop, re-setting
                    // selectedStation to its own value still notifies observers. That re-runs
                    // loadStationShops now that stationsByUidMap is filled.
                    railLinesResult.removeObserver(this);
                    if (isRestoring != null && isRestoring.getValue() != null) {
                        if (receiptType != null && Objects.equals(receiptType.getValue(), "station_shop")) {
                            isRestoring.setValue(false);
                            selectedStation.setValue((String) selectedStation.getValue()); // Trigger listener manually
                        }
                    }
                }
            }
        });

        thirdPartyShopsResult.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null) return;

                if (resource.data != null) {

                    List tags = new ArrayList<>();
                    LinkedHashMap<String, String> shopCodeAndNameMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> shopUidAndNameMap = new LinkedHashMap<>();
                    // Like the other loaders, the uid-to-object map is cleared first; third-party
                    // shops are kept whatever their earn flags.
                    thirdPartyShopsByUid.clear();

                    for (ThirdPartyShop thirdPartyShop : (List<ThirdPartyShop>) resource.data) {
                        tags.add(thirdPartyShop.tags);
                        shopCodeAndNameMap.put(thirdPartyShop.code, thirdPartyShop.name);
                        shopUidAndNameMap.put(thirdPartyShop.uid, thirdPartyShop.name);

                        thirdPartyShopsByUid.put(thirdPartyShop.uid, thirdPartyShop);
                    }
                    shopTags.setValue(tags);
                    thirdPartyShopsByCode.setValue(shopCodeAndNameMap);
                    thirdPartyShopsByUidMap.setValue(shopUidAndNameMap);

                    thirdPartyShopsResult.removeObserver(this);
                }
            }
        });
        // Every change of the selected mall, including to null, reloads its shops; restoreState
        // sets the mall after preselectedShopUid so this load already sees the pending shop.
        selectedMtrMall.observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                String code = (String)o;
                loadMallShops(code);
            }
        });
        // Every change of the selected station, including to null, goes through loadStationShops,
        // so resetSelections also empties the station shop maps.
        selectedStation.observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                String id = (String)o;
                loadStationShops(id);
            }
        });

    }

    /**
     * The mall key is a uid when an OCR result exists and a code otherwise, so the request that
     * matches the key kind is chosen.
     */
    private ResultLiveData fetchMallShops(String mallUid, CmsApi api, int page) {
        return hasOcrResult.getValue() ? api.getMtrMallShopsByUid(mallUid, page) : api.getMtrMallShops(mallUid, page);
    }

    /**
     * Both shop maps are nulled first, so checks see no shops until the new list arrives; a null
     * or empty mall ends there with the maps empty.
     */
    private void loadMallShops(String tmpMall) {
        mallShopsByCode.setValue(null);
        mallShopsByUid.setValue(null);
        if (!TextUtils.isEmpty(tmpMall)) {
            ResourceLiveData2.ResourceObserver listener = new MallShopsLoadObserver(this, tmpMall);
            // With an OCR result and a pending preselected shop the filtered request is used,
            // otherwise the plain one. observeOnce hands a single reply to the observer, which
            // also ignores it if the mall has changed since.
            if (hasOcrResult.getValue() && preselectedShopUid.getValue() != null) {
                pagingManager.getList((api, page) -> fetchMallShopsByDistrict(tmpMall, api, page)).observeOnce(listener);
            }else {
                pagingManager.getList((api, page) -> fetchMallShops(tmpMall, api, page)).observeOnce(listener);
            }
        }
    }

    /**
     * Filtered shop request with flag true, this mall key and the two further filters left null.
     */
    private static ResultLiveData fetchMallShopsByDistrict(String tmpMall, CmsApi api, int page) {
        return api.getMtrMallShopsFiltered(true, tmpMall,null, null, page);
    }


    /**
     * A null station only nulls the shop maps that are not null already, which avoids extra
     * notifications, and then stops.
     */
    private void loadStationShops(String stationId) {
        String stationAlias = null;
        if (stationId == null){
            if(stationShopsByCode.getValue() != null){
                stationShopsByCode.setValue(null);
            }
            if(stationShopsByUidMap.getValue() != null){
                stationShopsByUidMap.setValue(null);
            }
            return;
        }
        // look up the HR station id of the selected station
        if (railLinesResult.getValue() != null && ((Resource2) railLinesResult.getValue()).data != null) {
            // The break leaves only the inner loop, so later lines are still scanned; if rail
            // lines are not loaded yet, the previous HR station id stays.
            for (MileTix entry : ((LSCMSMileTixResponse) ((Resource2) railLinesResult.getValue()).data).getEntries()) {
                for (Station station : entry.getStations()) {
                    if (station.uid.equals(stationId)) {
                        selectedHrStationId.setValue(station.stationId);
                        break;
                    }
                }
            }
        }

        // Cleared before the restoring check, so during a restore the station shop maps stay empty
        // until the rail-line observer re-triggers this method.
        stationShopsByCode.setValue(null);
        stationShopsByUidMap.setValue(null);
        ResourceLiveData2.ResourceObserver shopListener = new StationShopsLoadObserver(this, stationId);
        if(isRestoring != null && isRestoring.getValue() != null){
            if((Boolean) isRestoring.getValue()){
                return;
            }
        }
        // With an OCR result and a pending shop, the alias comes from stationsByUidMap and stays
        // null if stations are not loaded yet. With only an OCR result, the alias comes from a
        // reverse search of stationAliasToUid. Without one, the selected key is already an alias
        // and goes straight to fetchShopsByReceiptType.
        if (hasOcrResult.getValue() && preselectedShopUid.getValue() != null) {
            // preselect shop from OCR
            if ((stationsByUidMap.containsKey(stationId) && stationsByUidMap.get(stationId) != null)){
                stationAlias = ((Station) stationsByUidMap.get(stationId)).alias;
            }
            String finalStationAlias = stationAlias;
            // The reload observer is attached with observeForever, so it runs on every change of
            // this paged result, and the final shop maps come from its unfiltered follow-up load.
            pagingManager.getList((api, page) -> fetchShopsForSelectedMall(finalStationAlias, api, page)).observeForever(new StationShopsReloadObserver(this, stationAlias, shopListener));
        } else if (hasOcrResult.getValue() ){
            for (String key : (Set<String>) stationAliasToUid.keySet()) {
                if (stationAliasToUid.get(key).equals(stationId)) {
                    stationAlias = key;
                    break;
                }
            }
            String finalStationAlias = stationAlias;
            pagingManager.getList((api, page) -> {
                return fetchShops(finalStationAlias, api, page);
            }).observeOnce(shopListener);
        }else {
            pagingManager.getList((api, page) -> fetchShopsByReceiptType(stationId, api, page)).observeOnce(shopListener);
        }
    }

    /**
     * Unfiltered station shop query by alias: flag false and no shop uid filter.
     */
    private static ResultLiveData fetchShops(String stationAlias, CmsApi api, int page) {
        return api.getStationShopsFiltered(false, stationAlias, null, page);
    }

    /**
     * From loadStationShops this is only reached without an OCR result, so the alias request is
     * the branch taken. The other branches choose by OCR flag and pending shop, and the filtered
     * one passes page -1 instead of page1.
     */
    private ResultLiveData fetchShopsByReceiptType(String stationIdOrUid, CmsApi api, int page1) {

        return hasOcrResult.getValue() ? ((preselectedShopUid.getValue() != null) ? api.getStationShopsFiltered(true, stationIdOrUid, null, -1) : api.getWelraRiaByUid(stationIdOrUid, page1)) : api.getStationShopsByAlias(stationIdOrUid, page1);
    }

    /**
     * Station shop query by alias, narrowed to the pending preselected shop uid.
     */
    private ResultLiveData fetchShopsForSelectedMall(String stationAlias, CmsApi api, int page1) {
        return api.getStationShopsFiltered(false, stationAlias, (String) preselectedShopUid.getValue(), page1);
    }

    /**
     * Gives StationShopsReloadObserver access to the private paging manager.
     */
    static LSCMSPagingManager getPagingManager(ReceiptUploadViewModel viewModel) {
        return viewModel.pagingManager;
    }

    /**
     * Rebuilds only the two display maps from the cached rail-line result; stationAliasToUid and
     * stationsByUidMap are left as they are. It expects railLinesResult to already hold loaded
     * data.
     */
    public void refreshStationMaps() {
        LinkedHashMap<String, String> recreatedStationsByAlias = new LinkedHashMap<>();
        LinkedHashMap<String, String> recreatedStationsByUid = new LinkedHashMap<>();
        for (MileTix entry : ((LSCMSMileTixResponse) ((Resource2) railLinesResult.getValue()).data).getEntries()) {
            for (Station station : entry.getStations()) {
                recreatedStationsByAlias.put(station.alias, station.stationName);
                recreatedStationsByUid.put(station.uid, station.stationName);
            }
        }
        stationsByUid.setValue(recreatedStationsByUid);
        stationsByAlias.setValue(recreatedStationsByAlias);

    }

    /**
     * Rewrites only thirdPartyShopsByCode, keyed by uid when an OCR result exists and by code
     * otherwise. The tags, the uid map and the object map are left as they are, and the unused
     * tags list is never published.
     */
    public void refreshThirdPartyShopMap() {
        if(thirdPartyShopsResult.getValue() == null){
            return;
        }
        List tags = new ArrayList<>();
        LinkedHashMap<String, String> shopCodeAndNameMap = new LinkedHashMap<>();
        for (ThirdPartyShop thirdPartyShop : (List<ThirdPartyShop>) ((Resource2) thirdPartyShopsResult.getValue()).data) {
            shopCodeAndNameMap.put(hasOcrResult.getValue() ? thirdPartyShop.uid : thirdPartyShop.code, thirdPartyShop.name);
        }
        thirdPartyShopsByCode.setValue(shopCodeAndNameMap);
    }

    /**
     * Clears the shop, station and station shop selections but keeps the mall; clearing
     * selectedStation also runs loadStationShops(null).
     */
    public void resetSelections() {
        selectedMtrMallShop.setValue(null);
        selectedMtrMallShop.setValue(null);
        selectedThirdPartyShop.setValue(null);
        selectedStation.setValue(null);
        selectedWelraRia.setValue(null);
    }
    /**
     * Returns to step 1, drops every photo URI and clears the final-photo flag.
     */
    public void clearPhotoState(){
        uploadStep.setValue(1);
        photoUris.clear();
        hasFinalPhoto.set(false);
    }
    /**
     * Only clears the photo state; selections and loaded maps are left as they are.
     */
    public void resetState() {
        clearPhotoState();
    }

    /**
     * After restoreState this does nothing for as long as allowResetData stays false.
     */
    public void resetWelraRiaCategory(){
        if(Boolean.FALSE.equals(allowResetData.getValue())){
            return;
        }
        AppLogger.logError("@test","resetWelraRiaCategory");
        selectedWelraRia.setValue(null);
    }

    public void clearWelraRiaSelection(){
        resetWelraRiaCategory();
    }

    /**
     * A null type gives false. Every type other than mtr_mall and station_shop, mtr_souvenir_shop
     * included, is checked against the third-party shops.
     */
    public boolean containsShopForReceiptType(String key) {
        if(receiptType.getValue() == null){
            return false;
        }
        if (receiptType.getValue().equals("mtr_mall")) {
            return containsMallShop(key);

        } else if (receiptType.getValue().equals("station_shop")) {
            return containsWelraRia(key);

        } else {
            return containsThirdPartyShop(key);

        }
    }

    /**
     * Uses the uid map with an OCR result and the code map without one; a map not loaded yet makes
     * the answer false.
     */
    private boolean containsThirdPartyShop(String jsonKey) {
        if (!hasOcrResult.getValue() && thirdPartyShopsByCode.getValue() == null) return false;
        if (hasOcrResult.getValue() && thirdPartyShopsByUidMap.getValue() == null) return false;
        return hasOcrResult.getValue() ? ((LinkedHashMap<String, String>) thirdPartyShopsByUidMap.getValue()).containsKey(jsonKey) : ((LinkedHashMap<String, String>) thirdPartyShopsByCode.getValue()).containsKey(jsonKey);
    }

    private boolean containsWelraRia(String key) {
        if (!hasOcrResult.getValue() && stationShopsByCode.getValue() == null) return false;
        if (hasOcrResult.getValue() && stationShopsByUidMap.getValue() == null) return false;
        return hasOcrResult.getValue()? ((LinkedHashMap<String, String>) stationShopsByUidMap.getValue()).containsKey(key) : ((LinkedHashMap<String, String>) stationShopsByCode.getValue()).containsKey(key);
    }

    private boolean containsMallShop(String key) {
        if (!hasOcrResult.getValue() && mallShopsByCode.getValue() == null) return false;
        if (hasOcrResult.getValue() && mallShopsByUid.getValue() == null) return false;
        return hasOcrResult.getValue()? ((LinkedHashMap<String, String>) mallShopsByUid.getValue()).containsKey(key) : ((LinkedHashMap<String, String>) mallShopsByCode.getValue()).containsKey(key);
    }

    @SneakyThrows
    public void restoreState(Bundle instanceState) {
        allowResetData.setValue(false);
        isRestoring.setValue(true);
        AppLogger.logError("@test","restoreInstancesState - allowResetData = false");
        // getInt gives 0 for a missing key, which skips the form restore below.
        currentPage = instanceState.getInt("currentPage");
        uploadStep.setValue(instanceState.getInt("uploadReceiptStep"));
        receiptType.setValue(instanceState.getString("receiptType"));
        hasOcrResult.setValue(instanceState.getBoolean("hasOCRResult"));
        runOcrSubmission.setValue(instanceState.getBoolean("runOCRSubmition"));
        String receiptJsonString = instanceState.getString("receiptJson");

        // A string that fails to parse only prints its stack trace and leaves receiptJson as it
        // was.
        if (receiptJsonString != null) {
            JSONObject receiptJsonObj;
            try {
                receiptJsonObj = new JSONObject(receiptJsonString);
                receiptJson.setValue(receiptJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // Only page 2 restores the form inputs, and receiptType must be non-null there. On every
        // page isRestoring is cleared once the restore ends.
        if(currentPage == 2) {
            allowResetData.setValue(false);
            // The pending shop uid comes from the saved key that matches the receipt type; for
            // example station_shop restores it from selectedWelraRia, and other types leave it
            // unchanged.
            if (((String) receiptType.getValue()).equals("mtr_mall")) {
                preselectedShopUid.setValue(instanceState.getString("selectedMTRMallShop"));
            } else if (((String) receiptType.getValue()).equals("station_shop")) {
                preselectedShopUid.setValue(instanceState.getString("selectedWelraRia"));
            } else if (((String) receiptType.getValue()).equals("3rd_party_shop") || ((String) receiptType.getValue()).equals("mtr_souvenir_shop")) {
                preselectedShopUid.setValue(instanceState.getString("selectedThirdPartyShop"));
            }

            // Setting the mall fires loadMallShops at once with the pending shop already set; the
            // station set two lines below is skipped by the restoring check.
            selectedMtrMall.setValue(instanceState.getString("selectedMTRMall"));
            selectedMtrMallShop.setValue(instanceState.getString("selectedMTRMallShop"));
            selectedStation.setValue(instanceState.getString("selectedStation"));
            selectedWelraRia.setValue(instanceState.getString("selectedWelraRia"));
            selectedThirdPartyShop.setValue(instanceState.getString("selectedThirdPartyShop"));
            // The Bundle holds the date in isoDateFormat and the form shows dateFormat, so it is
            // parsed with the first and formatted with the second.
            if (instanceState.getString("receiptDate") != null && !instanceState.getString("receiptDate").isEmpty()) {
                receiptDate.setValue(dateFormat.format(isoDateFormat.parse(instanceState.getString("receiptDate"))));
            }
            receiptNumber.setValue(instanceState.getString("receiptNumber"));
            paymentAmount.setValue(instanceState.getString("paymentAmt"));
            selectedHrStationId.setValue(instanceState.getString("selectedHRStationID"));
            if (((String) receiptType.getValue()).equals("station_shop")) {
                isRestoring.setValue(false);
            }
            isRestoring.setValue(false);
        }
        isRestoring.setValue(false);

        // Photo URIs for codes 3001 to 3006 are restored on every page; a missing key gives null
        // and is skipped, and a 3006 URI turns hasFinalPhoto on.
        String uriFormat3001 = instanceState.getString("photoURI3001");  // Get the String
        restorePhotoUri(3001 ,uriFormat3001);
        uriFormat3001 = instanceState.getString("photoURI3002");  // Get the String
        restorePhotoUri(3002 ,uriFormat3001);
        uriFormat3001 = instanceState.getString("photoURI3003");  // Get the String
        restorePhotoUri(3003 ,uriFormat3001);
        uriFormat3001 = instanceState.getString("photoURI3004");  // Get the String
        restorePhotoUri(3004 ,uriFormat3001);
        uriFormat3001 = instanceState.getString("photoURI3005");  // Get the String
        restorePhotoUri(3005 ,uriFormat3001);
        uriFormat3001 = instanceState.getString("photoURI3006");  // Get the String
        restorePhotoUri(3006 ,uriFormat3001);
    }

    /**
     * The date is converted from the display format to isoDateFormat, and a date that does not
     * parse ends the call with a RuntimeException.
     */
    public void submitReceipt() {

        String formattedDate = null;
        try {
            formattedDate = isoDateFormat.format(dateFormat.parse((String)receiptDate.getValue()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // stationShopsByUid is keyed by uid, so a shop object is found only when selectedWelraRia
        // holds a uid.
        WelraRia sShop = null;
        if (selectedWelraRia.getValue() != null && stationShopsByUid.containsKey(selectedWelraRia.getValue()) && stationShopsByUid.get(selectedWelraRia.getValue()) != null ) {
            sShop = (WelraRia) stationShopsByUid.get(selectedWelraRia.getValue());
        }
        String selectedStationUid = "";
        // if we select from dropdownlist, we need to refer the station from staionShop(station: object)
        if(sShop != null && sShop.station != null && sShop.station.size() > 0){
            selectedStationUid = sShop.station.get(0).uid;
        }else{
            selectedStationUid = (String)selectedStation.getValue();
        }
        // Unlike save(), the selection keys are sent as held, with no uid-to-code translation.
        RequestResultLiveData requestResultLiveData = CrmApi.getInstance().submitOcrSalesTransaction((String) receiptType.getValue(), (String) selectedMtrMall.getValue(), (String) selectedMtrMallShop.getValue(),
                selectedStationUid, (String) selectedWelraRia.getValue(), (String) selectedThirdPartyShop.getValue(),
                formattedDate, receiptNumber.getValue(),
                paymentAmount.getValue(), (JSONObject) receiptJson.getValue(), (Boolean) isReceiptValid.getValue());

        submitEvent.switchSource(requestResultLiveData);
    }

    @SneakyThrows
    public void saveState(Bundle outState) {

        outState.putInt("currentPage", currentPage);
        // The unboxing casts expect uploadStep, hasOcrResult and runOcrSubmission to hold values;
        // the constructor seeds the two flags but not uploadStep.
        outState.putInt("uploadReceiptStep", (int) uploadStep.getValue());
        outState.putString("receiptType", (String) receiptType.getValue());
        outState.putString("selectedMTRMall", (String) selectedMtrMall.getValue());
        outState.putString("selectedMTRMallShop", (String) selectedMtrMallShop.getValue());
        outState.putString("selectedStation", (String) selectedStation.getValue());
        outState.putString("selectedWelraRia", (String) selectedWelraRia.getValue());
        outState.putString("selectedThirdPartyShop", (String) selectedThirdPartyShop.getValue());
        // An empty or missing date writes no key, and restoreState then leaves receiptDate
        // unchanged.
        if (receiptDate.getValue() != null && !((String)receiptDate.getValue()).isEmpty()) {
            outState.putString("receiptDate", isoDateFormat.format(dateFormat.parse((String) receiptDate.getValue())));
        }
        outState.putString("receiptNumber", receiptNumber.getValue());
        outState.putString("paymentAmt", paymentAmount.getValue());
        outState.putString("selectedHRStationID", (String) selectedHrStationId.getValue());
        outState.putString("photoURI3001", getPhotoUriString(3001));  // Store as String
        outState.putString("photoURI3002", getPhotoUriString(3002));  // Store as String
        outState.putString("photoURI3003", getPhotoUriString(3003));  // Store as String
        outState.putString("photoURI3004", getPhotoUriString(3004));  // Store as String
        outState.putString("photoURI3005", getPhotoUriString(3005));  // Store as String
        outState.putString("photoURI3006", getPhotoUriString(3006));  // Store as String

        outState.putBoolean("hasOCRResult", (boolean)hasOcrResult.getValue());
        outState.putBoolean("runOCRSubmition", (boolean)runOcrSubmission.getValue());

        if(receiptJson.getValue() != null){
            outState.putString("receiptJson", ((JSONObject)receiptJson.getValue()).toString());
        }
    }

    /**
     * Sets hasFinalPhoto for 3006 even when uri is null, unlike storePhotoUri.
     */
    public void putPhotoUri(int requestCode, Uri uri) {
        photoUris.put(requestCode, uri);
        if(requestCode == 3006){
            hasFinalPhoto.set(true);
        }
    }

    private void restorePhotoUri(int requestCode, String uriString){
        if (uriString != null) {
            Uri photoUri = Uri.parse(uriString);  // Convert String to Uri
            storePhotoUri(requestCode, photoUri);
        }
    }

    /**
     * Same as putPhotoUri except that a null URI under 3006 leaves hasFinalPhoto alone;
     * restorePhotoUri goes through this method.
     */
    public void storePhotoUri(int requestCode, Uri uri) {
        photoUris.put(requestCode, uri);
        if(requestCode == 3006 && uri != null){
            hasFinalPhoto.set(true);
        }
    }

    /**
     * Both getters read the same map and return null for a code with no URI.
     */
    public Uri getPhotoUri(int requestCode) {
        return photoUris.get(requestCode);
    }

    public Uri getSavedPhotoUri(int requestCode) {
        return photoUris.get(requestCode);
    }

    /**
     * Null when no URI is stored, so the Bundle key holds null and restorePhotoUri skips it.
     */
    private String getPhotoUriString(int requestCode) {
        Uri uri = photoUris.get(requestCode);
        return (uri != null) ? uri.toString() : null;
    }

    /**
     * The receipt type must be set, since it is compared with equals before any request is made.
     */
    public void save() {
        Uri receiptUri = getPhotoUri(3003);
        Uri signatureUri = getPhotoUri(3006);

        if (((String) receiptType.getValue()).equals("mtr_mall")) {
        } else if (((String) receiptType.getValue()).equals("station_shop")) {
        }

        String formattedDate = null;
        try {
            formattedDate = isoDateFormat.format(dateFormat.parse((String)receiptDate.getValue()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Each selection maps null to null. With an OCR result, a uid selection is swapped for its
        // code, or for the alias in the station's case, through the matching object map, so that
        // uid must be loaded in the map. Without an OCR result the keys are sent as held. For
        // example, an OCR selectedStation u1 whose Station has alias A1 is sent as A1.
        RequestResultLiveData requestResultLiveData = CrmApi.getInstance().submitSalesTransaction((String) receiptType.getValue(), (selectedMtrMall.getValue() == null) ? null : (hasOcrResult.getValue() ? ((MellaViaTransactionValidation.RuleTarget)mallTargetsByUid.get(selectedMtrMall.getValue())).code : (String) selectedMtrMall.getValue()), (selectedMtrMallShop.getValue() == null) ? null : (hasOcrResult.getValue() ? ((MTRMallShop)mallShopsByUidMap.get(selectedMtrMallShop.getValue())).code : (String)selectedMtrMallShop.getValue()),
                (selectedStation.getValue() == null) ? null : (hasOcrResult.getValue() ? ((Station)stationsByUidMap.get(selectedStation.getValue())).alias : (String)selectedStation.getValue()), (selectedWelraRia.getValue() == null) ? null : (hasOcrResult.getValue() ? ((WelraRia)stationShopsByUid.get(selectedWelraRia.getValue())).code : (String)selectedWelraRia.getValue()),
                (selectedThirdPartyShop.getValue() == null) ? null : (hasOcrResult.getValue() ? ((ThirdPartyShop)thirdPartyShopsByUid.get(selectedThirdPartyShop.getValue())).code : (String)selectedThirdPartyShop.getValue()), formattedDate,
                receiptNumber.getValue(), paymentAmount.getValue(), receiptUri, signatureUri);

        draftSaveEvent.switchSource(requestResultLiveData);
    }

    /**
     * The two holders receive the request LiveData from save() and submitReceipt respectively.
     */
    public LifestyleRequestDelta draftSaveEvent = new LifestyleRequestDelta();
    public LifestyleRequestDelta submitEvent = new LifestyleRequestDelta();

    // --- Helper methods ---
    private static Boolean isMtrMallType(String type) {
        return "mtr_mall".equals(type);
    }

    private static Boolean isWelraRiaType(String type) {
        return "station_shop".equals(type);
    }

    private static Boolean isThirdPartyShopType(String type) {
        return "3rd_party_shop".equals(type);
    }

    /**
     * Unlike isThirdPartyShopType, this also accepts mtr_souvenir_shop.
     */
    private static Boolean isShopType(String type) {
        return "mtr_mall".equals(type) || "station_shop".equals(type) || "3rd_party_shop".equals(type)|| "mtr_souvenir_shop".equals(type);
    }

    /**
     * The value must be at most 40 characters from the allowed set. It gets the same message
     * whether it fails the pattern or is empty. For example "AB123" gives true, while "" matches
     * the pattern but gives false through isEmpty.
     */
    private static Pair<Boolean, String> validateReceiptNumber(String value) {
        if (!value.matches("[0-9A-Za-z-_()/\\\\]{0,40}")) {
            return new Pair<>(false, AppUtils.getStringByName(MTRMobileApplication.getInstance(), "e1_fill_in_receipt_number"));
        } else {
            return new Pair<>(!value.isEmpty(), AppUtils.getStringByName(MTRMobileApplication.getInstance(), "e1_fill_in_receipt_number"));
        }
    }



    // The two validators' init() runs from FormValidator's constructor, before their own fields are set; as inner
    // classes they reach this view model from the start.
    class ReceiptTypeValidator extends FormValidator {
        /**
         * A copy of receiptType kept current by importSource in init, so resolve can switch on a
         * plain String.
         */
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

        /**
         * Registers named checks that resolve later reads with get; only the location pick is
         * required per type, not the shop.
         */
        @Override
        protected void init() {
            checkValid("selectableMTRMallNotEmpty", ReceiptUploadViewModel.this.mallRequired);
            checkValid("selectableStationNotEmpty", ReceiptUploadViewModel.this.stationRequired);
            checkValid("selectableThirdPartyShopNotEmpty", ReceiptUploadViewModel.this.thirdPartyShopRequired);
            importSource(Transformations.map(ReceiptUploadViewModel.this.receiptType, (value) -> identityValue((String)value)), (value) -> setReceiptType((String)value));
            // Valid only when the chosen type is a key of receiptTypeMap, which observeSources
            // builds from the effective validations.
            checkValidSelection("isSelectableReceiptTypes", ReceiptUploadViewModel.this.receiptTypeMap, ReceiptUploadViewModel.this.receiptType, (map, receiptType) -> containsReceiptType((LinkedHashMap)map, (String)receiptType));
        }

        /**
         * Gives false for an empty type, a type that is not in receiptTypeMap, or an unknown type.
         * Third-party types need a third-party shop, station_shop needs a station and mtr_mall
         * needs a mall, while mtr_souvenir_shop passes with no pick.
         */
        @Override
        protected boolean resolve() {
            if (!TextUtils.isEmpty(selectedReceiptType) && get("isSelectableReceiptTypes")) {
                switch(selectedReceiptType) {
                case "3rd_party_shop":
                    return get("selectableThirdPartyShopNotEmpty");
                case "station_shop":
                    return get("selectableStationNotEmpty");
                case "mtr_mall":
                    return get("selectableMTRMallNotEmpty");
                case "mtr_souvenir_shop":
                    return true;
                }
            }

            return false;
        }

    }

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

        /**
         * Field initializers run before the constructor body seeds hasOcrResult, so its value is
         * still null when this runs. The selection checks below therefore bind to the code and
         * alias maps, and init runs only once, at construction.
         */
        @Override
        protected void init() {
            checkValid("selectableReceiptTypeNotEmpty", ReceiptUploadViewModel.this.receiptTypeRequired);
            checkValid("selectableMTRMallNotEmpty", ReceiptUploadViewModel.this.mallRequired);
            checkValid("selectableMTRMallShopNotEmpty", ReceiptUploadViewModel.this.mallShopRequired);
            checkValid("selectableStationNotEmpty", ReceiptUploadViewModel.this.stationRequired);
            checkValid("selectableWelraRiaNotEmpty", ReceiptUploadViewModel.this.welraRiaRequired);
            checkValid("selectableThirdPartyShopNotEmpty", ReceiptUploadViewModel.this.thirdPartyShopRequired);
            checkValid("receiptDateValid", ReceiptUploadViewModel.this.receiptDateValid);
            checkValid("receiptNumberValid", ReceiptUploadViewModel.this.receiptNumberValid);
            checkValid("paymentAmtValid", ReceiptUploadViewModel.this.paymentAmountValid);
            importSource(Transformations.map(ReceiptUploadViewModel.this.receiptType, (value) -> identityValue((String)value)), (value) -> setReceiptType((String)value));
            checkValidSelection("isSelectableReceiptTypes", ReceiptUploadViewModel.this.receiptTypeMap, ReceiptUploadViewModel.this.receiptType, (map, receiptType) -> containsReceiptType((LinkedHashMap)map, (String)receiptType));
            checkValidSelection("isSelectableMTRMalls", (ReceiptUploadViewModel.this.hasOcrResult.getValue() != null && ReceiptUploadViewModel.this.hasOcrResult.getValue()) ? ReceiptUploadViewModel.this.mallsByUid : ReceiptUploadViewModel.this.mallsByDistrict, ReceiptUploadViewModel.this.selectedMtrMall, (map, mall) -> containsMall((LinkedHashMap)map, (String)mall));
            checkValidSelection("isSelectableMTRMallShops", (ReceiptUploadViewModel.this.hasOcrResult.getValue() != null && ReceiptUploadViewModel.this.hasOcrResult.getValue()) ? ReceiptUploadViewModel.this.mallShopsByUid : ReceiptUploadViewModel.this.mallShopsByCode, ReceiptUploadViewModel.this.selectedMtrMallShop, (map, mallShops) -> containsMallShop((LinkedHashMap)map, (String)mallShops));
            checkValidSelection("isSelectableStations", (ReceiptUploadViewModel.this.hasOcrResult.getValue() != null && ReceiptUploadViewModel.this.hasOcrResult.getValue()) ? ReceiptUploadViewModel.this.stationsByUid : ReceiptUploadViewModel.this.stationsByAlias, ReceiptUploadViewModel.this.selectedStation, (map, station) -> containsStation((LinkedHashMap)map, (String)station));
            checkValidSelection("isSelectableStationShops", (ReceiptUploadViewModel.this.hasOcrResult.getValue() != null && ReceiptUploadViewModel.this.hasOcrResult.getValue()) ? ReceiptUploadViewModel.this.stationShopsByUidMap : ReceiptUploadViewModel.this.stationShopsByCode, ReceiptUploadViewModel.this.selectedWelraRia, (map, stationShops) -> containsWelraRia((LinkedHashMap)map, (String)stationShops));
            checkValidSelection("isSelectableThirdPartyShops", (ReceiptUploadViewModel.this.hasOcrResult.getValue() != null && ReceiptUploadViewModel.this.hasOcrResult.getValue()) ? ReceiptUploadViewModel.this.thirdPartyShopsByUidMap : ReceiptUploadViewModel.this.thirdPartyShopsByCode, ReceiptUploadViewModel.this.selectedThirdPartyShop, (map, thirdPartyShops) -> containsThirdPartyShop((LinkedHashMap)map, (String)thirdPartyShops));
        }


        /**
         * Needs a non-empty type that receiptTypeMap holds, plus a valid date, number and amount.
         * Then each type needs its picks present and found in their maps, while mtr_souvenir_shop
         * needs none. For example, an mtr_mall form whose shop code is missing from
         * mallShopsByCode gives false.
         */
        @Override
        protected boolean resolve() {
            if(!TextUtils.isEmpty(selectedReceiptType)) {
                if(get("isSelectableReceiptTypes")) {
                    if(get("receiptDateValid") && get("receiptNumberValid") && get("paymentAmtValid")) {
                        switch(selectedReceiptType) {
                            case "3rd_party_shop":
                                return (!get("selectableThirdPartyShopNotEmpty") || !get("isSelectableThirdPartyShops")) ? false : true;
                            case "station_shop":
                                return (!get("selectableStationNotEmpty") || !get("selectableWelraRiaNotEmpty") || !get("isSelectableStations") || !get("isSelectableStationShops")) ? false : true;
                            case "mtr_mall":
                                return (!get("selectableMTRMallNotEmpty") || !get("selectableMTRMallShopNotEmpty") || !get("isSelectableMTRMalls") || !get("isSelectableMTRMallShops")) ? false : true;
                            case "mtr_souvenir_shop":
                                return true;
                        }
                    }
                }
            }
            return false;
        }

    }
}
