/*
 * Holds a list of malls passed in a Bundle, plus the one the user picked. init stores the Bundle
 * and calls loadMalls. loadMalls reads the title and list only while malls is still null, so later
 * calls, including a repeated init, keep the first values.
 */
package app.mall;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;

import java.util.List;

public class MallListViewModel extends ViewModel {

    /**
     * Bundle keys; mallListKey is the MTRMall simple class name followed by "LIST".
     */
    public static String titleKey = "KEY_TITLE";
    public static String currentShopKey = "CURRENT_SHOP";
    public static String mallListKey = MTRMall.class.getSimpleName() + "LIST";

    private Bundle arguments;

    public MutableLiveData<List<MTRMall>> malls = new MutableLiveData<>();
    public MutableLiveData<MTRMall> currentShop = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();

    public List<MTRMall> loadMalls() {
        // arguments must already be set by init, because the first call reads it.
        if (malls.getValue() == null) {
            title.setValue(arguments.getString(titleKey, ""));
            malls.setValue(arguments.getParcelableArrayList(mallListKey));
        }

        return malls.getValue();
    }

    public void init(Bundle args) {
        arguments = args;
        loadMalls();
    }

    public void selectShop(MTRMall shop) {
        currentShop.setValue(shop);
    }
}
