/*
 * Presents a NativeCustomFormatAd through the NativeAd API. Text getters read named text assets
 * from the delegate, and icon and media content come straight from it. Construction copies the
 * "DetailsBody" text into extras and the "Image" asset into the images list. Destroy, click and
 * impression calls go to the delegate, and the other members return fixed values or do nothing.
 */
package app.ads

import android.os.Bundle
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MuteThisAdListener
import com.google.android.gms.ads.MuteThisAdReason
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

// Wrapper exposing a custom format ad as a native ad
class CustomFormatNativeAd(private val delegate: com.google.android.gms.ads.nativead.NativeCustomFormatAd) : NativeAd() {
    /**
     * Filled once in init with only the "DetailsBody" key, whose value is null when the delegate
     * has no such asset.
     */
    private val extras: Bundle = Bundle()
    /**
     * Holds at most one entry, the "Image" asset, and stays empty when the delegate returns null
     * for it.
     */
    private val images: ArrayList<Image> = ArrayList<Image>()
    private val muteThisAdReasons: ArrayList<MuteThisAdReason> = ArrayList<MuteThisAdReason>()

    /**
     * Each text getter looks up an asset by its exact name; a missing asset gives null through the
     * safe call.
     */
    override fun getAdvertiser(): String? = delegate.getText("Attribution")?.toString()

    override fun getBody(): String? = delegate.getText("Body")?.toString()

    override fun getCallToAction(): String? = delegate.getText("Calltoaction")?.toString()

    override fun getHeadline(): String? = delegate.getText("Headline")?.toString()

    override fun getIcon(): Image? = delegate.getImage("Icon")

    override fun getImages(): List<Image> = images

    override fun getMediaContent(): MediaContent? = delegate.getMediaContent()

    override fun destroy() = delegate.destroy()

    override fun getExtras(): Bundle  = extras

    override fun getMuteThisAdReasons(): List<MuteThisAdReason>  = muteThisAdReasons

    override fun getAdChoicesInfo(): AdChoicesInfo? = null

    /**
     * The bundle is ignored, and every click is reported on the "Headline" asset.
     */
    override fun performClick(p0: Bundle) = delegate.performClick("Headline")

    override fun zza(): Any? = null

    override fun cancelUnconfirmedClick() = Unit

    override fun muteThisAd(p0: MuteThisAdReason) = Unit

    /**
     * Returns false whatever happens in the delegate call.
     */
    override fun recordImpression(p0: Bundle): Boolean {
        delegate.recordImpression()
        return false
    }

    override fun reportTouchEvent(p0: Bundle) = Unit

    override fun setUnconfirmedClickListener(p0: UnconfirmedClickListener) = Unit

    override fun getPrice(): String? = null

    override fun getStore(): String? = null

    override fun getStarRating(): Double? = 0.0

    override fun setOnPaidEventListener(p0: OnPaidEventListener?) = Unit

    override fun getResponseInfo(): ResponseInfo? = null

    override fun isCustomMuteThisAdEnabled(): Boolean = false

    override fun isCustomClickGestureEnabled(): Boolean = false

    override fun setMuteThisAdListener(p0: MuteThisAdListener) = Unit

    override fun enableCustomClickGesture() = Unit

    override fun recordCustomClickGesture() = Unit

    companion object {

    }

    /**
     * Runs after the property initializers above, so extras and images already exist when they are
     * filled here.
     */
    init {
        val detailsBody = delegate.getText("DetailsBody")
        extras.putString("DetailsBody", detailsBody?.toString())
        val image = delegate.getImage("Image")
        image?.let {
            images.add(it)
        }
    }
}
