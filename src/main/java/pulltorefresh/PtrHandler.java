package pulltorefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Implementations decide when a pull may start a refresh and what runs once it does.
 */
public interface PtrHandler {


    /**
     * When refresh begin
     *
     * @param frame
     */
    void onRefreshBegin(final PtrFrameLayout frame);

    /**
     * 检查是否可以执行刷新
     *
     * @param frame
     * @param content
     * @param header
     */
    boolean canDoRefresh(final PtrFrameLayout frame, final View content, final View header);
}
