/*
 * Represents one row of the all-tools list, either a section header or a tool, built from CMS
 * ToolSection and Tool objects, and opens the tool when it is tapped. The companion flattens
 * sections into one list in which each header row is followed by its tools. For app-to-app tools
 * it also asks the package manager whether the target URI resolves. When a row is tapped,
 * toTargetPage tries a CMS link first, then an external app launch or a download dialog, and
 * finally an in-app deep link. isDownloadThirdParty is set at conversion, refreshed by
 * checkThirdPartyDownloadStatusChange, and read by tryCallExternalApp.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Tool
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ToolSection
import com.fenbetec.mtrmobile.v3.utils.MtrLog

import app.deeplink.DeepLinkHandler
import ui.dialog.CommonDialog

import utilV2.AnalyticsTracker

/**
 * Header rows set only isCategory, categoryName and isShowSectionInLoyalty, and leave every other
 * field at its default.
 */
class ToolData {
    var toolId: String? = null
    var toolIcon: String? = null
    var toolName: String? = null
    var categoryName: String = ""
    var frequentlyOrder: Int = 0
    var playStoreUrl: String? = null
    var targetUrl: String? = null
    var url: String? = null
    var linkType: String? = null
    var isCategory: Boolean = false
    var isDownloadThirdParty: Boolean = false
    var isShowItemInLoyalty: Boolean = false
    var isShowSectionInLoyalty: Boolean = false
    var isFrequently: Boolean = false
    var isAppCallApp: Boolean = false
    /**
     * Unlike the other flags, this one defaults to true.
     */
    var isEnable: Boolean = true
    var isMember: Boolean = false

    companion object {
        const val MY_TICKET_TOOL_ID = "qr_ticketing"

        /**
         * Sections [A with two tools, B with a null tool list] give [header A, tool A1, tool A2,
         * header B]. A section keeps its header even when it has no tools, and empty input gives
         * an empty list.
         */
        fun covertBy(data: List<ToolSection>): List<ToolData> {
            val resultList = mutableListOf<ToolData>()
            data.forEach { section ->
                val categoryItem = ToolData()
                categoryItem.isCategory = true
                categoryItem.categoryName = section.sectionTitle.orEmpty()
                categoryItem.isShowSectionInLoyalty = section.showInLoyalty
                resultList.add(categoryItem)
                section.tool?.forEach { tool ->
                    resultList.add(covertBy(tool))
                }
            }
            return resultList
        }

        /**
         * Returns true if a MAIN intent or, failing that, a VIEW intent for the URI resolves to an
         * activity. A null or empty URL returns false without querying. The application's package
         * manager is used, so no Activity is needed.
         */
        fun isAppAvailable(appUrl: String?): Boolean {
            if (TextUtils.isEmpty(appUrl)) {
                return false
            }
            var intent = Intent(Intent.ACTION_MAIN, Uri.parse(appUrl))
            val appInfo = MTRMobileApplication.getInstance().packageManager.resolveActivity(intent, 0)
            if (appInfo == null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
                val chromeInfo =
                    MTRMobileApplication.getInstance().packageManager.resolveActivity(intent, 0)
                if (chromeInfo == null) {
                    return false
                }
                return true
            } else {
                return true
            }
        }

        /**
         * A plain field copy, except that availability is probed only for app-call tools, so every
         * other tool gets isDownloadThirdParty false. Both URLs are null when mobileFunction is
         * null.
         */
        fun covertBy(data: Tool): ToolData {
            val toolData = ToolData()
            toolData.toolId = data.toolId
            toolData.toolName = data.toolTitle
            toolData.toolIcon = data.iconUrl
            toolData.isFrequently = data.frequentlyUsedTool
            toolData.isEnable = data.enable
            toolData.isMember = data.memberOnly
            toolData.frequentlyOrder = data.freqUsedToolDisplayOrder
            toolData.isAppCallApp = data.isAppCallApp
            toolData.targetUrl = data.mobileFunction?.targetUrl
            toolData.playStoreUrl = data.mobileFunction?.storeUrl?.googlePlayUrl
            toolData.isDownloadThirdParty = if (toolData.isAppCallApp) isAppAvailable(toolData.targetUrl) else false
            toolData.linkType = data.linkType
            toolData.url = data.url
            toolData.isShowItemInLoyalty = data.showItemInLoyalty
            return toolData
        }
    }

