/*
 * Requests terms from CmsApi at construction and combines that result with selectedSections, an
 * array of entry types, into one text. LiveDataCombiner.combinePair supplies the pair passed to
 * buildTermsText, which builds a SpannableStringBuilder either from the chosen sections or from
 * the default entry.
 */
package app.viewmodel4;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSTermsAndConditionsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class TermsAndConditionsViewModel extends ViewModel {
    public ResultLiveData termsResponse = CmsApi.getInstance().getTermsAndConditions();
    public final LiveData termsContent;
    /**
     * Expected to hold a String[] of entry types, as the cast in the constructor requires.
     */
    public MutableLiveData selectedSections = new MutableLiveData();

    private static SpannableStringBuilder buildTermsText(Pair<Resource2<LSCMSTermsAndConditionsResponse>, String[]> pair) {
        Resource2<LSCMSTermsAndConditionsResponse> response = pair.first;
        String[] sections = pair.second;
        if (response != null && response.status == Resource2.Status.SUCCESS && response.data != null) {
            SpannableStringBuilder terms = null;
            // Sections are taken in array order, and each one appends every entry of that type:
            // sections A then B with entries B1 and A1 give A1, a blank line, then B1. A repeated
            // section appends its entries again, and if nothing matches, an empty builder rather
            // than null is returned.
            if (sections != null && sections.length > 0) {
                // build a terms from list
                terms = new SpannableStringBuilder();
                int i = 0;
                for (String section : sections) {
                    for (LSCMSTermsAndConditionsResponse.TermsAndConditions e : response.data.getEntries()) {
                        if (section.equals(e.type)) {
                            // i counts appended entries, so the blank line goes only between
                            // entries.
                            if (i > 0) {
                                terms.append("\n\n");
                            }
                            // Without plain content, the HTML in contentWithUrl is rendered
                            // against the current activity.
                            if (e.content == null || e.content.length() <= 0) {
                                terms.append(MtrUtils.htmlToSpannable(MTRMobileApplication.getCurrentActivity(), e.contentWithUrl, false));
                            } else {
                                terms.append(e.content);
                            }
                            i++;
                        }
                    }
                }
            } else if (response.data.getEntry() != null && !TextUtils.isEmpty(response.data.getEntry().content)) {
                // build default terms
                terms = new SpannableStringBuilder();
                terms.append(response.data.getEntry().content);
            }
            // With no sections and no default content, terms stays null.
            return terms;
        }
        return null;
    }

    public TermsAndConditionsViewModel() {
        termsContent = LiveDataCombiner.combinePair(termsResponse, selectedSections, p -> buildTermsText((Pair<Resource2<LSCMSTermsAndConditionsResponse>, String[]>) p));
    }
}
