/*
 * Turns a CMS Citibank conversion response into styled, clickable text for the screen. The CMS
 * source LiveData feeds conversionLiveData, which keeps only a successfully loaded entry and emits
 * null otherwise. Four derived LiveData each turn one HTML field of that entry into a Spannable,
 * so a null entry yields null text everywhere. Link taps go through ClickableLinkSpan, which looks
 * the tapped URL up in the current entry's link configs and opens it through DeepLinkHandler. The
 * activity field is shared state, read when spans are built and when a link is tapped.
 */
package app.telnera

import android.app.Activity
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.binding.checkbox.BulletTagContext
import app.binding.checkbox.BulletTagHandler
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSTouchableSpan
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CitibankConversionViewModel : ViewModel() {

    /**
     * Serves as the context for bullet rendering and span generation, and as the host for opening
     * deep links; whatever value it holds at that moment is the one used.
     */
    var activity: Activity? = null
    val status = Resource2.Status.SUCCESS
    private val conversionSource = CmsApi.getInstance().citibankConversion
    /**
     * Emits the response entry only when the resource status is SUCCESS and data is present;
     * loading or failed states emit null, which clears every derived text below.
     */
    val conversionLiveData: LiveData<LSCMSCitibankConversionResponse.LSCMSCitibankConversion?> =
        conversionSource.map { rsc: Resource2<*> ->
            extractConversion(rsc)
        }

    val descriptionLiveData = conversionLiveData.map { pair ->
        buildDescriptionSpan(pair)
    }

    /**
     * Built from the campaign terms field through LSSpannableStringGenerator, while the other
     * three derived texts go through toSpannable.
     */
    val faqLiveData = conversionLiveData.map { pair ->
        buildCampaignSpan(pair)
    }
    private val termsLiveData = conversionLiveData.map { pair ->
        buildFaqSpan(pair)
    }
    private val campaignLiveData = conversionLiveData.map { pair ->
        buildCitiPointsSpan(pair)
    }

    private fun extractConversion(rsc: Resource2<*>): LSCMSCitibankConversionResponse.LSCMSCitibankConversion? {
        return if (rsc.status == Resource2.Status.SUCCESS && rsc.data != null) {
            // The data must be an LSCMSCitibankConversionResponse, otherwise this cast throws
            // ClassCastException.
            val conversion = (rsc.data as LSCMSCitibankConversionResponse).entry
            conversion
        } else {
            null
        }
    }

    private fun buildFaqSpan(pair: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?): Spannable? {
        return if (pair != null && pair.termsAndConditionsFaq != null) {
            toSpannable(pair.termsAndConditionsFaq, 0)
        } else {
            null
        }
    }

    private fun buildCitiPointsSpan(pair: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?): Spannable? {
        return if (pair != null && pair.termsAndConditionsCitiPointsConversionToMtrPointsTc != null) {
            toSpannable(pair.termsAndConditionsCitiPointsConversionToMtrPointsTc, 0)
        } else {
            null
        }
    }

    private fun buildCampaignSpan(pair: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?): SpannableString? {
        return if (pair != null && pair.termsAndConditionsCampaign != null) {
            LSSpannableStringGenerator.getSpan(
                activity,
                pair.termsAndConditionsCampaign,
                pair.linkConfigs,
                "",
                onTermsClick()
            )
        } else {
            null
        }

    }


    private fun buildDescriptionSpan(pair: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?): Spannable? {
        var descriptionSpannable: Spannable? = null
        if (pair != null && pair.description != null) {
            descriptionSpannable = toSpannable(pair.description, 0)
        }
        return descriptionSpannable
    }


    /**
     * Parses the HTML with the bullet tag handler, then replaces each anchor link span with a
     * ClickableLinkSpan over the same range and drops the bullet spans that came from the HTML.
     * For example, an anchor with href "x" around the text "Go" gives a ClickableLinkSpan over
     * "Go" whose click resolves "x". Callers here pass linkMask 0, so Linkify adds no automatic
     * links.
     */
    fun toSpannable(html: String?, linkMask: Int): Spannable {
        val bulletTagContext = BulletTagContext(activity)
        var spanned = Html.fromHtml(html, null, BulletTagHandler(bulletTagContext))
        var spans: Array<URLSpan> = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        var bulletSpans: Array<BulletSpan> =
            spanned.getSpans(0, spanned.length, BulletSpan::class.java)
        // The copy holds the same span objects at the same offsets, so ranges read from spanned
        // apply to str and removeSpan finds them there.
        var str: Spannable = SpannableString(spanned)
        Linkify.addLinks(str, linkMask)
        var clickableLinkSpan: ClickableLinkSpan
        var start: Int
        var end: Int
        // 先设置用 a 标签的 href 来打开页面
        for (span: URLSpan in spans) {
            start = spanned.getSpanStart(span)
            end = spanned.getSpanEnd(span)
            clickableLinkSpan = ClickableLinkSpan(span, this)
            str.setSpan(clickableLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.removeSpan(span)
        }
        // Bullet spans from the HTML are not kept in the result
        for (span: BulletSpan in bulletSpans) {
            str.removeSpan(span)
        }
        return str
    }

    class ClickableLinkSpan(private val span: URLSpan, val viewModel: CitibankConversionViewModel) :
        LSTouchableSpan() {


        /**
         * Nothing opens when no entry is loaded or the entry has no config for this URL; the click
         * is still reported to the analytics tracker.
         */
        override fun onClick(v: View) {
            val url = span.url
            val config =
                viewModel.conversionLiveData.value?.getSpecificLinkConfig(
                    url
                )
            config?.let {
                DeepLinkHandler.getInstance().openLink(
                    viewModel.activity,
                    it
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private fun onTermsClick() : View.OnClickListener =
        View.OnClickListener { v ->
        }


}
