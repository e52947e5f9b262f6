/*
 * Collects a four-digit passcode and submits it to redeem a digital coupon. Each digit is its own
 * LiveData, canSubmit watches all four, and submitButtonEnabled combines canSubmit with
 * isVerifying. init must run first to load the coupon from the bundle, because verify sends that
 * coupon through DigitalCouponApi.useCoupon and exposes the result through verifyObservable.
 * onCleared tears down both request holders.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;

import app.events.LifestyleRequestBeta;
import app.form.validation.FourFieldValidator;
import app.lifestyle.LifestyleRequest;

public class LSPasscodeVerificationViewModel extends ViewModel {

    public LSPasscodeVerificationViewModel() {
    }

    public final MutableLiveData<String> codeDigit1 = new MutableLiveData<>();
    public final MutableLiveData<String> codeDigit2 = new MutableLiveData<>();
    public final MutableLiveData<String> codeDigit3 = new MutableLiveData<>();
    public final MutableLiveData<String> codeDigit4 = new MutableLiveData<>();
    /**
     * isFilled counts the code as complete only when this value is exactly Boolean.TRUE.
     */
    private final FourFieldValidator canSubmit = new FourFieldValidator(codeDigit1, codeDigit2, codeDigit3, codeDigit4);
    public final ObservableBoolean isVerifying = new ObservableBoolean(false);

    /**
     * Registers the two named inputs in init. resolve is true only when the code is complete and
     * no request is running, so the button stays disabled during verification.
     */
    public final FormValidator submitButtonEnabled = new FormValidator() {
        @Override
        protected void init() {
            checkValidBoolean("canSubmit", canSubmit);
            checkValidBoolean("isVerifying", isVerifying);
        }

        @Override
        protected boolean resolve() {
            if (get("canSubmit") && !get("isVerifying")){
                return true;
            } else {
                return false;
            }
        }
    };

    private DigitalCouponCoupon digitalCouponCoupon;

    private LifestyleRequestBeta sendSMSObservable = new LifestyleRequestBeta();
    public LifestyleRequest verifyObservable = new LifestyleRequest();

    public void clearDigits() {
        codeDigit1.setValue("");
        codeDigit2.setValue("");
        codeDigit3.setValue("");
        codeDigit4.setValue("");
    }

    /**
     * Returns "" unless all four digits are filled, which makes verify leave couponType unchanged.
     * Example: digits 1, 2, 3, 4 give "1234".
     */
    public String getCode() {
        if (!isFilled()) {
            return "";
        }

        return codeDigit1.getValue() + codeDigit2.getValue() + codeDigit3.getValue() + codeDigit4.getValue();
    }

    /**
     * Throws on a null bundle. A bundle without the coupon key leaves digitalCouponCoupon null,
     * and verify then uses that null coupon.
     */
    public void init(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalStateException("bundle cannot be null");
        }

        digitalCouponCoupon = bundle.getParcelable(DigitalCouponCoupon.class.getSimpleName());
    }

    public boolean isFilled() {
        return Boolean.TRUE.equals(canSubmit.getValue());
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        sendSMSObservable.destroy();
        verifyObservable.destroy();
    }

    public void verify() {

        // A filled code is written into the coupon's couponType before it is sent.
        if (!TextUtils.isEmpty(getCode())) {
            digitalCouponCoupon.couponType = getCode();
        }
        DigitalCouponLiveData couponObservable = DigitalCouponApi.getInstance().useCoupon(digitalCouponCoupon);
        // isVerifying is set before subscribing, and the callback clears it on any result, which
        // re-enables the button.
        isVerifying.set(true);
        verifyObservable.switchSourceObserved(couponObservable, resource -> isVerifying.set(false));
    }
}
