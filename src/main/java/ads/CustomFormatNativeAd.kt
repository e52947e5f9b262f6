/*
 * Presents a custom-format native ad through the NativeAd API by reading named text and image
 * assets from the wrapped ad. Text getters convert the named asset to a String and yield null when
 * it is absent. Extras and images are captured once at construction, while the other getters read
 * the wrapped ad on every call. Clicks, impressions and destroy are forwarded, and the remaining
 * members return null, 0.0 or false, or do nothing.
 */
package ads

import android.os.Bundle
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MuteThisAdListener
import com.google.android.gms.ads.MuteThisAdReason
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * A wrapper class that adapts a Google AdMob [NativeCustomFormatAd] to the [NativeAd] interface.
 */
class CustomFormatNativeAd(private val customFormatAd: NativeCustomFormatAd) : NativeAd() {
    
    /**
     * Built once at construction, so later changes to the wrapped ad's "DetailsBody" text are not
     * reflected; the key holds null when the asset is absent.
     */
    private val extras = Bundle().apply {
        putString("DetailsBody", customFormatAd.getText("DetailsBody")?.toString())
    }
    
    /**
     * Holds zero or one element: the "Image" asset, if the wrapped ad has one.
     */
    private val images = arrayListOf<Image>().apply {
        customFormatAd.getImage("Image")?.let { add(it) }
    }
    
    /**
     * Nothing in this class adds to this list, so getMuteThisAdReasons returns an empty list.
     */
    private val muteThisAdReasons = arrayListOf<MuteThisAdReason>()

    /**
     * The Bundle argument is ignored; every click is reported as a click on the "Headline" asset.
     */
    override fun performClick(p0: Bundle) {
        customFormatAd.performClick("Headline")
    }

    /**
     * Returns true whatever the wrapped ad does with the impression.
     */
    override fun recordImpression(p0: Bundle): Boolean {
        customFormatAd.recordImpression()
        return true
    }

    override fun zza(): Any? = null

    override fun getAdChoicesInfo(): AdChoicesInfo? = null

    override fun getAdvertiser(): String? = customFormatAd.getText("Attribution")?.toString()

    override fun getBody(): String? = customFormatAd.getText("Body")?.toString()

    override fun getCallToAction(): String? = customFormatAd.getText("Calltoaction")?.toString()

    override fun getExtras(): Bundle = extras

    override fun getHeadline(): String? = customFormatAd.getText("Headline")?.toString()

    override fun getIcon(): Image? = customFormatAd.getImage("Icon")

    override fun getImages(): List<Image> = images

    override fun getMediaContent(): MediaContent? = customFormatAd.mediaContent

    override fun getPrice(): String? = null

    override fun getStarRating(): Double = 0.0

    override fun getStore(): String? = null

    override fun getResponseInfo(): ResponseInfo? = null

    override fun destroy() = customFormatAd.destroy()

    override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    override fun enableCustomClickGesture() {}

    override fun cancelUnconfirmedClick() {}

    override fun setMuteThisAdListener(p0: MuteThisAdListener) {}

    override fun setUnconfirmedClickListener(p0: UnconfirmedClickListener) {}

    override fun isCustomClickGestureEnabled(): Boolean = false

    override fun recordCustomClickGesture() {}

    override fun reportTouchEvent(p0: Bundle) {}

    override fun muteThisAd(p0: MuteThisAdReason) {}

    override fun isCustomMuteThisAdEnabled(): Boolean = false

    override fun getMuteThisAdReasons(): List<MuteThisAdReason> = muteThisAdReasons

    companion object
}
