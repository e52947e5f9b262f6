package imageloader;

import android.widget.ImageView;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * Lazily created singleton whose constructor initializes the global Universal Image Loader
 * ImageLoader, using the context held by TcmDataManager. Both display entry points end in
 * displayWith, which logs the URL and loads it with disk and memory caching. destroy only drops
 * the singleton reference, so the next getInstance builds a new manager and runs that
 * initialization again.
 */
public class WebImageManager extends BaseManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile WebImageManager instance;

    private WebImageManager() {
        // 初始化图片服务
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(TcmDataManager.getInstance().getContext()).build();
        ImageLoader.getInstance().init(config);
    }

    public static WebImageManager getInstance() {
        if (instance == null) {
            synchronized (WebImageManager.class) {
                if (instance == null) {
                    instance = new WebImageManager();
                }
            }
        }
        return instance;
    }

    public void display(String imgUrl, ImageView imageView) {
        this.displayWith(imgUrl, imageView, null);
    }

    public void displaySized(String imgUrl, ImageView imageView, int width, int height) {
        this.display(imgUrl, imageView);
    }

    public void displayWith(String imgUrl, ImageView imageView, ImageLoadingListener imageLoadingListener) {
        try {
            TcmLogger.getLogHelper().log("TcmWebImageManager", imgUrl);
            // Options are rebuilt on each call and enable both disk and memory caching.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
            ImageLoader.getInstance().displayImage(imgUrl, imageView, options, imageLoadingListener);
        } catch (Throwable e) {
            TcmLogger.getLogHelper().logException("TcmWebImageManager", e);
        }
    }

    @Override
    public boolean destroy() {
        // Always reports success.
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmWebImageManager";
    }
}
