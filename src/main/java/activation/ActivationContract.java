package activation;

import android.content.Context;

import app.activity.DestroyListener;

/**
 * 激活流程界面
 */
public interface ActivationContract extends DestroyListener {
    /**
     * 设置链接
     *
     * @param primaryLink   primaryLink
     * @param secondaryLink secondaryLink
     */
    void setLinks(String primaryLink, String secondaryLink);

    /**
     * 打开主链接
     *
     * @param context context
     */
    void openPrimaryLink(Context context);

    /**
     * 显示图片引导
     *
     * @param context context
     */
    void showIntroPic(Context context);

    /**
     * 打开副链接
     *
     * @param context context
     */
    void openSecondaryLink(Context context);

    /**
     * 打开MTR验证
     */
    void requestActivation();
}
