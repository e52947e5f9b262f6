/*
 * Loads and caches Google Mobile Ads native ads for newsfeed ad rows, keyed by each row's ad key,
 * and asks the adapter to redraw a row when a new ad arrives for it. bindNewsAd and unbindNewsAd
 * track which positions are attached and which ad key each position wants, and a bind starts a
 * load when its key has nothing cached. The load callback stores an ad only while some pending
 * position for that key is still attached. Each resume of the lifecycle owner reloads ads for the
 * pending positions that are attached. getNativeAd hands stored ads out by key.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import adloader.NativeAdLoader
import config.AppConstants

class GAMRefreshController(
    val adapter: NewsfeedAdapter,
    val lifecycleOwner: LifecycleOwner
) {

    /**
     * Cached ads by ad key; a stored ad is destroyed when a different ad for the same key replaces
     * it.
     */
    private val nativeAds = mutableMapOf<String, NativeAd>()
    /**
     * Keyed by adapter position. A later bind replaces the entry only when its ad key differs.
     */
    private val pendingAdInfos = mutableMapOf<Int, PendingAdInfo>()
    /**
     * Position and view of each bound holder; entries are appended on every bind with no duplicate
     * check and removed by view on unbind.
     */
    private var visibleItems: MutableList<VisibleItem> = mutableListOf()

    init {
        // Registered once, when the controller is built, so each later resume of the owner
        // triggers refreshPendingAds.
        observeLifecycle() //lifecycle
    }

    private fun loadNativeAd(adKey: String?, adUnit: String?) {
        if (adKey.isNullOrEmpty() || adUnit.isNullOrEmpty()) {
            AppLogger.log("NewsFeedTAG", "loadNativeAd adKey is isNullOrEmpty")
            return
        }

        GoogleAdHelper.prepare()
        // The unit is placed under the shared prefix, e.g. prefix p and unit u give "/p/u".
        val adPathUnit = "/${AppConstants.AD_UNIT_PREFIX}/$adUnit"
        NativeAdLoader.load(adPathUnit, adKey, object : NativeAdLoader.Callback {

            override fun onAdLoaded(nativeAd: NativeAd?, loadedAdKey: String) {
                if (nativeAd == null) return

                // A result that arrives after the owner is destroyed is dropped without being
                // stored.
                if(lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    AppLogger.log("NewsFeedTAG","loadNativeAd DESTROYED adKey: $loadedAdKey, adUnit: $adUnit")
                    return
                }

                AppLogger.log("NewsFeedTAG","loadNativeAd 2 adKey: $loadedAdKey, adUnit: $adUnit")
                val currentAd = nativeAds[loadedAdKey]
                // The returns below leave onAdLoaded itself because forEach is inline, so only the
                // first pending entry for this key with an attached position is updated; if none
                // is attached, the ad is not stored.
                pendingAdInfos.values.forEach { adInfo ->
                    if (adInfo.adKey == loadedAdKey ) {
                        val scopedAdInfo = visibleItems.find { scopedInfo ->
                            scopedInfo.position == adInfo.position
                        }
                        scopedAdInfo?.let {
                            AppLogger.log("NewsFeedTAG","loadNativeAd 3 adKey: $loadedAdKey, adUnit: $adUnit")

                            // Ads are compared by headline only: if the cached ad for this key has
                            // the same headline, the new ad is destroyed and the row is not
                            // redrawn.
                            if (currentAd != null && currentAd.headline == nativeAd.headline) {
                                AppLogger.log("NewsFeedTAG","loadNativeAd Same NativeAd")
                                nativeAd.destroy()
                                return
                            }

                            // The replaced ad is destroyed before the new one takes its key, then
                            // the row at that position is asked to rebind.
                            currentAd?.destroy()
                            nativeAds[loadedAdKey] = nativeAd
                            adapter.notifyItemChanged(adInfo.position)

                            return
                        }
                    }
                }
            }

            override fun onAdFailed(msg: String) {
                AppLogger.log("NewsFeedTAG","loadNativeAd onCurrentError: $adKey, adUnit: $adUnit")
            }
        })
    }

    /**
     * Reloads for every pending position that has an attached entry, so a key shared by several
     * attached positions is loaded once per position.
     */
    private fun refreshPendingAds() {
        pendingAdInfos.values.forEach { adInfo->
            val scopedAdInfo = visibleItems.find { scopedInfo ->
                scopedInfo.position == adInfo.position
            }
            scopedAdInfo?.let {
                loadNativeAd(adInfo.adKey, adInfo.adUnit)
            }
        }
    }

    /**
     * Returns null until a load for this key has been stored.
     */
    fun getNativeAd(adKey: String): NativeAd? {
        return nativeAds[adKey];
    }

    fun bindNewsAd(memberNews: MemberNews, holder: BaseViewHolder) {
        val position = holder.layoutPosition
        visibleItems.add(VisibleItem(holder.layoutPosition, holder.itemView))
        // Records the key this position wants; the load below starts only when nothing is cached
        // for the key, so a rebind with a cached key reuses the stored ad.
        if (pendingAdInfos[position]?.adKey != memberNews.adKey) {
            AppLogger.log("NewsFeedTAG", "loadNativeAd add GAM adKey: ${memberNews.adKey}, adUnit: ${memberNews.adUnit}")
            pendingAdInfos[position] = PendingAdInfo(position, memberNews.adKey, memberNews.adUnit)
        }

        if (nativeAds[memberNews.adKey] == null) {
            AppLogger.log("NewsFeedTAG", "loadNativeAd onViewAttachedToWindow adKey: ${memberNews.adKey}, adUnit: ${memberNews.adUnit}")
            loadNativeAd(memberNews.adKey, memberNews.adUnit)
        }
    }

    fun unbindNewsAd(holder: BaseViewHolder) {
        // An explicit iterator allows removal during the walk; every entry holding this holder's
        // view is dropped, including duplicates left by repeated binds.
        val iterator = visibleItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.view == holder.itemView) {
                iterator.remove()
            }
        }
    }

    //region lifecycle
    private fun observeLifecycle() {
        // The observer stays registered for the owner's lifetime; only onResume is handled.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                refreshPendingAds()
            }
        })
    }
}
