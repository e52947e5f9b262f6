package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import java.util.List;

/**
 * The promotions of one latest-promotion category (LSPromotionListActivity sets them) and the page
 * title, the offer type the promotions share.
 */
public class LSPromotionListViewModel extends ViewModel {

    public final MutableLiveData<List> promotions = new MutableLiveData<>();

    public final LiveData<String> title = Transformations.map(promotions, LSPromotionListViewModel::titleOf);

    private static String titleOf(List list) {
        if (list == null || list.isEmpty() || !(list.get(0) instanceof PointEarningOffer)) {
            return "";
        }
        String offerType = ((PointEarningOffer) list.get(0)).offerType;
        return offerType != null ? offerType : "";
    }
}
