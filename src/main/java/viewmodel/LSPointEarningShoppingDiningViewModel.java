package viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping (or dining) point-earning search: the type (0 MTR Malls, 1 station shops), then a
 * mall or a station with a shop category. The shops of the chosen mall or station load page by
 * page; the pickers' results arrive through the on...Result methods.
 */
public class LSPointEarningShoppingDiningViewModel extends ViewModel {

    public boolean isShopping = true;

    public final MutableLiveData<Integer> typeIndex = new MutableLiveData<>();
    public final LiveData<Boolean> isStationMode = Transformations.map(typeIndex, index -> index != null && index == 1);
    public final MutableLiveData<String> typeLabel = new MutableLiveData<>();

    public final MutableLiveData<List<MTRMall>> mallList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<String> selectedMallCode = new MutableLiveData<>();
    public final LiveData<Boolean> hasMallCode = Transformations.map(selectedMallCode, code -> !TextUtils.isEmpty(code));
    public final MutableLiveData<String> mallTitle = new MutableLiveData<>();
    public final MutableLiveData<String> mallSelectLabel = new MutableLiveData<>();
    private final ResourceMediator<List<MTRMallShop>> mallShopsResource = new ResourceMediator<>();
    public final LiveData<List<MTRMallShop>> mallShops = Transformations.map(mallShopsResource, ResourceMediator::getSuccessData);
    public final MutableLiveData<List<MTRMallShopCategory>> mallCategories = new MutableLiveData<>();
    public int mallCategoryIndex = -1;
    public final MutableLiveData<String> mallCategoryLabel = new MutableLiveData<>();

    public final MutableLiveData<String> selectedStationCode = new MutableLiveData<>();
    public final MutableLiveData<Station> selectedStation = new MutableLiveData<>();
    public final MutableLiveData<String> stationLabel = new MutableLiveData<>();
    private final ResourceMediator<List<WelraRia>> stationShopsResource = new ResourceMediator<>();
    public final LiveData<List<WelraRia>> stationShops = Transformations.map(stationShopsResource, ResourceMediator::getSuccessData);
    public final MutableLiveData<List<WelraRiaCategory>> stationCategories = new MutableLiveData<>();
    public int stationCategoryIndex = -1;
    public final MutableLiveData<String> stationCategoryLabel = new MutableLiveData<>();

    /** The shops of the current mode whenever they or the mode change. */
    public final MediatorLiveData<List> shopListUpdates = new MediatorLiveData<>();
    /** The shops the page shows, as the page applied them. */
    public final MutableLiveData<List> shops = new MutableLiveData<>();

    private final CmsResult<LSCMSMTRMallResponse> mallSource = LifestyleCmsService.getInstance().getMtrMalls();
    private final Observer<Resource2<LSCMSMTRMallResponse>> mallObserver = this::onMallsLoaded;

    public LSPointEarningShoppingDiningViewModel() {
        shopListUpdates.addSource(isStationMode, mode -> publishShops());
        shopListUpdates.addSource(mallShops, list -> publishShops());
        shopListUpdates.addSource(stationShops, list -> publishShops());
        mallSource.observeForever(mallObserver);
    }

    public void init(Bundle extras) {
        if (extras != null) {
            isShopping = extras.getBoolean("KEY_IS_SHOPPING", true);
        }
    }

    public void applyShops(List list) {
        shops.setValue(list);
    }

    private void publishShops() {
        Boolean stationMode = isStationMode.getValue();
        shopListUpdates.setValue(stationMode != null && stationMode ? stationShops.getValue() : mallShops.getValue());
    }

    private void onMallsLoaded(Resource2<LSCMSMTRMallResponse> res) {
        if (res != null && res.status == Resource2.Status.SUCCESS && res.data != null && res.data.entries != null) {
            mallList.setValue(res.data.entries);
        }
    }

    public void onTypeResult(Intent data) {
        typeLabel.setValue(data.getStringExtra("KEY_RESULT_DATA"));
        typeIndex.setValue(data.getIntExtra("KEY_RESULT_DATA_INDEX", -1));
    }

    public void onMallResult(Intent data) {
        String code = data.getStringExtra("selectedMall");
        String title = null;
        for (MTRMall mall : mallList.getValue()) {
            if (mall.code != null && mall.code.equals(code)) {
                title = mall.title;
            }
        }
        selectedMallCode.setValue(code);
        mallTitle.setValue(title);
        mallSelectLabel.setValue(title);
        mallCategoryIndex = -1;
        mallCategoryLabel.setValue(null);
        String category = isShopping ? "shopping" : "dining";
        mallShopsResource.setLoadingSource(LSCMSPagingManager.getInstance()
                .getServiceList((service, skip) -> service.getMallShops(code, category, skip)));
    }

    public void onMallCategoryResult(Intent data) {
        mallCategoryIndex = data.getIntExtra("KEY_RESULT_DATA_INDEX", -1);
        mallCategoryLabel.setValue(data.getStringExtra("KEY_RESULT_DATA"));
    }

    public void onStationResult(Intent data) {
        String alias = data.getStringExtra("SELECTED_STATION");
        selectedStationCode.setValue(alias);
        stationLabel.setValue(alias);
        stationCategoryIndex = -1;
        stationCategoryLabel.setValue(null);
        stationShopsResource.setLoadingSource(LSCMSPagingManager.getInstance()
                .getServiceList((service, skip) -> service.getStationShopsByAlias(alias, skip)));
    }

    public void onStationCategoryResult(Intent data) {
        stationCategoryIndex = data.getIntExtra("KEY_RESULT_DATA_INDEX", -1);
        stationCategoryLabel.setValue(data.getStringExtra("KEY_RESULT_DATA"));
    }

    @Override
    protected void onCleared() {
        mallSource.removeObserver(mallObserver);
        super.onCleared();
    }
}
