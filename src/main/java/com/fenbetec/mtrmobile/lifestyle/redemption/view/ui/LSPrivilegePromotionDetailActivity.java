/*
 * Shows one privilege promotion and handles what happens after it loads. onCreate hands the intent
 * extras to the view model and stops with a not-found dialog if that fails. Otherwise it binds the
 * layout, keeps the stamp-card extras and registers observers. The privilegePromotion LiveData
 * decides which fragment fills R.id.frame. A one-shot observer on privilegePromotionObservable
 * raises the load-error dialog and the enter analytics event. Two alert LiveData show error
 * dialogs that finish the activity. handleBackPressed uses the stored stamp-card extras to rebuild
 * the stamp card screen, and onStop sends an exit event every time the activity stops.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionDetailBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import ui.dialog.CommonDialog;

public class LSPrivilegePromotionDetailActivity extends LifeStyleBaseActivity {

  private LSPrivilegePromotionDetailViewModel viewModel;
  private LSPrivilegePromotionDetailBinding binding;
  /**
   * stampCardId, datetime and memStampCardNo are copied from the intent in onCreate and read only
   * by handleBackPressed. A non-empty stampCardId is what marks the page as opened from a stamp
   * card.
   */
  private String stampCardId;
  private String datetime;
  private String memStampCardNo;
  /**
   * Read from the "isComeFromQueueIt" extra. When it is true and the view model holds a queue
   * exception, noContentAlert shows that exception's message instead of the generic not-found
   * title.
   */
  private boolean isComeFromQueueIt = false;

  /**
   * Creates the view model lazily. ViewModelProviders scopes it to this activity, so it returns
   * the same instance that onCreate stores.
   */
  public LSPrivilegePromotionDetailViewModel getViewModel() {
    if (viewModel == null) {
      viewModel = ViewModelProviders.of(this).get(LSPrivilegePromotionDetailViewModel.class);
    }
    return viewModel;
  }

  @Override
  protected boolean handleBackPressed() {
    if (!TextUtils.isEmpty(stampCardId)) {
      Intent intent = new Intent(this, LSStampCardDetailActivity.class);
      intent.putExtra("stampCardId", stampCardId);
      intent.putExtra("memStampCardNo", memStampCardNo);
      intent.putExtra("redeemDate", datetime);
      startActivity(intent);
      finish();
      return true;
    }
    return false;
  }

  /** From the collect-success page: the wallet of the rewards screen, as after a reservation. */
  public void goToWallet() {
    Intent intent = new Intent(this, LSRewardsTabsActivity.class);
    // With CLEAR_TOP, if the rewards tabs screen is already in the task, the activities above it
    // are closed instead of a second copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The key and the value are the same string.
    intent.putExtra("walletMode", "walletMode");
    startActivity(intent);
    finish();
  }

  /** From the collect-success page: back to the privileges this promotion was opened from. */
  public void goToPrivillege() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only when request code 101 comes back with RESULT_OK. Any other result does nothing
    // beyond super.
    if (requestCode == 101 && resultCode == RESULT_OK) {

      CommonDialog.Builder builder = new CommonDialog.Builder(this);
      builder.setImageResId(R.drawable.v3_icon_tick);
      builder.setConfirmText(getString(R.string.v3_btn_complete));
      builder.setCanceledOnTouchOutside2(false);
      // If the campaignName LiveData itself is null, the title is formatted with a null argument
      // instead of throwing.
      builder.setTitle(String.format(getString(R.string.v3_reward_detail_coupon_success_redeem_title),
              viewModel.campaignName != null ? viewModel.campaignName.getValue() : null));
      // Touching outside cannot close the dialog. Every action dismisses it, and only Confirm also
      // finishes the activity.
      builder.setOnActionListener((dialog, action) -> {
        dialog.dismiss();
        if (action == CommonDialog.ButtonAction.Confirm) {
          finish();
        }
      });
      builder.build().show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModel = ViewModelProviders.of(this).get(LSPrivilegePromotionDetailViewModel.class);

    // When init rejects the extras, the return below stops before the layout is bound and before
    // any observer is registered. Because the dialog cannot be cancelled, its OK button is the
    // only way out, and that finishes the activity.
    if (!viewModel.init(getIntent().getExtras())) {
      showContent();

      new ApiErrorDialogs.DialogBuilder(this)
              .setTitle(getString(R.string.ls_content_not_found))
              .setCancelable(false)
              .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
              })
              .show2();

      return;
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_privilege_promotion_detail);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);

    // Read after binding and used only to rebuild the stamp card intent on back.
    this.stampCardId = getIntent().getStringExtra("stampCardId");
    this.datetime = getIntent().getStringExtra("redeemDate");
    this.memStampCardNo = getIntent().getStringExtra("memStampCardNo");

    this.isComeFromQueueIt = getIntent().getBooleanExtra("isComeFromQueueIt", false);

    setListener();

    // An anonymous Observer is used instead of a lambda so that this refers to the observer, which
    // removeObserver(this) at the end needs.
    viewModel.privilegePromotionObservable.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        Resource2<PrivilegePromotion> resource = (Resource2<PrivilegePromotion>) value;

        // Null and LOADING return before removal, so the observer stays attached until a final
        // ERROR or SUCCESS arrives.
        if (resource == null) return;

        if (resource.status == Resource2.Status.LOADING) {
          return;
        }

        // A SUCCESS with null data also enters here, so the not-found dialog is shown. It then
        // reaches the SUCCESS block below, where the data check skips the enter event.
        if (resource.status == Resource2.Status.ERROR || resource.data == null) {
          showContent();

          new ApiErrorDialogs.DialogBuilder(LSPrivilegePromotionDetailActivity.this)
                  .setTitle(getString(R.string.ls_content_not_found))
                  .setCancelable(false)
                  .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  })
                  .show2();
        }

        if (resource.status == Resource2.Status.SUCCESS) {
          // The enter time comes from the log manager's own formatter.
          HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
          properties.put("enterTime", HockeyAppLogManager.getInstance().formatHongKongTime());
          if (resource.data != null) {
            properties.put("privilegeID", resource.data.uid);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIVILEGE_ENTER);
          }

        }

        // Detaches after the first final state, so later emissions neither show the dialog again
        // nor resend the enter event.
        viewModel.privilegePromotionObservable.removeObserver(this);
      }
    });

    // Only a value of TRUE shows a dialog. The queue message is used only when both the queue flag
    // and a stored exception are present; every other case falls back to the not-found title.
    viewModel.noContentAlert.observe(this, dismiss -> {
      if (Boolean.TRUE.equals(dismiss)) {
        if (isComeFromQueueIt && viewModel.networkCallExceptionForQueue.getValue() != null) {
          ApiErrorDialogs.DialogBuilder dialogBuilder = new ApiErrorDialogs.DialogBuilder(this)
                  .setTitle(viewModel.networkCallExceptionForQueue.getValue().getMessage())
                  .setCancelable(false)
                  .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  });
          dialogBuilder.show2();
        } else {
          new ApiErrorDialogs.DialogBuilder(this)
                  .setTitle(getString(R.string.ls_content_not_found))
                  .setCancelable(false)
                  .setPositiveButton(getString(R.string.Button_OK), (dialog, which) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                  })
                  .show2();
        }
      }
    });

    viewModel.noContentAlert2.observe(this, dismisses -> {
      Pair<Boolean, ? extends Resource2> dismiss = dismisses;
      // Boolean.TRUE.equals ignores a null or false flag. showErrorOnDismiss builds the dialog
      // from the paired resource and finishes the activity once it is dismissed.
      if (Boolean.TRUE.equals(dismiss.first)) {
        ApiErrorDialogs.showErrorOnDismiss(this, dismiss.second, apiErrorDialogs -> {
          finish();
        });
      }
    });
  }

  @Override
  public void onStop() {

    // Runs on every stop, including when the app goes to the background, before super.onStop.
    // privilegeID is promoUID only when the promotion LiveData holds a value; otherwise it is an
    // empty string.
    HashMap<String, String> properties = HockeyAppLogManager.getInstance().buildProperties();
    properties.put("exitTime", HockeyAppLogManager.getInstance().formatHongKongTime());
    properties.put("privilegeID", viewModel.privilegePromotion.getValue() != null ? viewModel.promoUID : "");
    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PRIVILEGE_EXIT);

    super.onStop();
  }

  private void setListener() {
    // Re-evaluated on every new promotion value, and null values are ignored. Because both helpers
    // use replace, the frame only ever holds one of the two fragments: the content one when there
    // is no campaign reward, the campaign one otherwise.
    this.viewModel.privilegePromotion.observe(this, privilegePromotion -> {
      if (privilegePromotion == null) {
        return;
      }

      if (privilegePromotion.getCampaignReward() == null) {
        showContent();
      }
      else {
        showCampaignReward();
      }

    });

    viewModel.campaign.observe(this, campaign -> {
    });

    viewModel.campaignReward.observe(this, campaignReward -> {
      if (campaignReward == null) return;

    });

    // Registered on the same LiveData as the result observer below, so the progress dialog manager
    // follows the coupon request alongside it.
    getProgressDialogManager().observeWithDefaultKey(this.viewModel.viewCouponObservable, this);
    this.viewModel.viewCouponObservable.observeResource(this, resource -> {
      // Clears the stored result at once. Otherwise an observer that attaches later would receive
      // this already-handled result again, because LiveData keeps its latest value.
      viewModel.viewCouponObservable.setValue(null);
      if (resource.status == Resource2.Status.SUCCESS) {
        Intent intent = new Intent(this, LSDigitalCouponDetailActivity.class);
        Bundle bundle;
        // With forDCUse present, the four-argument createBundle also passes its memReward.
        // Otherwise the three-argument form is used.
        if( viewModel.forDCUse!=null) {
          bundle = LSDigitalCouponDetailViewModel.createBundle(viewModel.campaignReward.getValue(), viewModel.digitalCouponCampaign.getValue(), viewModel.digitalCouponCoupon, viewModel.forDCUse.memReward);
        }else {
          bundle = LSDigitalCouponDetailViewModel.createBundle(viewModel.campaignReward.getValue(), viewModel.digitalCouponCampaign.getValue(), viewModel.digitalCouponCoupon);
        }


        // redeemLocID is copied from this activity's intent into the bundle only when that extra
        // is present.
        if(getIntent().getStringExtra("redeemLocID")!=null){
          bundle.putString("redeemLocID",getIntent().getStringExtra("redeemLocID"));
        }

      }

      if (resource.status == Resource2.Status.ERROR) {
        ApiErrorDialogs.showError(this, resource);
      }

    });
  }

  private void showCampaignReward() {
    LSPrivilegePromotionDetailWithCampaignFragment fragment = new LSPrivilegePromotionDetailWithCampaignFragment();
    // replace() swaps out whatever fragment is in the frame. commit() runs the transaction
    // asynchronously, not immediately.
    getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
  }

  private void showContent() {
    LSPrivilegePromotionDetailContentFragment fragment = new LSPrivilegePromotionDetailContentFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
  }

}
