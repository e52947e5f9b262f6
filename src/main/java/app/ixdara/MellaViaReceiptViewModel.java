/*
 * Holds a receipt form as LiveData for binding: receipt type, mall or station and shop selections,
 * date, number, amount and captured photos. Observers registered in the constructor turn the
 * validation, rail line and third-party shop replies into ordered option maps. Each location and
 * shop list is kept twice, keyed by code or alias and keyed by uid. The selected values follow the
 * same keying: uids while hasOcrResult is true (OCR mode), codes or aliases otherwise. Changing
 * selectedMall or selectedStation reloads that shop list through MallShopsObserver or
 * StationShopsObserver. Validators combine these values into form readiness. saveInstanceState and
 * restoreInstanceState round-trip the form through a Bundle, with isCategoryResetEnabled and
 * isRestoring holding off resets and station shop loads while values are put back.
 */
package app.ixdara;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.RequestResultLiveData;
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

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTypeItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ThirdPartyShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMellaViaTransactionValidations;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResponseResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSalesTransactionResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.events.LifestyleRequestAlpha;
import app.format.DateFormatter;
import app.session.SharedPrefsStore;
import app.validation.ReceiptDateValidator;
import app.validation.MellaViaMinSpendValidator;
import app.validation.MellaViaValidationMediator;
import app.validation.MellaViaValidityPeriodLiveData;
import app.torbevia.ValidatedLiveData;

