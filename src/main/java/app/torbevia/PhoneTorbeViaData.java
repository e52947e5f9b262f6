package app.torbevia;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Checks a mobile number with its area code: both must be given and the number must be digits
 * only; re-checked when either changes.
 */
public class PhoneTorbeViaData extends MediatorLiveData<Pair<Boolean, String>> {

    private final LiveData<String> areaCode;
    private final LiveData<String> mobileNumber;

    public PhoneTorbeViaData(LiveData<String> areaCode, LiveData<String> mobileNumber) {
        this.areaCode = areaCode;
        this.mobileNumber = mobileNumber;
        addSource(areaCode, value -> check());
        addSource(mobileNumber, value -> check());
    }

    private void check() {
        String code = areaCode.getValue();
        String number = mobileNumber.getValue();
        boolean valid = !TextUtils.isEmpty(code) && !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number);
        setValue(valid ? new Pair<>(true, null) : new Pair<>(false, " "));
    }
}
