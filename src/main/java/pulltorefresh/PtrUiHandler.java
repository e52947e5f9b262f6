package pulltorefresh;

import in.srain.cube.views.ptr.PtrFrameLayout;

import indicator.PtrIndicator;

/**
 * 处理ui定制接口
 */
public interface PtrUiHandler {

    /**
     * 当刷新结束时，回到状态页面的复位
     *
     * @param frame
     */
    void onUiReset(PtrFrameLayout frame);

    /**
     * 刷新准备阶段回调
     *
     * @param frame
     */
    void onUiRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新时的回调
     *
     * @param frame
     */
    void onUiRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新结束时的回调
     *
     * @param frame
     */
    void onUiRefreshComplete(PtrFrameLayout frame);

    /**
     * 根据刷新状态做偏移
     *
     * @param isUnderTouch 是否进行中
     * @param status       刷新状态
     */
    void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
