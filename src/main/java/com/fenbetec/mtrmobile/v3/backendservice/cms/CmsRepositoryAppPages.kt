package com.fenbetec.mtrmobile.v3.backendservice.cms

// Stays out of the build (build/out-of-build.txt): CmsRepository's app-page and privacy-policy fetchers of another
// version, moved here as they stood; nothing calls them and they need an absent CMS layer (AppRes, AppSIID,
// AppCmsData, LSCMSApiManager, PrivacyPolicy, LSCMSPrivacyResponse).

import kotlin.coroutines.suspendCoroutine

suspend fun CmsRepository.Companion.getIApp(siid: Int, successCallback: (result: Int, siid: Int) -> Unit, failCallback: (apkVersion: String, appLandingUrl: String, resId: Int, siid: Int) -> Unit) {
    // Picks the CMS resource id by clamping siid down to a fixed id, with separate ids for
    // builds below version code 65. For example, on such a build any siid at or above
    // AppSIID.i_app_58 is fetched as i_app_58. A siid below the lower id of its branch is
    // used unchanged.
    val resId = if (AppRes.getVersionCode() < 65) {
        if (siid >= AppSIID.i_app_58) {
            AppSIID.i_app_58
        } else if (siid >= AppSIID.i_app_52) {
            AppSIID.i_app_52
        } else {
            siid
        }
    } else {
        // The checks run highest id first. Swapping them would send every siid at or above
        // i_app_61 to i_app_61.
        if (siid >= AppSIID.i_app_65) {
            AppSIID.i_app_65
        } else if (siid >= AppSIID.i_app_61) {
            AppSIID.i_app_61
        } else {
            siid
        }
    }
    // The success path passes the clamped resId. The failure path passes both resId and
    // the caller's original siid, with empty strings for apkVersion and appLandingUrl.
    AppCmsData.instance().getData(resId, { cmsResult, result ->
        result?.let {
            if (result is String) {
                // successCallback runs before cmsResult, so the caller is told of success
                // before the content is handed on.
                successCallback(AppResult.SUCCESS, resId)
                cmsResult(result, resId)
            } else {
                // A non-null result that is not a String counts as a failure, the same as
                // a null result.
                failCallback("", "", resId, siid)
            }
        } ?: failCallback("", "", resId, siid)
    }, okhCache)
}

/**
 * Uses suspendCoroutine rather than suspendCancellableCoroutine. Cancelling the caller
 * does not end this wait, which lasts until the listener responds.
 */
suspend fun CmsRepository.Companion.getPrivacyPolicy(hideAuth: Boolean): PrivacyPolicy? = suspendCoroutine { continuation ->
    LSCMSApiManager.instance.getPrivacy(appLang2, content = object : ResponseListener<LSCMSPrivacyResponse>(okhCache) {
        override fun onSuccess(response: LSCMSPrivacyResponse?, e: java.lang.Exception?) {
            if (e == null) {
                val privacy = response?.entries?.let {
                    var html = it.html
                    // Image sources written as "/upload/images..." are rewritten to
                    // absolute URLs under the CMS media host. The leading quote limits the
                    // match to attribute values that start with that path.
                    val star = "${AppEnv.getCmsMedia()}WebStatic/images/"
                    val relativePath = "\"/upload/images"
                    if (html.contains(relativePath)) {
                        html = html.replace(relativePath, "\"$star")
                        it.updateHtml(html)
                    }
                    if (hideAuth) {
                        // Keeps only the text after the last SPANNED_TO_HTML_LINE_BREAK
                        // and puts one break back in front. If the break is absent,
                        // substringAfterLast returns the whole string, so all of the html
                        // is kept.
                        html = SPANNED_TO_HTML_LINE_BREAK + html.substringAfterLast(SPANNED_TO_HTML_LINE_BREAK)
                        // The remaining text is shown bold and italic behind an asterisk,
                        // followed by a line break and a non-breaking space.
                        html = "<b><i>*$html</i></b><br>&nbsp;"
                        it.updateHtml(html)
                    }
                    response.entries
                }

                // A missing response or missing entries resumes with success(null), not a
                // failure.
                continuation.resumeWith(Result.success(privacy))
            } else {
                continuation.resumeWith(Result.failure(e))
            }
        }
    })
}

suspend fun CmsRepository.Companion.getPrivacyPolicy(hideAuth: Boolean, callback: (privacyPolicy: PrivacyPolicy?) -> Unit) {
    val privacy = getPrivacyPolicy(hideAuth)
    callback(privacy)
}

