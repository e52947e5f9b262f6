/*
 * Handles the survey list loaded for a deep link. It picks the requested survey by id and uses its
 * targetAudience and the login state to decide whether to open it, show a message, or first check
 * member entitlement. That check runs through SurveyDetailObserver, which reuses this observer's
 * handler and context.
 */
package app.deeplink;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSurveyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

class SurveyObserver implements Observer<Resource2<LSCMSSurveyResponse>> {
    final DeepLinkHandler handler;
    final LiveData liveData;
    final String surveyId;
    final Context context;

    SurveyObserver(DeepLinkHandler deepLinkHandler, LiveData liveData, String surveyId, Context context) {
        this.handler = deepLinkHandler;
        this.liveData = liveData;
        this.surveyId = surveyId;
        this.context = context;
    }

    @Override
    public void onChanged(Resource2<LSCMSSurveyResponse> resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING) {
            return;
        }
        // The observer detaches before handling the value, so only the first final value is acted
        // on. A SUCCESS with null data then does nothing at all.
        liveData.removeObserver(this);
        if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            Survey survey = resource.data.getEntry(surveyId);
            // A missing survey or a blank surveyCode is reported through the error dialog, which
            // receives the successful resource.
            if (survey == null || TextUtils.isEmpty(survey.surveyCode)) {
                ApiErrorDialogs.showError(context, resource);
            } else {
                boolean isLoggedIn = AuthSession.getInstance().isLoggedIn();
                // A logged-out user gets the survey only when the audience includes non_member;
                // otherwise the login message is shown. A logged-in user needs member in the
                // audience, and MemberContentApi then checks entitlement before the survey opens.
                if (survey.targetAudience.contains("non_member") || isLoggedIn) {
                    if (isLoggedIn) {
                        if (!survey.targetAudience.contains("member")) {
                            DeepLinkHandler.showSurveyMessage(handler, context, R.string.survey_content_cannot_display);
                        } else {
                            ApiRequest apiRequest = MemberContentApi.getInstance().getSurveyEntitled(surveyId);
                            apiRequest.observeForever(new SurveyDetailObserver(this, apiRequest, survey));
                        }
                    } else {
                        DeepLinkHandler.openSurvey(handler, context, survey, false);
                    }
                } else {
                    DeepLinkHandler.showSurveyMessage(handler, context, R.string.survey_no_login);
                }
            }
        } else if (resource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showError(context, resource);
        }
    }
}
