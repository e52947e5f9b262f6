/*
 * Handles the server's member-entitlement answer for one survey. It skips null and LOADING values
 * and detaches from its source on the first other value. It then shows the cannot-display message
 * on ERROR, or opens the survey through the handler and context held by its SurveyResultObserver.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberSurveyEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ContentResultLiveData;

class MemberSurveyObserver implements Observer<Resource2<LSPostMemberSurveyEntitledResponse>> {
    final SurveyResultObserver outer;
    final ContentResultLiveData source;
    final Survey survey;

    MemberSurveyObserver(SurveyResultObserver outer, ContentResultLiveData source, Survey survey) {
        this.outer = outer;
        this.source = source;
        this.survey = survey;
    }

    @Override
    public void onChanged(Resource2<LSPostMemberSurveyEntitledResponse> result) {
        if (result == null || result.status == Resource2.Status.LOADING) return;
        // Removed before acting, so later emissions cannot repeat the message or the open.
        source.removeObserver(MemberSurveyObserver.this);
        if (result.status == Resource2.Status.ERROR) {
            outer.deepLinkHandler.showMessage(outer.context, R.string.survey_content_cannot_display);
            return;
        }
        // Any status other than ERROR reaches here, whatever the response data holds.
        outer.deepLinkHandler.openSurvey(outer.context, survey, true);
    }

}
