/*
 * Fetches a CMS conversion entry when the view model is constructed and turns it into two LiveData
 * text spans for display. The chain runs from responseResource to telneRaInfo, which holds the
 * entry only on a successful result, and from there to termsSpan and descriptionSpan, both
 * recomputed whenever telneRaInfo changes. The activity should be set before these spans are
 * observed, because it is read while they are built. It is read again when a description link is
 * tapped, to open the matching link config.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.viewModel

import android.app.Activity
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSTouchableSpan
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse.LSCMSCitibankConversion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult
import app.format.StyledHtmlTagHandler
import app.format.XmlTagInterceptor

class TelneRaLandingViewModel : ViewModel() {

    /**
     * The request starts during construction, so every new instance starts its own fetch.
     */
    private val responseResource: CmsResult<LSCMSCitibankConversionResponse> =
        LifestyleCmsService.getInstance().getCitibankConversion()

    /**
     * Holds null for any non-success status, and also when the data or its entry is missing.
     */
    val telneRaInfo: LiveData<LSCMSCitibankConversion?> =
        responseResource.map { extractConversion(it) }

    val termsSpan: LiveData<SpannableString?> =
        telneRaInfo.map { buildTermsSpan(this, it) }

    val descriptionSpan: LiveData<Spannable?> =
        telneRaInfo.map { buildDescription(this, it) }

    var activity: Activity? = null
    val status = Resource2.Status.SUCCESS

    private companion object {
        /**
         * For example, a resource whose status is anything other than SUCCESS yields null, even if
         * it carries data.
         */
        private fun extractConversion(
            rsc: Resource<LSCMSCitibankConversionResponse>
        ): LSCMSCitibankConversion? =
            rsc.takeIf { it.status == Resource2.Status.SUCCESS }?.data?.entry

        /**
         * Yields null when either the entry or its campaign terms are null; taps on the generated
         * links go to ignoreClick.
         */
        private fun buildTermsSpan(
            vm: TelneRaLandingViewModel,
            conv: LSCMSCitibankConversion?
        ): SpannableString? =
            conv?.termsAndConditionsCampaign?.let {
                LSSpannableStringGenerator.getSpan(
                    vm.activity,
                    it,
                    conv.linkConfigs,
                    ""
                ) { p1 -> ignoreClick(p1) }
            }

        private fun buildDescription(
            vm: TelneRaLandingViewModel,
            conv: LSCMSCitibankConversion?
        ): Spannable? = conv?.description?.let {
            // A mask of 0 makes Linkify add no automatic links, so only the anchors in the HTML
            // become clickable.
            vm.linkifyHtml(it, 0)
        }

        // no-op click handler
        private fun ignoreClick(v: View?) {
        }

    }

    fun linkifyHtml(html: String?, linkifyMask: Int): Spannable { //linkify also the html
        val spanned = Html.fromHtml(
            html,
            null,
            XmlTagInterceptor(
                StyledHtmlTagHandler(
                    activity
                )
            )
        )

        // Spans are collected from the parsed text; the copy made below carries the same span
        // objects, so their start and end positions stay valid for it.
        val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        val bulletSpans = spanned.getSpans(0, spanned.length, BulletSpan::class.java)
        val ss = SpannableString(spanned)
        Linkify.addLinks(ss, linkifyMask)

        // replace the URL spans by touchable spans that open the matching link config
        for (span in spans) {
            val end = spanned.getSpanEnd(span)
            val start = spanned.getSpanStart(span)
            ss.setSpan(LinkSpan(span, this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The original URLSpan is removed so that only the LinkSpan handles taps on that
            // range.
            ss.removeSpan(span)
        }

        // remove bullet spans
        for (span in bulletSpans) {
            // Bullet formatting is dropped, so list items render without bullet markers.
            ss.removeSpan(span)
        }
        return ss
    }

    class LinkSpan(val span: URLSpan, val viewModel: TelneRaLandingViewModel) : LSTouchableSpan() {
        override fun onClick(v: View) {
            val url = span.url
            // The tap does nothing if the entry is currently null or has no link config for this
            // URL.
            viewModel.telneRaInfo.value?.getSpecificLinkConfig(url)
                ?.let {
                    DeepLinkHandler.getInstance().openLinkConfig(viewModel.activity, it)
                }
        }
    }
}
