/*
 * Models one row of a tools list, which is either a section header or a tool. flattenSections
 * turns each section into a header row followed by its tools, each built by fromTool. fromTool in
 * turn calls canResolveUrl, which asks the application's package manager whether an app-launching
 * tool's URL can be opened.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fenbetec.mtrmobile.MTRMobileApplication
import app.promotion.Tool
import app.promotion.ToolSection

class AllToolItem {
    /**
     * When true the row is a section header and only sectionTitle is filled; the tool fields keep
     * their defaults.
     */
    var isCategory: Boolean = false
    var sectionTitle: String = ""

    var frequentlyUsed: Boolean = false
    var toolId: String? = null
    var toolTitle: String? = null
    var iconUrl: String? = null
    var memberOnly: Boolean = false
    var displayOrder: Int = 0
    var enabled: Boolean = true

    var isAppCallApp: Boolean = false
    var appInstalled: Boolean = false
    var targetUrl: String? = null
    var googlePlayUrl: String? = null

    companion object {
        fun fromTool(data: Tool): AllToolItem {
            return AllToolItem().apply {
                toolId = data.toolId
                toolTitle = data.toolTitle
                iconUrl = data.getIconUrl()
                frequentlyUsed = data.frequentlyUsedTool
                enabled = data.enable
                memberOnly = data.memberOnly
                // Takes the frequently-used order, not a general list position.
                displayOrder = data.freqUsedToolDisplayOrder
                isAppCallApp = data.isAppCallApp()
                targetUrl = data.getMobileFunction()?.getTargetUrl()
                googlePlayUrl = data.getMobileFunction()?.storeUrl?.googlePlayUrl
                // Only tools that open another app need to check whether that app can be launched.
                appInstalled = isAppCallApp && canResolveUrl(targetUrl)
            }
        }

        /**
         * Sections with 3 tools and with a null tool list give five rows: header, three tools,
         * header.
         */
        fun flattenSections(data: List<ToolSection>): List<AllToolItem> {
            return data.flatMap {
                listOf(
                    AllToolItem().apply {
                        isCategory = true
                        // A null title becomes an empty string, so headers never carry null.
                        sectionTitle = it.sectionTitle ?: ""
                    },
                    *it.tool
                        ?.map { tool -> fromTool(tool) }
                        ?.toTypedArray()
                        .orEmpty(),
                )
            }
        }

        fun canResolveUrl(appUrl: String?): Boolean {
            // Null or empty URLs return false without querying the package manager.
            if (TextUtils.isEmpty(appUrl)) return false

            val launchIntent =
                Intent(
                    Intent.ACTION_MAIN,
                    Uri.parse(appUrl),
                )
            // ACTION_MAIN is tried first; ACTION_VIEW is tried only when no activity handles it,
            // and a match from either gives true.
            var canResolve =
                MTRMobileApplication.getInstance().packageManager.resolveActivity(launchIntent, 0) != null
            if (!canResolve) {
                val viewIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(appUrl),
                    )
                canResolve =
                    MTRMobileApplication.getInstance().packageManager.resolveActivity(viewIntent, 0) != null
            }
            return canResolve
        }
    }
}
