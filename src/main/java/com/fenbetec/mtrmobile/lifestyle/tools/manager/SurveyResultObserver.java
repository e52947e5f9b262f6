/*
 * Decides what follows a CMS survey lookup for one entry code. A missing survey, an empty survey
 * code or an ERROR shows an error dialog. Guests may open surveys whose audience includes
 * non_member. Logged-in users need a member audience and a server entitlement check, whose answer
 * MemberSurveyObserver handles. Null and LOADING values are ignored, and the observer detaches
 * from liveData on the first other value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Survey;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSSurveyResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSPostMemberSurveyEntitledResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result.ContentResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import app.deeplink.DeepLinkHandler;

class SurveyResultObserver implements Observer<Resource2<LSCMSSurveyResponse>> {
    final DeepLinkHandler deepLinkHandler;
    final LiveData liveData;
    final String entryCode;
    final Context context;

    SurveyResultObserver(DeepLinkHandler deepLinkHandler, LiveData entries, String entryCode, Context context) {
        this.deepLinkHandler = deepLinkHandler;
        this.liveData = entries;
        this.entryCode = entryCode;
        this.context = context;
    }

    @Override
    public void onChanged(Resource2<LSCMSSurveyResponse> result) {
        if (result == null) return;
        if (result.status == Resource2.Status.LOADING) return;
        // Detached before any branch, so each lookup triggers at most one dialog or survey open.
        liveData.removeObserver(this);
        if (result.status == Resource2.Status.SUCCESS && result.data != null) {
            Survey survey = result.data.getEntry(entryCode);
            if (survey == null || TextUtils.isEmpty(survey.surveyCode)) {
                ErrorDialogs.showError(context, result);
                return; // survey not exist or survey code empty
            }
            boolean isLogin = SessionManager.getInstance().isLoggedIn();
            // Passes when the audience includes non_member or the user is logged in; a member-only
            // survey seen by a guest shows survey_no_login.
            if (!(survey.targetAudience.contains("non_member") || isLogin)) {
                deepLinkHandler.showMessage(context, R.string.survey_no_login);
                return; // only available for member
            } else {
                if (!isLogin) {
                    // Reached only by guests on a non_member survey; the survey is opened with
                    // false, whereas MemberSurveyObserver passes true after the entitlement check.
                    deepLinkHandler.openSurvey(context, survey, false);
                    return;
                }
                // else is login
            }
            if (!(survey.targetAudience.contains("member"))) {
                deepLinkHandler.showMessage(context, R.string.survey_content_cannot_display);
                return;
            } else {
                // ask the server whether the member is entitled to the survey
                ContentResultLiveData<LSPostMemberSurveyEntitledResponse> myData = NewsService.getInstance().checkSurveyEntitled(entryCode);
                // MemberSurveyObserver removes itself from myData and reads deepLinkHandler and
                // context from this observer.
                myData.observeForever(new MemberSurveyObserver(this, myData, survey));
                return;
            }
        }
        // A SUCCESS with null data matches neither branch and shows nothing.
        if (result.status == Resource2.Status.ERROR) {
            ErrorDialogs.showError(context, result);
            return;
        }
    }
}
