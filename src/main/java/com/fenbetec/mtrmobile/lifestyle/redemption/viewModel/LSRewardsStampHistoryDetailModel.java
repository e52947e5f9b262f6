/*
 * Shows one stamp transaction's detail and decides which of its fields are visible. The detail
 * comes either directly through setHistory or from CrmApi through getHistoryDetail, and both paths
 * go through setDataValue. setDataValue stores the item, sets each isShow flag from its field, and
 * then asks CmsApi for the reward's category name. That result sets categoryName and
 * isShowCategoryName. state merges the loading state of both requests.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

import app.cms.mapper.ResourceMapper;

import app.events.LifestyleRequestAlpha;

import utilV2.AppLogger;

public class LSRewardsStampHistoryDetailModel extends ViewModel {

    public LifestyleRequestAlpha historyDetailObservable;
    public MutableLiveData<StampCardHistoryDetail> historyDetail = new MutableLiveData<>();
    public ResourceMapper stampCategoryObservable;
    public MergedResourceLiveData state;
    public MutableLiveData<Integer> receiptType = new MutableLiveData<>();
    /**
     * These raw-typed LiveData fields hold Boolean visibility flags (categoryName holds a String),
     * set by the helpers below.
     */
    public MutableLiveData categoryName = new MutableLiveData<>();
    public MutableLiveData isShowReceiptTypeData = new MutableLiveData<>();
    public MutableLiveData isShowTrxStatusData = new MutableLiveData<>();
    public MutableLiveData isShowSpendindData = new MutableLiveData<>();
    public MutableLiveData isShowApprovalDate = new MutableLiveData<>();
    public MutableLiveData isShowSubmitDate = new MutableLiveData<>();
    public MutableLiveData isShowTitle = new MutableLiveData<>();
    public MutableLiveData isShowShopName = new MutableLiveData<>();
    public MutableLiveData isShowMallName = new MutableLiveData<>();
    public MutableLiveData isShowReceiptNo = new MutableLiveData<>();
    public MutableLiveData isShowReceiptDate = new MutableLiveData<>();
    public MutableLiveData isShowStampQuantity = new MutableLiveData<>();
    public MutableLiveData isShowCategoryName = new MutableLiveData<>();
    public MutableLiveData isShowRemark = new MutableLiveData<>();
    public LSRewardsStampHistoryDetailModel(){
        historyDetailObservable = new LifestyleRequestAlpha();
        stampCategoryObservable = new ResourceMapper();


        state = MergedResourceLiveData.from(new LiveData[]{historyDetailObservable, stampCategoryObservable});
        init();
    }

    public void init(){
        // Receipt type is visible by default until a detail arrives.
        isShowReceiptTypeData.setValue(true);
    }

    public void setHistory(StampCardHistoryDetail item){
        setDataValue(item);
    }

    public void getHistoryDetail(String memStampTrxID){
        TokenResultLiveData<LSCRMResponse<StampCardHistoryDetail>> observable =  CrmApi.getInstance().getStampHistoryDetail(memStampTrxID);
        historyDetailObservable.load(observable, response1 -> {
            Resource<LSCRMResponse<StampCardHistoryDetail>> response = (Resource<LSCRMResponse<StampCardHistoryDetail>>) response1;
            if(response.status == Resource.Status.SUCCESS){
                // Unwraps the CRM envelope, so the detail sits at data.data.
                setDataValue(response.data.data);
            }else {
                AppLogger.logError("TestH","error : "+response.getErrorMessage());
            }
        });
    }

    public void getCategoryName(String id){
        ResultLiveData<LSCMSMTRStampCardRewardResponse> observable = CmsApi.getInstance().getRewardMasterById(id);
        stampCategoryObservable.load(observable, response1 -> {
            Resource<LSCMSMTRStampCardRewardResponse> response = (Resource<LSCMSMTRStampCardRewardResponse>) response1;

            if(response.status == Resource.Status.SUCCESS){
                if(response.data!=null){
                    AppLogger.logError("TestH","success : "+response.data.getCategoryName());
                    categoryName.setValue(response.data.getCategoryName());
                    // Reads back the name just stored to decide whether the category row shows.
                    setIsShowStringData((String) categoryName.getValue(),isShowCategoryName);
                }
            }else {
                AppLogger.logError("TestH","error : "+response.getErrorMessage());
            }

        });
    }


    /**
     * Hides the field when it is null, blank, or "-" after trimming; for example " - " is hidden
     * and "Mall A" is shown.
     */
    public void setIsShowStringData(String s,MutableLiveData livedata){
        if(s==null || s.trim().equals("-") || s.trim().equals("")){
            livedata.setValue(false);
        } else {
            livedata.setValue(true);
        }
    }

    /**
     * Shows only positive values; null, zero and negatives hide.
     */
    public void setIsShowIntegerData(Integer i,MutableLiveData livedata){
        if(i!=null && i>0){
            livedata.setValue(true);
        } else {
            livedata.setValue(false);
        }
    }

    /**
     * The transaction status is shown only for 1 and 2.
     */
    public void setIsShowTrxStatusData(Integer i){
        if(i==null){
            isShowTrxStatusData.setValue(false);
        }else if(i==1 ||i==2){
            isShowTrxStatusData.setValue(true);
        }else{
            isShowTrxStatusData.setValue(false);
        }
    }

    /**
     * The receipt type is shown only for values 1 to 6 inclusive.
     */
    public void setIsShowReceiptType(Integer i){
        if(i==null || i<=0){
            isShowReceiptTypeData.setValue(false);
        } else if(i>=7) {
            isShowReceiptTypeData.setValue(false);
        }else{
            isShowReceiptTypeData.setValue(true);
        }
    }

    public void setIsShowSpendindData(String spending){
        try {
            // Parsing happens first, so a null or non-numeric string throws and is caught, leaving
            // the flag at its previous value. "0.00" hides the field and "12.5" shows it.
            double amount = Double.parseDouble(spending);
            if(spending==null || amount==0){
                isShowSpendindData.setValue(false);
            } else {
                isShowSpendindData.setValue(true);
            }
        }catch (Exception e){

        }
    }

    public void setDataValue(StampCardHistoryDetail item){
        if(item!=null){
            historyDetail.setValue(item);
            setIsShowTrxStatusData(item.getTrxStatus());
            setIsShowSpendindData(item.getPurchaseAmt());
            setIsShowStringData(item.getApprovalDate(),isShowApprovalDate);
            setIsShowStringData(item.getMallName(),isShowMallName);

            setIsShowStringData(item.getReceiptDate(),isShowReceiptDate);
            setIsShowStringData(item.getReceiptNo(),isShowReceiptNo);
            // This flag is overwritten by setIsShowReceiptType a few lines later, so the
            // receipt-type range decides its final value.
            setIsShowStringData(item.getReceiptNo(),isShowReceiptTypeData);
            setIsShowStringData(item.getSubmitDate(),isShowSubmitDate);
            setIsShowStringData(item.getShopName(),isShowShopName);
            setIsShowStringData(item.getTitle(),isShowTitle);
            setIsShowStringData(item.getStampQuantity(),isShowStampQuantity);


            // An empty string always fails the check, so the remark is always hidden.
            setIsShowStringData("",isShowRemark);
            receiptType.setValue(item.getReceiptType());
            setIsShowReceiptType(receiptType.getValue());
            // Each detail set this way starts a new CMS category request for its reward ID.
            getCategoryName(item.getRewardID());
        }
    }
}
