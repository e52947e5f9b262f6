/*
 * Holds a dialog key that callers set through setDialogKey, next to an opening-flow CMS result
 * requested once when the ViewModel is built; this class does not link them, so changing the key
 * starts no new request.
 */
package app.lifestyle.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSDialogDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

public class DialogViewModel extends AndroidViewModel {
  public MutableLiveData<String> dialogKey = new MutableLiveData<>();
  public CmsResult<LSCMSDialogDetailResponse> dialogDetail;

  public DialogViewModel(Application application) {
    super(application);
    dialogDetail = LifestyleCmsService.getInstance().getOpeningFlow();
  }

  public void setDialogKey(String key) {
    dialogKey.setValue(key);
  }
}
