/*
 * Builds the terms-and-conditions text by combining the CMS terms response with an optional array
 * of requested types. The combined LiveData rebuilds the text whenever either input changes. When
 * types are set, every matching entry is concatenated in type order; otherwise the single entry's
 * plain content is used.
 */
package app.profile.viewmodel;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.time.LiveDataCombiner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class TermsViewModel extends ViewModel {
    public CmsResult<LSCMSTermsAndConditionsResponse> termsResponse = LifestyleCmsService.getInstance().getTermsAndConditions();

    public final LiveData<SpannableStringBuilder> termsText;
    public MutableLiveData<String[]> selectedTypes = new MutableLiveData<>();

    public TermsViewModel() {

        // buildTermsText reads pair.first as the terms resource and pair.second as the type array.
        termsText = LiveDataCombiner.combine2(termsResponse, selectedTypes, pair -> buildTermsText(pair));
    }

    private static SpannableStringBuilder buildTermsText(Pair pair) {
        Resource result = (Resource) pair.first;
        String[] types = (String[]) pair.second;
        // The output is null until the CMS call succeeds with data, whatever the types are.
        if (result == null || result.status != Resource.Status.SUCCESS || result.data == null) {
            return null;
        }
        LSCMSTermsAndConditionsResponse response = (LSCMSTermsAndConditionsResponse) result.data;

        if (types != null && types.length > 0) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            int index = 0;
            for (String type : types) {
                // Order follows the types array first, then the response entries within each type,
                // and a type listed twice is appended twice. Example: types {A, B} with entries B,
                // A gives A's text, a blank line, then B's text.
                for (LSCMSTermsAndConditionsResponse.TermsAndConditions entry : response.getEntries()) {
                    if (type.equals(entry.type)) {
                        // index counts the appended entries, so the blank-line separator goes only
                        // between entries and never before the first one.
                        if (index > 0) {
                            text.append("\n\n");
                        }
                        if (entry.content != null && entry.content.length() > 0) {
                            text.append(entry.content);
                        } else {
                            // Entries without plain content fall back to their HTML, converted to
                            // styled text.
                            text.append(com.fenbetec.mtrmobile.tools.MtrUtils.htmlToSpannable(MTRMobileApplication.getAppContext(), entry.contentWithUrl, false));
                        }
                        index++;
                    }
                }
            }

            // Returns an empty builder, not null, when no entry matched any type.
            return text;
        } else if (response.getEntry() != null && !TextUtils.isEmpty(response.getEntry().content)) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append(response.getEntry().content);
            return text;
        }

        return null;
    }
}
