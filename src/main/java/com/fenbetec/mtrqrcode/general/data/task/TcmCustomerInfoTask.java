/*
 * Starts a customer-info load when the caller's scene is one of the accepted scenes. The list of
 * accepted scenes begins with "task_enter_transit_code_page_finish", and addTaskType can add more.
 * verifyType records the scene in mRunTaskScenes and checks it against the list. execute then
 * flags customer info as executed in TcmDataManager and hands the cache mode and the
 * loading-dialog flag to a new CustomerInfoFetcher.
 */
package com.fenbetec.mtrqrcode.general.data.task;

import app.customerinfo.CustomerInfoFetcher;

import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import tcm.logging.TcmLogger;

import java.util.ArrayList;
import java.util.List;

public class TcmCustomerInfoTask extends BaseTcmTask {
    public static final String TAG = "TcmCustomerInfoTask";

    private List<String> mTaskTypeList = new ArrayList<>();

    /**
     * isUsedCache is passed straight through as the fetch mode. isShowLoadingDialog starts false
     * and is set to true only in execute.
     */
    private boolean isUsedCache = false;
    private boolean isSetLoading = false;
    private boolean isShowLoadingDialog = false;

    public TcmCustomerInfoTask() {
        this.mTaskTypeList.add("task_enter_transit_code_page_finish");
    }

    /**
     * @param isUsedCache 獲取數據的模式
     * @param isSetLoading 是否需要loading
     */
    public TcmCustomerInfoTask(boolean isUsedCache, boolean isSetLoading) {
        this.isUsedCache = isUsedCache;
        this.isSetLoading = isSetLoading;
        this.mTaskTypeList.add("task_enter_transit_code_page_finish");
    }

    /**
     * 添加可執行task的類型
     *
     * @param taskType
     */
    public void addTaskType(String taskType) {
        // The contains check keeps the list free of duplicates. It uses case-sensitive equals, so
        // verifyType matches scenes case-sensitively too.
        if (mTaskTypeList.contains(taskType)) {
            return;
        }
        this.mTaskTypeList.add(taskType);
    }

    /**
     * 檢測符合條件後開始執行
     *
     * @return true：成功開始；false：開始失敗
     */
    @Override
    public boolean execute() {
        TcmLogger.getLogHelper().info(TAG, "execute task , isSetLoading : " + isSetLoading);
        // When isSetLoading is false, the dialog is requested only if cached data is null or
        // invalid. For example, null data sets isShowLoadingDialog to true. When isSetLoading is
        // true, the flag keeps its current value.
        if (!isSetLoading) {
            TcmCustomerInfoData customerInfoData = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
            if (customerInfoData == null || !customerInfoData.isValid()) {
                isShowLoadingDialog = true;
            }
        }
        // The executed flag is set before the fetch starts, so it is set whatever loadCustomerInfo
        // returns.
        TcmDataManager.getInstance().setCustomerInfoExecuted();
        return new CustomerInfoFetcher().loadCustomerInfo(isShowLoadingDialog, isUsedCache);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 判斷調用位置是否符合執行條件
     *
     * @param taskType 調用位置
     * @return true：可執行；false：不可執行
     */
    @Override
    public boolean verifyType(String taskType) {
        mRunTaskScenes = taskType;
        return mTaskTypeList.contains(taskType);
    }
}
