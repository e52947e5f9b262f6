package com.fenbetec.mtrqrcode.general.data.task;

/**
 * Transit Service Manual Task
 * 執行時需要判斷是否符合檢測狀態
 *
 */
public abstract class BaseTcmTask {

    // 開始進行檢測的時機
    public String mRunTaskScenes;

    /**
     * 檢測任務執行,各個子類實現
     *
     * @return 成功與否
     */
    public abstract boolean execute();

    /**
     * 獲取TAG
     *
     */
    public abstract String getTag();

    /**
     * 修改調用時機
     *
     * @param taskScene 任務時機
     * @return 是否需要執行
     */
    public abstract boolean verifyType(String taskScene);
}