import utilV2.LogUtil2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MellaViaReceiptViewModel extends ViewModel {


    private SharedPrefsStore session= SharedPrefsStore.getInstance();
    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private final HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
    /**
     * Display format for receiptDate, chosen once by language when the ViewModel is built. The API
     * and the saved Bundle use apiDateFormat instead, so every read or write of receiptDate
     * converts between the two formats.
     */
    public SimpleDateFormat dateFormat = AppUtils.isEnglish() ? DateFormatter.localDayFormat : DateFormatter.localWeekFormat;
    public static final SimpleDateFormat timeFormat = DateFormatter.dateDashFormat;
    public static final SimpleDateFormat apiDateFormat = DateFormatter.dateSlashFormat;

    private LifestyleCmsService network = LifestyleCmsService.getInstance();

    LSCMSPagingManager pagingManager = LSCMSPagingManager.getInstance();
    /**
     * Validation rules reply. observeValidations turns it into the receipt type options and the
     * district-grouped mall options.
     */
    public CmsResult<LSCMSMellaViaTransactionValidations> transactionValidations = network.getMellaViaValidations();
    public CmsResult<LSCMSMileTixResponse> railLines = network.getRailLines();

    /**
     * Third-party shops fetched page by page through fetchThirdPartyShops. The observer in
     * observeValidations builds the third-party option maps and lookup from this list.
     */
    public ResourceLiveData2<List<ThirdPartyShop>> thirdPartyShops=pagingManager.getList(MellaViaReceiptViewModel::fetchThirdPartyShops);
    public CmsResult<LSCMSMTRMallResponse> mtrMalls =LifestyleCmsService.getInstance().getMtrMalls();

    /**
     * Effective validations from the last reply. They are fed to selectionValidator, which the
     * date, amount and validity-period checks read.
     */
    public MutableLiveData<List<MellaViaTransactionValidation>> mellaViaValidations=new MutableLiveData<>();

    //Receipt Type Back State
    public MutableLiveData<LinkedHashMap<String,String>> receiptTypeOptions=new MutableLiveData<LinkedHashMap<String,String>>();
    //MTR Mall Data For Display
    public MutableLiveData<LinkedHashMap<String,String>> mallOptions=new MutableLiveData<>();
        //MTR Mall Data Using UID for select
    public MutableLiveData<LinkedHashMap<String,String>> mallOptionsByUid=new MutableLiveData<>();
    //MTR Mall Shop Data For Display
    public MutableLiveData<LinkedHashMap<String,String>> mallShopOptions=new MutableLiveData<>();
    //MTR Mall Shop Data Using UID for Select
    public MutableLiveData<LinkedHashMap<String,String>> mallShopOptionsByUid=new MutableLiveData<>();
    //Station Data
    public MutableLiveData<LinkedHashMap<String,String>> stationOptions=new MutableLiveData<>();
    public MutableLiveData<LinkedHashMap<String,String>> stationOptionsByUid=new MutableLiveData<>();
    //Station Shop Data
    public MutableLiveData<LinkedHashMap<String,String>> welraRiaOptions=new MutableLiveData<>();
    public MutableLiveData<LinkedHashMap<String,String>> welraRiaOptionsByUid=new MutableLiveData<>();
    //3rd Party Shop Data
    public MutableLiveData<LinkedHashMap<String,String>> thirdPartyShopOptions=new MutableLiveData<>();
    public MutableLiveData<LinkedHashMap<String,String>> thirdPartyShopOptionsByUid=new MutableLiveData<>();

    public MutableLiveData<List<MellaViaTypeItem>> mellaViaTypeItems = new MutableLiveData<>();
    public MutableLiveData<Boolean> isReceiptReady = new MutableLiveData<>();
    public MutableLiveData<ArrayList<List<String>>> shopTags = new MutableLiveData<>();

    /**
     * Page of the form. restoreInstanceState puts the selections back only when this is 2.
     */
    public int currentPage=1;
    public boolean isProcessing = false;
    public MutableLiveData<MellaViaTypeItem> selectedTypeItem = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoadingReceipt =new MutableLiveData<>();

    public MutableLiveData<Boolean> mellaViaEnabled = new MutableLiveData<>();
    public MutableLiveData<JSONObject> receiptJson =new MutableLiveData<>();
    public MutableLiveData<String> receiptType =new MutableLiveData<>();
    public MutableLiveData<String> selectedMall =new MutableLiveData<>();
    public MutableLiveData<String> selectedMallShop =new MutableLiveData<>();
    public MutableLiveData<String> selectedStation =new MutableLiveData<>();
    public MutableLiveData<String> selectedHrStationId =new MutableLiveData<>();
    public MutableLiveData<String> selectedWelraRia =new MutableLiveData<>();
    public MutableLiveData<String> selectedThirdPartyShop =new MutableLiveData<>();
    public MutableLiveData<String> receiptDate =new MutableLiveData<>();
    public MutableLiveData<String> receiptNumber =new MutableLiveData<>();
    public MutableLiveData<String> paymentAmount =new MutableLiveData<>();
    public MutableLiveData<String> pendingOcrText =new MutableLiveData<>();
    public MutableLiveData<List<LinkConfig>> linkConfigs =new MutableLiveData<>();
    //Shop uid to select once its shop list has loaded
    public MutableLiveData<String> pendingShop =new MutableLiveData<>();
    //Set once the additional receipt photo (3006) is provided
    public ObservableBoolean isPhotoUploadReady = new ObservableBoolean(false);
    public MutableLiveData<List<MTRMallShop>> mallShops=new MutableLiveData<>();
    public MutableLiveData<List<WelraRia>> stationShops = new MutableLiveData<>();
    /**
     * Gate for the reset methods. They skip only when it is explicitly false, so null counts as
     * enabled there. onReceiptTypeChanged, by contrast, resets only when it is TRUE. The
     * constructor never seeds it.
     */
    public MutableLiveData<Boolean> isCategoryResetEnabled = new MutableLiveData<>();
    //Match to the OCR Results
    public MutableLiveData<Boolean> hasOcrResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> runOcrSubmission = new MutableLiveData<>();
    /**
     * Lookup maps filled by the response observers: station alias to uid, and uid to the full
     * object for malls, stations, station shops, mall shops and third-party shops. submitReceipt
     * uses them in OCR mode to turn uid selections back into the codes or aliases it sends.
     */
    public HashMap<String,String> stationUidByAlias=new HashMap<>();
    public HashMap<String, MellaViaTransactionValidation.RuleTarget> mallTargetsByUid = new HashMap<>();
    public HashMap<String, Station> stationsByUid = new HashMap<>();
    public HashMap<String, WelraRia> stationShopsByUid = new HashMap<>();
    public HashMap<String, MTRMallShop> mallShopsByUid = new HashMap<>();
    public HashMap<String, ThirdPartyShop> thirdPartyShopsByUid = new HashMap<>();

    public MutableLiveData<Boolean> isReceiptFormReady = new MutableLiveData<>();


    public MellaViaReceiptViewModel(){


        // The four flags are seeded before any observer is registered, because much of the class
        // unboxes hasOcrResult.getValue() directly and would throw on null. All field initializers
        // have already run at this point, including isRestoring and uploadReceiptStep declared
        // further down.
        mellaViaEnabled.setValue(false);
        hasOcrResult.setValue(false);
        runOcrSubmission.setValue(false);
        isReceiptFormReady.setValue(false);
        observeValidations();
        initialize();

    }

    /**
     * Runs on every receiptType change once observeReceiptType has been called; the type argument
     * is not read. When resets are enabled (TRUE only), it clears the mall, station, station shop
     * and third-party selections, then all shop selections.
     */
    private void onReceiptTypeChanged(String type){
        // Reset dependent fields while category reset is enabled
        if(Boolean.TRUE.equals(isCategoryResetEnabled.getValue())) {
            resetMallCategory();
            resetStationCategory();
            resetWelraRiaCategory();
            resetThirdPartyShopCategory();
            resetShopSelections();
        }

        // Once the mall list has loaded successfully, the station shop is cleared again and the
        // third-party options are rebuilt with the current keying. resetWelraRiaCategory still
        // honours the reset flag.
        Resource2<LSCMSMTRMallResponse> response =mtrMalls.getValue();
        if(response !=null && response.status == Resource2.Status.SUCCESS && response.data !=null){
            resetWelraRiaCategory();
            buildThirdPartyShopOptions();
        }
    }

    /**
     * These derived values and the validators below come after receiptType and the other fields
     * they wrap, because field initializers run in textual order. Placed earlier, they would be
     * handed null.
     */
    public LiveData<Boolean> isMtrMallType = Transformations.map(receiptType,type -> "mtr_mall".equals(type));
    public LiveData<Boolean> isWelraRiaType = Transformations.map(receiptType,type -> "station_shop".equals(type));
    public LiveData<Boolean> isThirdPartyShopType = Transformations.map(receiptType,type -> "3rd_party_shop".equals(type));
    /**
     * Only these four codes count as supported. The single "others" entry that observeValidations
     * can add to the type options is not one of them.
     */
    public LiveData<Boolean> isSupportedReceiptType =
            Transformations.map(receiptType, type ->
                            "mtr_mall".equals(type) ||
                            "station_shop".equals(type) ||
                            "3rd_party_shop".equals(type) ||
                            "mtr_souvenir_shop".equals(type)
            );
    //Validations
    private MellaViaValidationMediator selectionValidator=new MellaViaValidationMediator(mellaViaValidations,receiptType,selectedMall,hasOcrResult);

    /**
     * Each check pairs a validity flag with the message to show. The messages are read from the
     * current activity while the ViewModel is being built, so an activity must be available then.
     */
    public LiveData<Pair<Boolean,String>> receiptTypeValidation =ValidatedLiveData.fromNonEmpty(receiptType," ");
    public LiveData<Pair<Boolean,String>> mallValidation=ValidatedLiveData.fromNonEmpty(selectedMall,MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_mall));
    public LiveData<Pair<Boolean,String>> mallShopValidation=ValidatedLiveData.fromNonEmpty(selectedMallShop,MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));
    public LiveData<Pair<Boolean,String>> stationValidation=ValidatedLiveData.fromNonEmpty(selectedStation,MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_station));
    public LiveData<Pair<Boolean,String>> welraRiaValidation=ValidatedLiveData.fromNonEmpty(selectedWelraRia,MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));
    public LiveData<Pair<Boolean,String>> thirdPartyValidation=ValidatedLiveData.fromNonEmpty(selectedThirdPartyShop,MTRMobileApplication.getCurrentActivity().getString(R.string.ls_self_earn_error_select_merchant));

    public LiveData<Pair<String,String>> formState=new MellaViaValidityPeriodLiveData(selectionValidator);
    public LiveData<Pair<Boolean,String>> receiptDateValidation=new ReceiptDateValidator(receiptDate,selectionValidator) ;
    public LiveData<Pair<Boolean,String>> receiptNumberValidation=new ValidatedLiveData(receiptNumber,MellaViaReceiptViewModel::validateReceiptNumber);
    /**
     * A value outside the allowed character set, or longer than 40 characters, fails the first
     * check. A value that matches is valid only when it is non-empty. For example, "" matches
     * {0,40} but returns false, while "AB123" returns true. Both failures carry the same message.
     */
    private static Pair<Boolean,String> validateReceiptNumber(String value){
        if(!value.matches("[0-9A-Za-z-_()/\\\\]{0,40}")) return new Pair<>(false,AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_fill_in_receipt_number"));
        return new Pair<>(!value.isEmpty(),AppUtils.getResourceString(MTRMobileApplication.getInstance(),"e1_fill_in_receipt_number"));
    }
    public LiveData<Pair<Boolean,String>> paymentAmountValidation=new MellaViaMinSpendValidator(paymentAmount,selectionValidator);

    //Form validator
    public FormValidator receiptTypeValidator=new FormValidator(){

        @Override
        protected void init(){
            checkValid("selectableMTRMallNotEmpty",mallValidation);
            checkValid("selectableStationNotEmpty",stationValidation);
            checkValid("selectableThirdPartyShopNotEmpty",thirdPartyValidation);
            // Mirrors receiptType into selectedReceiptType so that resolve can switch on it.
            importSource(Transformations.map(receiptType,r -> r), this::setSelectedReceiptType);
            // True only while the current type is a key of receiptTypeOptions, so a type missing
            // from a newer reply fails.
            checkValidSelection("isSelectableReceiptTypes",receiptTypeOptions,receiptType,(map, type) -> containsReceiptType((LinkedHashMap) map, (String) type));
        }

        private String selectedReceiptType;
        private void setSelectedReceiptType(String value){
            selectedReceiptType = value;
        }

        @Override
        protected boolean resolve() {
            if (TextUtils.isEmpty(selectedReceiptType)) return false;
            if (!get("isSelectableReceiptTypes")) return false;
            switch (selectedReceiptType) {
                case "mtr_mall":
                    return Boolean.TRUE.equals(get("selectableMTRMallNotEmpty"));
                case "station_shop":
                    return Boolean.TRUE.equals(get("selectableStationNotEmpty"));
                case "3rd_party_shop":
                    return Boolean.TRUE.equals(get("selectableThirdPartyShopNotEmpty"));
                case "mtr_souvenir_shop":
                    return true;
                default:
                    return false;
            }
        }
        private Boolean containsReceiptType(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }
    };

    /**
     * Decides whether the whole form can be submitted. First come the common checks: a listed
     * receipt type and a valid date, number and amount. Then, per type, each selection must be
     * non-empty and must be a key of the current options map. "mtr_souvenir_shop" needs only the
     * common checks, and unknown types fail.
     */
    public FormValidator fullFormValidator=new FormValidator(){
        @Override
        protected void init(){
            checkValid("selectableReceiptTypeNotEmpty",receiptTypeValidation);
            checkValid("selectableMTRMallNotEmpty",mallValidation);
            checkValid("selectableMTRMallShopNotEmpty",mallShopValidation);
            checkValid("selectableStationNotEmpty",stationValidation);
            checkValid("selectableWelraRiaNotEmpty",welraRiaValidation);
            checkValid("selectableThirdPartyShopNotEmpty",thirdPartyValidation);
            checkValid("receiptDateValid",receiptDateValidation);
            checkValid("receiptNumberValid",receiptNumberValidation);
            checkValid("paymentAmtValid",paymentAmountValidation);
            importSource(Transformations.map(receiptType,r -> r), this::setSelectedReceiptType);
            checkValidSelection("isSelectableReceiptTypes",receiptTypeOptions,receiptType,(map, type) -> containsReceiptType((LinkedHashMap) map, (String) type));
            // Each ternary picks the uid-keyed map in OCR mode and the code- or alias-keyed map
            // otherwise, matching how selections are stored. It is evaluated when init runs, using
            // the value hasOcrResult holds at that moment.
            checkValidSelection("isSelectableMTRMalls",hasOcrResult.getValue() !=null && hasOcrResult.getValue() ? mallOptionsByUid:mallOptions,selectedMall,(map, type) -> containsMall((LinkedHashMap) map, (String) type));
            checkValidSelection("isSelectableMTRMallShops",hasOcrResult.getValue() !=null && hasOcrResult.getValue() ? mallShopOptionsByUid:mallShopOptions,selectedMallShop,(map, type) -> containsMallShop((LinkedHashMap) map, (String) type));
            checkValidSelection("isSelectableStations",hasOcrResult.getValue() !=null && hasOcrResult.getValue() ? stationOptionsByUid:stationOptions,selectedStation,(map, type) -> containsStation((LinkedHashMap) map, (String) type));
            checkValidSelection("isSelectableStationShops",hasOcrResult.getValue() !=null && hasOcrResult.getValue() ? welraRiaOptionsByUid:welraRiaOptions,selectedWelraRia,(map, type) -> containsWelraRia((LinkedHashMap) map, (String) type));
            checkValidSelection("isSelectableThirdPartyShops",hasOcrResult.getValue() !=null && hasOcrResult.getValue() ? thirdPartyShopOptionsByUid:thirdPartyShopOptions,selectedThirdPartyShop,(map, type) -> containsThirdPartyShop((LinkedHashMap) map, (String) type));
        }

        private String selectedReceiptType;
        private void setSelectedReceiptType(String value){
            selectedReceiptType = value;
        }
        @Override
        protected boolean resolve() {
            if(TextUtils.isEmpty(selectedReceiptType)) return false;
            // Any failing common check ends here, before the type-specific selections are looked
            // at.
            if(!get("isSelectableReceiptTypes") || !Boolean.TRUE.equals(get("receiptDateValid")) || !Boolean.TRUE.equals(get("receiptNumberValid")) || !Boolean.TRUE.equals(get("paymentAmtValid"))) return false;
            switch (selectedReceiptType) {
                case "mtr_mall":
                    return get("selectableMTRMallNotEmpty")
                            && get("selectableMTRMallShopNotEmpty")
                            && get("isSelectableMTRMalls")
                            && get("isSelectableMTRMallShops");
                case "station_shop":
                    return get("selectableStationNotEmpty")
                            && get("selectableWelraRiaNotEmpty")
                            && get("isSelectableStations")
                            && get("isSelectableStationShops");
                case "3rd_party_shop":
                    return get("selectableThirdPartyShopNotEmpty")
                            && get("isSelectableThirdPartyShops");
                case "mtr_souvenir_shop":
                    return true;
                default:
                    return false;
            }
        }
        private Boolean containsReceiptType(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }

        private Boolean containsMall(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }

        private Boolean containsMallShop(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }

        private Boolean containsStation(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }

        private Boolean containsWelraRia(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }
        private Boolean containsThirdPartyShop(LinkedHashMap<String,String> map,String type){
            return map.containsKey(type);
        }
    };

    public int retryCount =0;

    /**
     * Looks uid up in the map that matches the current keying: mallShopOptionsByUid in OCR mode,
     * mallShopOptions otherwise. While that map is unloaded, or cleared by loadMallShops, every
     * shop is unselectable. hasOcrResult must hold a value.
     */
    private boolean isMallShopSelectable(String uid) {
        if (!hasOcrResult.getValue() && mallShopOptions.getValue() == null) return false;
        if (hasOcrResult.getValue() && mallShopOptionsByUid.getValue() == null) return false;
        return (hasOcrResult.getValue() ? mallShopOptionsByUid : mallShopOptions).getValue().containsKey(uid);
    }

    /**
     * Same rule as isMallShopSelectable, applied to the third-party option maps.
     */
    private boolean isThirdPartyShopSelectable(String uid) {
        if (!hasOcrResult.getValue() && thirdPartyShopOptions.getValue() == null) return false;
        if (hasOcrResult.getValue() && thirdPartyShopOptionsByUid.getValue() == null) return false;
        return (hasOcrResult.getValue() ? thirdPartyShopOptionsByUid : thirdPartyShopOptions).getValue().containsKey(uid);
    }

    /**
     * Same rule, applied to the station shop maps. loadStationShops clears welraRiaOptions on each
     * station change, but clears both maps only when the station is null.
     */
    private boolean isWelraRiaSelectable(String uid) {
        if (!hasOcrResult.getValue() && welraRiaOptions.getValue() == null) return false;
        if (hasOcrResult.getValue() && welraRiaOptionsByUid.getValue() == null) return false;
        return (hasOcrResult.getValue() ? welraRiaOptionsByUid : welraRiaOptions).getValue().containsKey(uid);
    }

    /**
     * Photo uris keyed by capture id. The ids saved and restored are 3001 to 3006, and
     * resetUploadState empties the whole array.
     */
    private SparseArray<Uri> photoUris=new SparseArray<>();

    /**
     * Returns the URI stored for the given capture id, or null.
     * @param captureId
     * @return Uri for the captureId or null
     */
    public Uri getPhotoUri(int captureId){
        return photoUris.get(captureId);
    }

    /**
     * Returns the URI associated with the given captureId or null if not found.
     * @param captureId
     * @return Uri for the captureId or null
     */
    public Uri findPhotoUri(int captureId){
        return photoUris.get(captureId);
    }

    /**
     * Null when no photo is stored. saveInstanceState then writes a null string, and
     * restoreInstanceState skips that id.
     */
    private String getPhotoUriString(int captureID){
        Uri uri = photoUris.get(captureID);
        return uri !=null ? uri.toString() : null;
    }

    /**
     *  Results of the receipt submission and the OCR receipt submission
     */
    public LifestyleRequestAlpha receiptSubmitResult=new LifestyleRequestAlpha();

    /**
     * Filled by submitOcrReceipt. receiptSubmitResult is filled separately by submitReceipt.
     */
    public LifestyleRequestAlpha ocrSubmitResult=new LifestyleRequestAlpha();


    private void initialize(){
    }

    /**
     * Registers permanent observers. The three response observers remove themselves after the
     * first reply that carries data, so each builds its option set once; loading or empty replies
     * keep them waiting. The selectedMall and selectedStation observers stay for the ViewModel's
     * life and reload shops on every change, including changes to null.
     */
    private void observeValidations(){
        transactionValidations.observeForever(new Observer<Resource2<LSCMSMellaViaTransactionValidations>>() {

            // Sorts ascending by mall_sorting. Equal values return 0.
            private int compareMallSorting(MellaViaTransactionValidation.RuleTarget c1, MellaViaTransactionValidation.RuleTarget c2) {
                return c1.mall_sorting < c2.mall_sorting ? -1 : (c1.mall_sorting > c2.mall_sorting ? 1 : 0);
            }

            // Puts "KLN" first and "HK" second, with every other district after them. The result
            // depends only on a1, except when a1 is "HK", so even two equal codes never compare as
            // 0.
            private int compareDistricts(String a1, String a2) {
                if (a1.equals("KLN")) return -1;
                else if (a1.equals("HK")) {
                    if (a2.equals("KLN")) return 1;
                    else return -1;
                } else return 1;
            }

            @Override
            public void onChanged(Resource2<LSCMSMellaViaTransactionValidations> resource) {
                // A null resource, or one without data, leaves the observer attached for the next
                // delivery.
                if (resource == null) { return; }
                if (resource.data != null) {
                    List<MellaViaTransactionValidation> list = resource.data.getEffectiveValidations();
                    LinkedHashMap<String, String> typeMap = new LinkedHashMap<>();

                    List<MellaViaTransactionValidation.RuleTarget> mallTargetList = new ArrayList<>();
                    LinkedHashMap<String, String> mallMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> mallNameMap = new LinkedHashMap<>();

                    List<String> distList = new ArrayList<>();

                    for (MellaViaTransactionValidation item : list) {
                        MellaViaTransactionValidation.RuleTarget target = item.getApplicableReceiptType();
                        if (target != null) {
                            // Known type codes keep their own title. Any other code collapses into
                            // one "others" entry, so three unknown codes still give a single
                            // option. Keys stay in the order their codes first appear in the list.
                            switch (target.code) {
                                case "mtr_mall":
                                case "mtr_souvenir_shop":
                                    typeMap.put(target.code, target.title);
                                    break;
                                case "station_shop":
                                    typeMap.put(target.code, target.title);
                                    break;
                                case "3rd_party_shop":
                                    typeMap.put(target.code, target.title);
                                    break;
                                default:
                                    typeMap.put("others", "Others");
                                    break;
                            }
                        }

                        // Every applicable mall is collected, one per validation, before the
                        // sorting and grouping below.
                        MellaViaTransactionValidation.RuleTarget mallTarget = item.getApplicableMTRMall();
                        if (mallTarget != null) {
                            mallTargetList.add(mallTarget);
                        }
                    }

                    List<MellaViaTypeItem> mellaViaItems = new ArrayList<>();
                    MellaViaTypeItem mallType = null;
                    MellaViaTypeItem welraRiaType = null;
                    MellaViaTypeItem otherType = null;

                    // Only "mtr_mall" and "station_shop" get their own icon and title. Every other
                    // code, souvenir and third-party included, takes the "other" look and
                    // overwrites otherType. So mellaViaItems has at most three entries, and only
                    // the last such code in typeMap order is kept.
                    for (String code : typeMap.keySet()) {
                        MellaViaTypeItem item = new MellaViaTypeItem();
                        item.setCode(code);
                        switch (code) {
                            case "mtr_mall":
                                item.setIconRes(R.drawable.btn_earn_points_photo_mall);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_mall);
                                mallType = item;
                                break;
                            case "station_shop":
                                item.setIconRes(R.drawable.btn_earn_points_photo_shop);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_station_shop);
                                welraRiaType = item;
                                break;
                            default:
                                item.setIconRes(R.drawable.btn_earn_points_photo_others);
                                item.setTitleRes(R.string.e1_earn_point_receipt_type_other);
                                otherType = item;
                                break;
                        }
                    }
                    if (mallType != null) {
                        mellaViaItems.add(mallType);
                    }
                    if (welraRiaType != null) {
                        mellaViaItems.add(welraRiaType);
                    }
                    if (otherType != null) {
                        mellaViaItems.add(otherType);
                    }
                    mellaViaTypeItems.setValue(mellaViaItems);
                    mellaViaValidations.setValue(list);
                    receiptTypeOptions.setValue(typeMap);
                    // Malls are sorted by mall_sorting first, so that within each district they
                    // keep that order when grouped below.
                    Collections.sort(mallTargetList, (item1, item2) -> compareMallSorting(item1, item2));
                    for (MellaViaTransactionValidation.RuleTarget t : mallTargetList) {
                        if (t.district != null && !distList.contains(t.district)) {
                            distList.add(t.district);
                        }
                    }
                    Collections.sort(distList, (item1, item2) -> compareDistricts(item1, item2));
                    mallTargetsByUid.clear();
                    // Each district becomes a header entry with the value "district", followed by
                    // its malls: mallMap keyed by mall code and mallNameMap keyed by uid. Example:
                    // an HK mall with mall_sorting 1 and a KLN mall with 2 give distList [HK,
                    // KLN], which sorts to [KLN, HK]. The KLN header and mall therefore come
                    // first, so district order beats mall_sorting. Malls with a null district
                    // never reach either map or mallTargetsByUid.
                    for (String district : distList) {
                        mallMap.put(district, "district");
                        mallNameMap.put(district, "district");
                        for (MellaViaTransactionValidation.RuleTarget item : mallTargetList) {
                            if (item.district != null && item.district.equals(district)) {
                                mallTargetsByUid.put(item.uid, item);
                                mallMap.put(item.code, item.title);
                                mallNameMap.put(item.uid, item.title);
                            }
                        }
                    }
                    mallOptions.setValue(mallMap);
                    mallOptionsByUid.setValue(mallNameMap);
                    // Removed only after data has arrived, so later deliveries do not rebuild
                    // these maps.
                    transactionValidations.removeObserver(this);
                }
            }
        });

        // 2. observe rail lines
        railLines.observeForever(new Observer<Resource2<LSCMSMileTixResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSMileTixResponse> lscmsMileTixResponseResource2) {
                if (lscmsMileTixResponseResource2 == null) {
                    return;
                }
                if (lscmsMileTixResponseResource2.data != null) {
                    // The lookup maps are cleared and rebuilt together with the two option maps:
                    // stationOptions keyed by alias and stationOptionsByUid keyed by uid.
                    stationUidByAlias.clear();
                    LinkedHashMap<String, String> stationMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> stationUidMap = new LinkedHashMap<>();
                    stationsByUid.clear();

                    for (MileTix item : lscmsMileTixResponseResource2.data.getEntries()) {
                        for (Station station : item.getStations()) {
                            stationMap.put(station.alias, station.stationName);
                            stationUidMap.put(station.uid, station.stationName);
                            stationUidByAlias.put(station.alias, station.uid);
                            stationsByUid.put(station.uid, station);
                        }
                    }
                    stationOptions.setValue(stationMap);
                    stationOptionsByUid.setValue(stationUidMap);
                    railLines.removeObserver(this);

                    // After a station_shop form is restored, setting selectedStation to its own
                    // value fires its observer again, now with isRestoring false. loadStationShops
                    // then fetches the shops it skipped during the restore. isRestoring only has
                    // to hold a value, true or false.
                    if (isRestoring != null && isRestoring.getValue() != null && receiptType != null && Objects.equals(receiptType.getValue(), "station_shop")) {
                        isRestoring.setValue(false);
                        selectedStation.setValue(selectedStation.getValue());
                    }

                }
            }
        });

        // 3. observe third party shop
        thirdPartyShops.observeForever(new Observer<Resource2<List<ThirdPartyShop>>>() {
            @Override
            public void onChanged(Resource2<List<ThirdPartyShop>> lscmsThirdPartyShopResponse) {
                if (lscmsThirdPartyShopResponse == null) { return; }
                if (lscmsThirdPartyShopResponse.data != null) {
                    // Tags are appended in list order. shopTags is also written by the mall and
                    // station shop observers, so whichever reply arrives last decides its content.
                    ArrayList<List<String>> shopTagsArray = new ArrayList<>();

                    LinkedHashMap<String, String> shopMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> shopUidMap = new LinkedHashMap<>();
                    thirdPartyShopsByUid.clear();

                    for (ThirdPartyShop item : lscmsThirdPartyShopResponse.data) {
                        shopTagsArray.add(item.tags);
                        shopMap.put(item.code, item.name);
                        shopUidMap.put(item.uid, item.name);
                        thirdPartyShopsByUid.put(item.uid, item);
                    }

                    shopTags.setValue(shopTagsArray);
                    thirdPartyShopOptions.setValue(shopMap);
                    thirdPartyShopOptionsByUid.setValue(shopUidMap);
                    thirdPartyShops.removeObserver(this);
                }
            }
        });

        // 3.1 load mall shops when the mall changes
        selectedMall.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String category) {
                // Reloads the mall shop list on each mall change. A null or empty value just
                // clears the shop options.
                loadMallShops(category);
            }
        });

        // 3.2 load station shops when the station changes
        selectedStation.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String stationId) {
                // Each station change reloads that station's shop list, and null clears the
                // station shop options.
                loadStationShops(stationId);
            }
        });


    }

    /**
     * Absent paths are skipped. Present ones go through setOptionalPhotoUri, so id 3006 also marks
     * the upload ready.
     */
    private void restorePhotoUri(int captureID, String path){
        if(path!=null){
            setOptionalPhotoUri(captureID, Uri.parse(path));
        }
    }

    private static ResultLiveData fetchThirdPartyShops(CmsApi api, int page){
        return api.getThirdPartyShops(page);
    }

    private static ResultLiveData fetchStationShopsByAlias(String alias, CmsApi api, int page){
        return api.getStationShopsFiltered(false,alias,null,page);
    }

    /**
     * pendingShop is read each time a page is fetched, not when the load starts.
     */
    private ResultLiveData fetchPendingStationShops(String alias, CmsApi api, int page){
        return api.getStationShopsFiltered(false,alias,pendingShop.getValue(),page);
    }

    private static ResultLiveData fetchMallShopsByCode(String code,CmsApi api, int page){
        return api.getMtrMallShopsFiltered(true, code,null,null,page);
    }


    /**
     * Uses the uid endpoint in OCR mode, where selectedMall holds a uid, and the code endpoint
     * otherwise.
     */
    private ResultLiveData fetchMallShopsPage(String mallUid, CmsApi cmsAPI, int page){
        if(hasOcrResult.getValue()) return cmsAPI.getMtrMallShopsByUid(mallUid,page);
        else return cmsAPI.getMtrMallShops(mallUid,page);
    };


    /**
     * Clears both shop option maps first, so shop checks fail until the new list arrives, and
     * stops there for an empty mall. The observer keeps mallUid so it can drop the reply if the
     * mall changes again first. With an OCR result and a pending shop, the filtered query is used
     * instead of the plain page fetch.
     */
    protected void loadMallShops(String mallUid){
        mallShopOptions.setValue(null);
        mallShopOptionsByUid.setValue(null);

        if(TextUtils.isEmpty(mallUid)) return;
        ResourceMutableLiveData.MutableResourceObserver<List<MTRMallShop>> observer=new MallShopsObserver(this,mallUid);
        if(hasOcrResult.getValue() && pendingShop.getValue()!=null){
            pagingManager.getList((c,p) -> fetchMallShopsByCode(mallUid,c,p)).observeOnce(observer);
        }else{
            pagingManager.getList((c,p) -> fetchMallShopsPage(mallUid,c,p)).observeOnce(observer);
        }

    }

    /**
     * In OCR mode with a pending shop, it calls the filtered query with page -1 rather than the
     * given page. Otherwise it uses the uid endpoint in OCR mode, and the alias endpoint for
     * manual entry, where selectedStation holds an alias.
     */
    private ResultLiveData fetchStationShopsPage(String uid, CmsApi cmsAPI, int page){
        if(hasOcrResult.getValue()){
            if(pendingShop.getValue()!=null){
                return cmsAPI.getStationShopsFiltered(true, uid, null, -1);
            }else{
                return cmsAPI.getWelraRiaByUid(uid,page);
            }
        }else{
            return cmsAPI.getStationShopsByAlias(uid,page);
        }
    };

    protected void loadStationShops(String stationId){
        // A null station clears each option map that holds a value and fetches nothing.
        if(stationId ==null){
            if(welraRiaOptions.getValue() != null){
                welraRiaOptions.setValue(null);
            }
            if(welraRiaOptionsByUid.getValue() !=null){
                welraRiaOptionsByUid.setValue(null);
            }
            return;
        }

        // Records the selected station's stationId the first time a station is set. The match is
        // by uid, so a station is found only when stationId is a uid. break leaves only the inner
        // loop, so the outer loop keeps scanning the remaining lines.
        if(selectedHrStationId.getValue() ==null && railLines.getValue() !=null && railLines.getValue().data !=null){
            for(MileTix item:railLines.getValue().data.getEntries()){
                for(Station station:item.getStations()){
                    if(station.uid.equals(stationId)){
                        selectedHrStationId.setValue(station.stationId);
                        break;
                    }
                }
            }
        }


        //clear
        welraRiaOptions.setValue(null);
        // welraRiaOptions was just cleared, but welraRiaOptionsByUid keeps the previous station's
        // entries until the new reply replaces them.
        ResourceMutableLiveData.MutableResourceObserver<List<WelraRia>> observer=new StationShopsObserver(this,stationId);
        // While restoring, nothing is fetched. The railLines observer or a later station change
        // triggers the load.
        if(isRestoring !=null && isRestoring.getValue() !=null && isRestoring.getValue()){
            return;
        }
        // For an OCR restore with a pending shop, the alias comes from stationsByUid.
        // StationShopsReloader runs the pending-filtered query first, then loads the full alias
        // list into the observer.
        if(hasOcrResult.getValue() && pendingShop.getValue() != null){
            String stationAlias =null;
            if(stationsByUid.containsKey(stationId) && stationsByUid.get(stationId) !=null){
                stationAlias=stationsByUid.get(stationId).alias;
            }
            String finalStationAlias = stationAlias;
            pagingManager.getList((c,p) -> fetchPendingStationShops(finalStationAlias,c,p)).observeForever(new StationShopsReloader(this,stationAlias,observer));
        }else if(hasOcrResult.getValue()){
            // In OCR mode without a pending shop, the alias is found by scanning stationUidByAlias
            // for this uid. If nothing matches, the query goes out with a null alias.
            String stationAlias =null;
            for(String alias:stationUidByAlias.keySet()){
                if(stationUidByAlias.get(alias).equals(stationId)){
                    stationAlias=alias;
                    break;
                }
            }
            String finalStationAlias = stationAlias;
            pagingManager.getList((c,p) -> fetchStationShopsByAlias(finalStationAlias,c,p)).observeOnce(observer);
        }else{
            pagingManager.getList((c,p) -> fetchStationShopsPage(stationId,c,p)).observeOnce(observer);
        }

    }

    /**
     * Observe when receipt type is changed
     */
    public void observeReceiptType(){
        // Must be called for type changes to reset and rebuild the dependent fields. Each call
        // adds another permanent observer.
        receiptType.observeForever(this::onReceiptTypeChanged);
    }

    /**
     * Reset the upload step, photos and photo state.
     */
    public void clearUploadState(){
        resetUploadState();
    }

    /**
     * Same effect as clearReceiptFields; both obey isCategoryResetEnabled.
     */
    public void allowClearReceiptFields(){
        resetReceiptNumberDatePayment();
        LogUtil2.logError("@Test","resetReceiptNumberDatePayment - allowResetData = true");

    }

    /**
     * Reset the selected receipt date.
     */
    public void clearReceiptFields() {
        resetReceiptNumberDatePayment();
    }

    /**
     * Reset selected station shop category.
     */
    public void clearWelraRiaCategory() {
        resetWelraRiaCategory();
    }

    /**
     * Any type other than "mtr_mall" and "station_shop", souvenir shops included, is checked
     * against the third-party maps. A missing type gives false.
     */
    public boolean isShopSelectable(String uid) {
        if (receiptType.getValue() == null) return false;
        if (receiptType.getValue().equals("mtr_mall")) {
            return isMallShopSelectable(uid);
        } else if (receiptType.getValue().equals("station_shop")) {
            return isWelraRiaSelectable(uid);
        } else {
            return isThirdPartyShopSelectable(uid);
        }
    }

    /**
     * reset selected shops and station
     *
     */
    public void resetShopSelections() {
        // Setting selectedStation to null also fires its observer, which clears the station shop
        // options. selectedMall is left alone; resetMallCategory clears it.
        selectedMallShop.setValue(null);
        selectedMallShop.setValue(null);
        selectedThirdPartyShop.setValue(null);
        selectedStation.setValue(null);
        selectedWelraRia.setValue(null);
    }

    /** *** Check if category reset is enabled ***
     * reset selected MTR Mall
     */
    public void resetMallCategory() {
        // Skips only when the flag is explicitly false; null still resets.
        if (Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetMTRMallCategory");
        // Clearing the mall fires its observer, which empties both mall shop option maps.
        selectedMall.setValue(null);
    }

    /** *** Check if category reset is enabled ***
     * reset selected MTR Mall Shop
     */
    public void resetMallShopCategory(){
        if(Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetMTRMallShopCategory");
        selectedMallShop.setValue(null);
    }

    public void resetUploadState() {
        // Goes back to step 1 with no photos. isPhotoUploadReady is lowered too, because the photo
        // under id 3006 is gone.
        uploadReceiptStep.setValue(1);
        photoUris.clear();
        isPhotoUploadReady.set(false);
    }

    public void resetReceiptNumberDatePayment() {
        // Only receiptDate is cleared; the receipt number and amount keep their values.
        if (Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetReceiptNumberDatePayment");
        receiptDate.setValue(null);
    }

    /**
     * Rebuilds the two station option maps from railLines, which must already hold data. The
     * lookup maps filled by the railLines observer are left unchanged.
     */
    public void buildStationOptions() {
        LinkedHashMap<String, String> optionMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> optionUidMap = new LinkedHashMap<>();
        for (MileTix item : railLines.getValue().data.getEntries()) {
            for (Station station : item.getStations()) {
                optionMap.put(station.alias, station.stationName);
                optionUidMap.put(station.uid, station.stationName);
            }
        }
        stationOptionsByUid.setValue(optionUidMap);
        stationOptions.setValue(optionMap);
    }

    /**
     * Rebuilds thirdPartyShopOptions keyed by uid in OCR mode and by code otherwise.
     * thirdPartyShopOptionsByUid and shopTags are not touched, and nothing happens until the shop
     * list has data.
     */
    public void buildThirdPartyShopOptions() {
        if (thirdPartyShops.getValue() == null || thirdPartyShops.getValue().data == null) return;
        List<List<String>> sTags = new ArrayList<>();
        LinkedHashMap<String, String> thirdShopMap = new LinkedHashMap<>();
        for (ThirdPartyShop item : thirdPartyShops.getValue().data) {
            String value = hasOcrResult.getValue() ? item.uid : item.code;
            thirdShopMap.put(value, item.name);
        }
        thirdPartyShopOptions.setValue(thirdShopMap);
    }

    /** *** Check if category reset is enabled ***
     * reset selected station
     */
    public void resetStationCategory() {
        if (Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetStationCategory");
        // Clearing the station fires loadStationShops(null), which empties the station shop
        // options.
        selectedStation.setValue(null);
    }

    /** *** Check if category reset is enabled ***
     * reset selected station shop
     */
    public void resetWelraRiaCategory() {
        if (Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetWelraRiaCategory");
        selectedWelraRia.setValue(null);
    }

    /** *** Check if category reset is enabled ***
     * reset selected third party shop and the receipt date
     */
    public void resetThirdPartyShopCategory() {
        if (Boolean.FALSE.equals(isCategoryResetEnabled.getValue())) return;
        LogUtil2.logError("@test","resetThirdPartyShopCategory");
        selectedThirdPartyShop.setValue(null);
        // Clearing a third-party shop also clears the receipt date, under the same flag.
        resetReceiptNumberDatePayment();
    }

    /**
     * Resets are disabled and isRestoring is set first. The setters below fire the type, mall and
     * station observers, and this stops them from wiping each other or starting station shop loads
     * mid-restore. Throws ParseException if the saved receipt date does not parse.
     */
    public void restoreInstanceState(Bundle savedState) throws ParseException {
        isCategoryResetEnabled.setValue(false);
        isRestoring.setValue(true);
        LogUtil2.logError("@test","restoreInstancesState - allowResetData = false");
        currentPage = savedState.getInt("currentPage");
        uploadReceiptStep.setValue(savedState.getInt("uploadReceiptStep"));
        receiptType.setValue(savedState.getString("receiptType"));
        // hasOcrResult is restored before selectedMall is set, so the mall shop load it triggers
        // already uses the right endpoint and keying.
        hasOcrResult.setValue(savedState.getBoolean("hasOCRResult"));
        runOcrSubmission.setValue(savedState.getBoolean("runOCRSubmition"));
        String orcJsonStr = savedState.getString("receiptJson");
        if (orcJsonStr != null) {
            try {
                receiptJson.setValue(new JSONObject(orcJsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Selections come back only for page 2. pendingShop receives the saved shop for the
        // current type, so the shop observers can select it once its list has loaded.
        if (currentPage == 2) {
            isCategoryResetEnabled.setValue(false);
            if (receiptType.getValue().equals("mtr_mall")) {
                pendingShop.setValue(savedState.getString("selectedMTRMallShop"));
            } else if (receiptType.getValue().equals("station_shop")) {
                pendingShop.setValue(savedState.getString("selectedWelraRia"));
            } else if (receiptType.getValue().equals("3rd_party_shop") || receiptType.getValue().equals("mtr_souvenir_shop")) {
                pendingShop.setValue(savedState.getString("selectedThirdPartyShop"));
            }
            // Setting selectedMall starts loadMallShops. Setting selectedStation reaches
            // loadStationShops, which returns early while isRestoring is true.
            selectedMall.setValue(savedState.getString("selectedMTRMall"));
            selectedMallShop.setValue(savedState.getString("selectedMTRMallShop"));
            selectedStation.setValue(savedState.getString("selectedStation"));
            selectedWelraRia.setValue(savedState.getString("selectedWelraRia"));
            selectedThirdPartyShop.setValue(savedState.getString("selectedThirdPartyShop"));
            if (savedState.getString("receiptDate") != null && !savedState.getString("receiptDate").isEmpty()) {
                // The Bundle holds the API format. It is turned back into the display format,
                // which submit and save later parse again.
                receiptDate.setValue(dateFormat.format(apiDateFormat.parse(savedState.getString("receiptDate"))));
            }
            receiptNumber.setValue(savedState.getString("receiptNumber"));
            paymentAmount.setValue(savedState.getString("paymentAmt"));
            selectedHrStationId.setValue(savedState.getString("selectedHRStationID"));
            if (receiptType.getValue().equals("station_shop")) {
                isRestoring.setValue(false);
            }
            // Restoring ends here for every type. The railLines observer can still set
            // selectedStation again so that the skipped station shop load happens.
            isRestoring.setValue(false);

        }
        // Photos are restored for every page, after the selections.
        restorePhotoUri(3001,savedState.getString("photoURI3001"));
        restorePhotoUri(3002,savedState.getString("photoURI3002"));
        restorePhotoUri(3003,savedState.getString("photoURI3003"));
        restorePhotoUri(3004,savedState.getString("photoURI3004"));
        restorePhotoUri(3005,savedState.getString("photoURI3005"));
        restorePhotoUri(3006,savedState.getString("photoURI3006"));
    }

    /**
     * Sends the receipt through CrmApi and loads the result into receiptSubmitResult. The photo
     * under id 3003 goes as the receipt photo and id 3006 as the additional one. A receiptDate
     * that fails to parse is rethrown as an unchecked exception.
     */
    public void submitReceipt() {
        Uri receiptPhoto = getPhotoUri(3003);
        Uri receiptPhotoAdditional = getPhotoUri(3006);
        if (!receiptType.getValue().equals("mtr_mall")) {
            receiptType.getValue().equals("station_shop");
        }
        String strDate = null;
        try {
            strDate = apiDateFormat.format(dateFormat.parse(receiptDate.getValue()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // In OCR mode each selection is a uid and is mapped through the lookup maps to what the
        // API takes, a code or a station alias. Otherwise the stored code or alias is sent as it
        // is, and an unset field is sent as null. Example: with OCR on and selectedStation holding
        // a station uid, stationsByUid gives that Station and its alias is sent.
        RequestResultLiveData updatedVM =
                CrmApi.getInstance().submitSalesTransaction(
                        receiptType.getValue(),
                        selectedMall.getValue() !=null?hasOcrResult.getValue()?mallTargetsByUid.get(selectedMall.getValue()).code:selectedMall.getValue():null,
                        selectedMallShop.getValue() !=null?hasOcrResult.getValue()?mallShopsByUid.get(selectedMallShop.getValue()).code:selectedMallShop.getValue():null,
                        selectedStation.getValue() !=null?hasOcrResult.getValue()?stationsByUid.get(selectedStation.getValue()).alias:selectedStation.getValue():null,
                        selectedWelraRia.getValue() !=null?hasOcrResult.getValue()?stationShopsByUid.get(selectedWelraRia.getValue()).code:selectedWelraRia.getValue():null,
                        selectedThirdPartyShop.getValue() !=null?hasOcrResult.getValue()?thirdPartyShopsByUid.get(selectedThirdPartyShop.getValue()).code:selectedThirdPartyShop.getValue():null,
                        strDate,
                        receiptNumber.getValue(),
                        paymentAmount.getValue(),
                        receiptPhoto,
                        receiptPhotoAdditional
                );
        receiptSubmitResult.load(updatedVM);
    }

    /**
     * Sends the selections as stored (uids in OCR mode), together with receiptJson and
     * mellaViaEnabled, and loads the result into ocrSubmitResult.
     */
    public void submitOcrReceipt() {
        String strDate = null;
        try {
            strDate = apiDateFormat.format(dateFormat.parse(receiptDate.getValue()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        WelraRia welraRiaDetail = null;
        if(selectedWelraRia.getValue() != null && stationShopsByUid.containsKey(selectedWelraRia.getValue()) && stationShopsByUid.get(selectedWelraRia.getValue()) !=null){
            welraRiaDetail = stationShopsByUid.get(selectedWelraRia.getValue());
        }
        // The station uid comes from the first station of the selected station shop when the
        // lookup has one, and from selectedStation otherwise.
        String stationUid =null;
        if(welraRiaDetail !=null && welraRiaDetail.station!=null && welraRiaDetail.station.size() >0 ){
            stationUid =welraRiaDetail.station.get(0).uid;
        }else{
            stationUid = selectedStation.getValue();
        }
        RequestResultLiveData updatedVM =
                CrmApi.getInstance().submitOcrSalesTransaction(
                        receiptType.getValue(),
                        selectedMall.getValue(),
                        selectedMallShop.getValue(),
                        stationUid,
                        selectedWelraRia.getValue(),
                        selectedThirdPartyShop.getValue(),
                        strDate,
                        receiptNumber.getValue(),
                        paymentAmount.getValue(),
                        receiptJson.getValue(),
                        mellaViaEnabled.getValue()
                );
        ocrSubmitResult.load(updatedVM);
    }

    /**
     * Save current state
     */
    public void saveInstanceState(Bundle outState) throws ParseException {
        // uploadReceiptStep, hasOcrResult and runOcrSubmission are unboxed below, so each must
        // hold a value before saving.
        outState.putInt("currentPage",currentPage);
        outState.putInt("uploadReceiptStep",uploadReceiptStep.getValue());
        outState.putString("receiptType",receiptType.getValue());
        outState.putString("selectedMTRMall",selectedMall.getValue());
        outState.putString("selectedMTRMallShop",selectedMallShop.getValue());
        outState.putString("selectedStation",selectedStation.getValue());
        outState.putString("selectedWelraRia",selectedWelraRia.getValue());
        outState.putString("selectedThirdPartyShop",selectedThirdPartyShop.getValue());

        // Stored in apiDateFormat, which, unlike dateFormat, does not depend on the language. A
        // null or empty date is not written, and restore then skips it.
        if (receiptDate.getValue() != null && !receiptDate.getValue().isEmpty()) {
            outState.putString("receiptDate",apiDateFormat.format(dateFormat.parse(receiptDate.getValue())));
        }

        outState.putString("receiptNumber",receiptNumber.getValue());
        outState.putString("paymentAmt",paymentAmount.getValue());
        outState.putString("selectedHRStationID",selectedHrStationId.getValue());
        outState.putString("photoURI3001",getPhotoUriString(3001));
        outState.putString("photoURI3002",getPhotoUriString(3002));
        outState.putString("photoURI3003",getPhotoUriString(3003));
        outState.putString("photoURI3004",getPhotoUriString(3004));
        outState.putString("photoURI3005",getPhotoUriString(3005));
        outState.putString("photoURI3006",getPhotoUriString(3006));
        outState.putBoolean("hasOCRResult",hasOcrResult.getValue());
        outState.putBoolean("runOCRSubmition",runOcrSubmission.getValue());
        if(receiptJson.getValue() !=null){
            outState.putString("receiptJson",receiptJson.getValue().toString());
        }
    }

    /**
     * Set only by restoreInstanceState and the railLines observer. It is declared late but, like
     * every field initializer, assigned before the constructor body runs, so observeValidations
     * can read it.
     */
    public MutableLiveData<Boolean> isRestoring=new MutableLiveData<>();

    /**
     * Current step of the receipt upload
     */
    public MutableLiveData<Integer> uploadReceiptStep = new MutableLiveData<>();
    /**
     * Id 3006 marks the upload ready even when uri is null. setOptionalPhotoUri raises the flag
     * only for a non-null uri.
     */
    public void setPhotoUri(int id, Uri uri){
        photoUris.put(id, uri);
        if(id == 3006){
            isPhotoUploadReady.set(true);
        }
    }

    public void setOptionalPhotoUri(int id, Uri uri){
        photoUris.put(id, uri);
        if(id == 3006 && uri != null){
            isPhotoUploadReady.set(true);
        }
    }

    /**
     * Reset the selected mall shop and the receipt fields
     */
    public void resetMallShopAndReceiptFields(){
        // Both resets obey isCategoryResetEnabled.
        resetMallShopCategory();
        resetReceiptNumberDatePayment();
    }



}
