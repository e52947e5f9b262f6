package app.form.validation;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

// Watches four text fields and exposes a single boolean LiveData that is only
// true when every field has been filled with a non-empty value. Fields can be
// filled in any order; updates are pushed as each source LiveData changes.
public class FourFieldValidator extends MediatorLiveData<Boolean> {
    /**
     * All flags start false. The value stays null until some source emits, and false until every
     * field has reported non-empty text.
     */
    private boolean firstFilled = false;
    private boolean secondFilled = false;
    private boolean thirdFilled = false;
    private boolean fourthFilled = false;

    public FourFieldValidator(LiveData<String> firstText,
                              LiveData<String> secondText,
                              LiveData<String> thirdText,
                              LiveData<String> fourthText) {
        addSource(firstText, firstVal -> updateFirst(firstVal));
        addSource(secondText, secondVal -> updateSecond(secondVal));
        addSource(thirdText, thirdVal -> updateThird(thirdVal));
        addSource(fourthText, fourthVal -> updateFourth(fourthVal));
    }

    private void updateFirst(String firstVal) {
        // Null and "" count as empty. Whitespace-only text counts as filled.
        firstFilled = !TextUtils.isEmpty(firstVal);
        updateValid();
    }

    private void updateSecond(String secondVal) {
        secondFilled = !TextUtils.isEmpty(secondVal);
        updateValid();
    }

    private void updateThird(String thirdVal) {
        thirdFilled = !TextUtils.isEmpty(thirdVal);
        updateValid();
    }

    private void updateFourth(String fourthVal) {
        fourthFilled = !TextUtils.isEmpty(fourthVal);
        updateValid();
    }

    private void updateValid() {
        // Every source change emits, even when the combined result is unchanged.
        setValue(firstFilled && secondFilled && thirdFilled && fourthFilled);
    }
}
