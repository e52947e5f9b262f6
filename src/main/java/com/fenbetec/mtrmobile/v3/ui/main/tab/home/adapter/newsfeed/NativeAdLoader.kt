/*
 * Keeps news-feed native ads tied to the rows that are on screen. The adapter reports attaches and
 * detaches, which maintain the attached-row list and a map from layout position to ad key and
 * unit; an attach starts a load when no ad is cached for its key. A finished load is cached only
 * if some row using that key is still attached. The adapter's impression record for the key is
 * then cleared and that row is rebound, reading the ad through getNativeAd. Each time the owner
 * resumes, every attached ad row is loaded again.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import ads.MemberTagsStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.config2.AppConfig
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.utils.MtrLog

/**
 * 管理 Newsfeed 的 GAM 廣告
 */
class NativeAdLoader(
    val adapter: NewsfeedAdapter,
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * 所有 GAM 廣告資訊
     */
    private val gamDataMap: MutableMap<Int, GAMData> = mutableMapOf()

    /**
     * 所有目前實際上是 attached 狀態的 item 資訊
     */
    private var activeItems: MutableList<ActiveItem> = mutableListOf()

    /**
     * GAM 廣告
     * <Key, NativeAd>
     */
    private val nativeAds: MutableMap<String, NativeAd?> = mutableMapOf()

    /**
     * Registration happens in the constructor, so an owner that is already resumed delivers
     * onResume at once, while gamDataMap is still empty and nothing loads.
     */
    init {
        observeLifecycle()
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // 回到前景時重新載入 attached item 的廣告
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    loadAdsForActiveItems()
                }
            }
        )
    }

    private fun loadNativeAd(adKey: String?, adUnit: String?) {
        if (adKey.isNullOrEmpty() || adUnit.isNullOrEmpty()) {
            MtrLog.log("NewsFeedTAG", "loadNativeAd adKey is isNullOrEmpty")
            return
        }
        GoogleAdHelper.initialize()
        // The unit path is '/', AppConfig.ticketProjectId, '/', then adUnit.
        val adUnitPath = "/${AppConfig.ticketProjectId}/$adUnit"

        MemberTagsStore.loadAd(
            adUnitPath,
            adKey,
            object : MemberTagsStore.NativeAdCallback {
                override fun onAdLoaded(nativeAd: NativeAd?, key: String) {
                    // A null result leaves any cached ad for the key in place.
                    if (nativeAd == null) return

                    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        MtrLog.log("NewsFeedTAG", "loadNativeAd DESTROYED adKey: $key, adUnit: $adUnit")
                        return
                    }

                    MtrLog.log("NewsFeedTAG", "loadNativeAd 2 adKey: $key, adUnit: $adUnit")

                    // Captured before the map is overwritten, so the replaced ad can be destroyed
                    // below.
                    val previousAd = nativeAds[key]

                    // forEach is inline, so the return below exits onAdLoaded at the first
                    // attached position with this key. If no such row is attached, the ad is not
                    // cached.
                    gamDataMap.forEach { (_, data) ->
                        if (data.adKey == key) {
                            val isAttached = activeItems.any { it.position == data.position }

                            // 如果現在廣告的 item 是 attache，而且目前的 adKey 是這一次 load 到的
                            if (isAttached) {
                                MtrLog.log("NewsFeedTAG", "loadNativeAd 3 adKey: $key, adUnit: $adUnit")
                                nativeAds[key] = nativeAd
                                // An identical instance is not destroyed, because it is the one
                                // now cached.
                                if (previousAd != null && previousAd !== nativeAd) {
                                    previousAd.destroy()
                                }
                                adapter.removeImpressionKey(key)
                                // Rebinds the row at the layout position recorded when it
                                // attached.
                                adapter.notifyItemChanged(data.position)
                                return
                            }
                        }
                    }
                }

                override fun onError(msg: String) {
                    MtrLog.log("NewsFeedTAG", "loadNativeAd onCurrentError: $adKey, adUnit: $adUnit")
                }
            }
        )
    }

    private fun loadAdsForActiveItems() {
        // Loads even when an ad is already cached; two attached positions sharing a key start two
        // loads.
        gamDataMap.forEach { (position, data) ->
            val isAttached = activeItems.any { it.position == data.position }
            if (isAttached) {
                loadNativeAd(data.adKey, data.adUnit)
            }
        }
    }

    fun getNativeAd(adKey: String): NativeAd? {
        return nativeAds[adKey]
    }

    /**
     * Positions are layout positions. gamDataMap keeps the latest key seen at a position and
     * replaces it when the key changes. A load starts only when no ad is cached for this key.
     */
    fun onViewAttached(memberNews: MemberNews, holder: BaseViewHolder) {
        // Both positions are the layout position, so gamDataMap and activeItems use the same keys.
        val dataPosition = holder.layoutPosition
        val position = holder.layoutPosition
        val itemView = holder.itemView
        // Entries are not deduplicated; onViewDetached removes every entry for the view.
        activeItems.add(ActiveItem(position, itemView))
        if (!gamDataMap.containsKey(dataPosition) || gamDataMap[dataPosition]?.adKey != memberNews.adKey) {
            MtrLog.log("NewsFeedTAG", "loadNativeAd add GAM adKey: ${memberNews.adKey}, adUnit: ${memberNews.adUnit}")
            gamDataMap[dataPosition] = GAMData(dataPosition, memberNews.adKey, memberNews.adUnit)
        }
        if (nativeAds[memberNews.adKey] == null) {
            MtrLog.log("NewsFeedTAG", "loadNativeAd onViewAttachedToWindow adKey: ${memberNews.adKey}, adUnit: ${memberNews.adUnit}")
            loadNativeAd(memberNews.adKey, memberNews.adUnit)
        }
    }

    /**
     * Matches by view identity. gamDataMap and nativeAds are left intact, so a reattached row
     * reuses its cached ad.
     */
    fun onViewDetached(holder: BaseViewHolder) {
        val iterator = activeItems.iterator()
        while (iterator.hasNext()) {
            val change = iterator.next()
            if (change.itemView == holder.itemView) {
                iterator.remove()
            }
        }
    }
}
