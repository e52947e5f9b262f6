/*
 * Turns configured link names inside a string into anchor tags whose href is the name and whose
 * text is the config's link_display_text; empty text, or a null or empty config list, returns the
 * input unchanged.
 */
package app.richtext

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.v3.utils.replaceAllMatches
import com.fenbetec.mtrmobile.v3.utils.replacePairs

object LinkTextFormatter {

  @JvmStatic
  fun format(target: String, linkConfigs: List<LinkConfig>?): String {
      return formatLinks(target, linkConfigs)
  }

  // Replaces each configured link name in the text with an anchor showing its display text
  fun formatLinks(target: String, linkConfigs: List<LinkConfig>?): String {
      if (target.isNotEmpty() && !linkConfigs.isNullOrEmpty()) {
          // Entity-escaped angle brackets are turned back into real ones before links are
          // inserted.
          val preprocessedText = target.replacePairs(
              "&lt;" to "<",
              "&gt;" to ">"
          )

          // Null and blank names are left out, so such configs never produce an anchor.
          val placeholders = linkConfigs
              .mapNotNull { it.name?.let { name -> if (name.isNotBlank()) name else null } }

          return preprocessedText.replaceAllMatches({ placeholder ->
              linkConfigs.firstNotNullOfOrNull { linkConfig ->
                  if (linkConfig.name == placeholder) {
                      "<a href=\"${linkConfig.name}\">${linkConfig.link_display_text}</a>"
                  } else {
                      null
                  }
              }
          }, placeholders)
      } else {
          return target
      }
  }
}
