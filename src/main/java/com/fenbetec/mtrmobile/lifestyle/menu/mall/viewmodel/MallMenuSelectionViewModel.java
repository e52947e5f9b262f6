package com.fenbetec.mtrmobile.lifestyle.menu.mall.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

import java.util.List;

/**
 * The mall picker's state: the malls handed in through the extras (see
 * LSMallMenuSelectionActivity.createArguments) and the mall the user picks.
 */
public class MallMenuSelectionViewModel extends ViewModel {
    public static final String KEY_CODE = "code";
    public static final String KEY_MALL_LIST = "mall_list";
    public static final String KEY_SELECTED_MALL_CODE = "selected_mall_code";

    public final MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    public final MutableLiveData<MTRMall> selectedMall = new MutableLiveData<>();
    public String code;

    /** Reads the extras; without them the list stays empty (no value). */
    public void init(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        code = bundle.getString(KEY_CODE);
        List<MTRMall> list = bundle.getParcelableArrayList(KEY_MALL_LIST);
        malls.setValue(list);
    }

    public void selectMall(MTRMall mall) {
        selectedMall.setValue(mall);
    }
}
