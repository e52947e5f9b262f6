/*
 * Turns configured link names in text into HTML anchors: formatLinks unescapes &lt; and &gt;, then
 * passes the non-blank config names to replaceAnyOf with a lookup that builds each anchor via
 * buildLink.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.utils.replaceAnyOf
import com.fenbetec.mtrmobile.v3.utils.replaceByPairs

class LinkTextFormatter {
    companion object {
        @JvmStatic
        fun formatLinks(target: String, linkConfigs: List<LinkConfig>?): String {

            // Empty text or no configs returns the input as is, without unescaping.
            if (target.isEmpty() || linkConfigs.isNullOrEmpty()) return target

            val formatted = target.replaceByPairs("&lt;" to "<", "&gt;" to ">")

            //to translate the "&lt;" and "&gt;" to "<>" symbol

            return formatted.replaceAnyOf({ find: String ->
                var link: String? = null
                // The first config with an equal name wins, and no match gives null.
                for (linkConfig in linkConfigs) {
                    if (linkConfig.name == find) {
                        link = buildLink(linkConfig.name, linkConfig.link_display_text)
                        break
                    }
                }
                link
            }, linkConfigs.mapNotNull { it -> if (it.name.isNullOrBlank()) null else it.name })
        }

        private fun buildLink(linkName: String, showName: String): String {
            return "<a href=\"$linkName\">$showName</a>"
        }
    }
}
