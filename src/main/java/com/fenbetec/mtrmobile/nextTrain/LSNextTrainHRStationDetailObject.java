/*
 * Shows the next-train list for one heavy-rail line and station. onCreate reads two Serializable
 * responses (CMS messages and HR API data), three line and station strings and two Y/N flags from
 * the argument bundle into public fields. onCreateView builds a NextTrainHrAdapter from those
 * fields and sets it on the layout's list. Callers can later replace the two response fields and
 * call refreshAdapter to repopulate the same adapter.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;

import hrbinding.LsNextTrainHrObjectBinding;
import app.nexttrain.adapter.NextTrainHrAdapter;

public class LSNextTrainHRStationDetailObject extends LifeStyleBaseFragment {

    private LsNextTrainHrObjectBinding binding;
    public LSNextTrainHRApiResponse hrApiResponse;
    public CmsResponse staticMsgResult;
    public String lineAlias;
    public String stationAlias;
    public String lineStationKey;
    /**
     * These hold the strings "Y" or "N". onCreateView turns each into a boolean by comparing it
     * with "Y", so any other value, including "y", counts as false.
     */
    public String isTerminusStation;
    public String isAirStation;
    public NextTrainHrAdapter adapter;

    int maxItems = 4;

    public LSNextTrainHRStationDetailObject() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. Note that the airport flag is read from the key
        // "isAIRStation", with that exact casing.
        staticMsgResult = (CmsResponse) getArguments().getSerializable("staticMsgResult");
        hrApiResponse = (LSNextTrainHRApiResponse) getArguments().getSerializable("hrApiResponse");
        lineAlias = getArguments().getString("lineAlias");
        stationAlias = getArguments().getString("stationAlias");
        lineStationKey = getArguments().getString("lineStationKey");
        isTerminusStation = getArguments().getString("isTerminusStation");
        isAirStation = getArguments().getString("isAIRStation");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_ls_next_train_hr_object, container, false);
        binding.setLifecycleOwner(this);

        // A new adapter is built each time the view is created, always from the current field
        // values.
        adapter =new NextTrainHrAdapter(getContext(),staticMsgResult,hrApiResponse, isTerminusStation.equals("Y"),isAirStation.equals("Y"),lineAlias, stationAlias, lineStationKey);
        binding.list.setAdapter(adapter);
        return binding.getRoot();
    }


    /**
     * Does nothing until onCreateView has built the adapter, or while either response is null.
     * Otherwise it passes the current fields to the adapter and redraws the whole list.
     */
    public void refreshAdapter(){
        if(adapter != null && staticMsgResult !=  null && hrApiResponse != null) {
             adapter.populate(staticMsgResult, hrApiResponse);
             adapter.notifyDataSetChanged();
        }
    }

}
