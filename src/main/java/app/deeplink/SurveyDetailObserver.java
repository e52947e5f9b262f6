/*
 * Completes the member path of a survey deep link. It waits for the entitlement request started in
 * SurveyObserver, then either shows the cannot-display message or opens the survey.
 */
package app.deeplink;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ApiRequest;

class SurveyDetailObserver implements Observer<Resource2> {
    final SurveyObserver observer;
    final ApiRequest request;
    final Survey survey;

    SurveyDetailObserver(SurveyObserver observer, ApiRequest request, Survey survey) {
        this.observer = observer;
        this.request = request;
        this.survey = survey;
    }

    @Override
    public void onChanged(Resource2 resource) {
        // Null and LOADING values are skipped. The first final value detaches this observer, and
        // any status other than ERROR opens the survey with the flag set to true.
        if (resource != null && resource.status != Resource2.Status.LOADING) {
            request.removeObserver(this);
            if (resource.status == Resource2.Status.ERROR) {
                DeepLinkHandler.showSurveyMessage(observer.handler, observer.context, R.string.survey_content_cannot_display);
            } else {
                DeepLinkHandler.openSurvey(observer.handler, observer.context, survey, true);
            }
        }
    }

}
