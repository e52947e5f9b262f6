/*
 * Pairs a terms-accepted flag, empty until a caller sets it, with a terms-and-conditions CMS
 * result.
 */
package app.lifestyle.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;

public class TermsViewModel extends ViewModel {
  public MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();
  public CmsResult<LSCMSTermsAndConditionsResponse> terms;

  public TermsViewModel() {
    // Requested once per ViewModel instance, so it is not fetched again while the ViewModel
    // survives configuration changes.
    terms = LifestyleCmsService.getInstance().getTermsAndConditions();
  }
}