    /**
     * Re-probes the target and returns true only when the stored flag actually flipped, for
     * example after the app was installed. Tools that are not app-call return false without
     * probing.
     */
    fun checkThirdPartyDownloadStatusChange(): Boolean {
        if (isAppCallApp.not()) {
            return false
        }
        val previousStatus = isDownloadThirdParty
        isDownloadThirdParty = isAppAvailable(targetUrl)
        return previousStatus != isDownloadThirdParty
    }

    fun toTargetPage(context: Context, isFromFavorite: Boolean) {
        // A CMS link takes priority: when linkType and a non-empty url are both present, targetUrl
        // and isAppCallApp are ignored. Here and in the deep-link call, context is cast to
        // Activity, which throws ClassCastException for any other Context.
        if (linkType != null && url != null && url?.isNotEmpty() == true) {
            val linkConfig = LinkConfig()
            linkConfig.url = url
            linkConfig.link_type = linkType
            DeepLinkHandler.getInstance().openLink(context as Activity, linkConfig)
            return
        }
        // With no CMS link and no target, the tap does nothing.
        if (targetUrl == null) {
            return
        }
        if (isAppCallApp) {
            tryCallExternalApp(context)
            return
        }
        val jumpUri = if (isFromFavorite) {
            Uri.parse(targetUrl).buildUpon()
                .appendQueryParameter("isFromFavorite", "true").build()
        } else {
            Uri.parse(targetUrl).buildUpon()
                .appendQueryParameter("isFromAllTools", "true").build()
        }
        DeepLinkHandler.getInstance().handleDeepLink(context as Activity, jumpUri)
    }

    fun tryCallExternalApp(context: Context) {
        // Relies on the cached flag, which stays stale after an install or removal until
        // checkThirdPartyDownloadStatusChange runs.
        if (isDownloadThirdParty) {
            doCallExternalApp(context)
        } else {
            showToDownloadDialog(context)
        }
    }

    private fun doCallExternalApp(context: Context) {
        // The analytics event is chosen by substring, so any target without it is tracked as the
        // other event.
        if (targetUrl?.contains("mtrhsr") == true) {
            AnalyticsTracker.trackCallHighSpeedRail()
        } else {
            AnalyticsTracker.trackCallMtrCare()
        }
        try {
            // This first attempt uses the same MAIN intent as the first probe in isAppAvailable,
            // and isEng passes the current language to the other app.
            val intent = Intent(Intent.ACTION_MAIN, Uri.parse(targetUrl))
            intent.putExtra("isEng", MtrUtils.isEnglish())
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            try {
                // If MAIN fails, this exact URL is launched by package name. Any other target is
                // retried as a VIEW intent, which matches the second probe.
                if(this.targetUrl=="mtrcare://")
                {
                    val intent = context.packageManager.getLaunchIntentForPackage("com.fenbetec.socialinclusion");
                    intent?.putExtra("isEng", MtrUtils.isEnglish())
                    context.startActivity(intent)
                    (context as? Activity)?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
                }else
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                    intent.putExtra("isEng", MtrUtils.isEnglish())
                    context.startActivity(intent)
                    (context as? Activity)?.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
                }
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // If both attempts fail, the error is only logged and the user gets no feedback.
                MtrLog.logError(TAG, "doCallExternalApp activityNotFoundException")
            }
        }
    }

    /**
     * Only Confirm opens the store; Cancel and any other action just dismiss the dialog.
     */
    private fun showToDownloadDialog(context: Context) {
        val builder = CommonDialog.Builder(context)
        builder.setTitle(context.getString(R.string.v3_alltools_call_app_hint))
        builder.setConfirmText(context.getString(R.string.v3_alltools_go_to_play_store))
        builder.setCancelText(context.getString(R.string.Button_Cancel))
        builder.setOnActionListener { dialog, action ->
            dialog.dismiss()
            when(action) {
                CommonDialog.ButtonAction.Confirm -> gotoPlayStore(context, playStoreUrl)
                else -> {
                    //ignore
                }
            }
        }
        builder.build().show()
    }

    private fun gotoPlayStore(context: Context, url: String?) {
        // With no store URL, confirming simply closes the dialog and nothing else happens.
        if (url.isNullOrBlank()) {
            return
        }
        try {
            // Any exception, including no activity to handle the store link, is caught and logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            MtrLog.logException(TAG, "gotoPlayStore Exception")
        }
    }
}
