/*
 * Keeps a month pass name and an enabled flag in LiveData, and builds display text by putting the
 * stored name into a message. setMonthPass should run before applyMonthPassTitle, which reads that
 * name.
 */
package app.pass;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class PassViewModel extends ViewModel {
   private MutableLiveData monthPassName = new MutableLiveData();
   private MutableLiveData passEnabled = new MutableLiveData();
   private MutableLiveData displayText = new MutableLiveData();

    public final void setMonthPass(Boolean enabled, String monthPassName) {
        this.passEnabled.setValue(enabled);
        this.monthPassName.setValue(monthPassName);

    }

    public final MutableLiveData getPassEnabled() {
        return this.passEnabled;
    }

    /**
     * 将文案中的 [Month Pass] 替换为当前月票名称
     */
    public final void applyMonthPassTitle(@Nullable String alertMessage) {
        // Does a case-sensitive replace of every "[Month Pass]". With the name "Adult", "Buy
        // [Month Pass] now" becomes "Buy Adult now". An unset name is written as "null", and a
        // null message stores null.
        String applyMonthPassTitle =  alertMessage != null ? StringsKt.replace(alertMessage, "[Month Pass]", String.valueOf(this.monthPassName.getValue()), false) : null;
        this.displayText.setValue(applyMonthPassTitle);
    }
}
