/*
 * Renders a suggestion card in a multi-binding recycler list and opens the detail screen when the
 * card is tapped. Each inflated binding gets its own AlsoLikeViewModel. The binding observes that
 * model's coverData and loads a rounded cover image, plus a video badge, whenever the cover
 * changes. bind passes the Suggestion to the view model and sets the click handler. setParams
 * stores page context that openDetail later writes into the Intent, so the values in use are
 * whatever was last set when the tap happens.
 */
package com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion
import com.fenbetec.mtrmobile.v3.utils.imageloader.DrawableCallback
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageTarget
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import viewutil.ViewUtils
import newsfeed.databinding.NewsFeedAlsoLikeBinding

class AlsoLikeViewHolder : MultiBindingAdapter.BindingItemBinder<NewsFeedAlsoLikeBinding, Suggestion>() {
    private var isNearby = false
    private var pageTitle: String? = null
    private var isFeatured = false
    private var isDiscover = false
    /**
     * Returns true for any item, so this binder accepts an item whatever its type.
     */
    override fun isBindable(item: Any?): Boolean {
        return true
    }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup): NewsFeedAlsoLikeBinding {
        val binding = NewsFeedAlsoLikeBinding.inflate(inflater, parent, false);
        binding.viewHolder = AlsoLikeViewModel()
        binding.root.post {
            // The observer is registered in a posted block, so it runs later on the root's message
            // queue. The binding's lifecycleOwner must be set by then, or the !! throws.
            binding.viewHolder!!.coverData.observe(binding.lifecycleOwner!!) { bindCoverData(binding, it) }
        }
        return binding
    }

    override fun bind(binding: NewsFeedAlsoLikeBinding, item: Suggestion) {
        binding.viewHolder?.setSuggestion(item)
        // The click handler reads isNearby, pageTitle and isDiscover at click time, so a later
        // setParams call changes what existing cards send.
        ViewUtils.setOnClick(binding.root) { openDetail(binding.root.context, item) }
    }

    override fun getItemId(item: Suggestion): Int {
        // The id comes from Suggestion.hashCode(), so suggestions with equal hash codes share an
        // id.
        return item.hashCode()
    }

    fun setParams(isNearby: Boolean, pageTitle: String?, isFeatured: Boolean, isDiscover: Boolean) {
        this.isNearby = isNearby
        this.pageTitle = pageTitle
        this.isFeatured = isFeatured
        this.isDiscover = isDiscover
    }

    private fun openDetail(context: Context, item: Suggestion) {
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("is_nearby", isNearby)
        intent.putExtra("page_title", pageTitle)
        intent.putExtra("newsContentID", item.uid)
        intent.putExtra("currentSecond", 0)
        intent.putExtra("discover", isDiscover)
        context.startActivity(intent)
    }

    private fun bindCoverData(binding: NewsFeedAlsoLikeBinding, coverData: CoverUrlData) {
        val coverView = binding.cover
        val badgeView = binding.badge
        // The badge is hidden first so a recycled view does not keep the previous item's video
        // badge. It is shown again only after a video cover has loaded.
        badgeView.visibility = View.GONE
        val coverUrl = coverData.url
        val isVideo = coverData.isVideo
        ImageLoader2.createRequest(coverUrl).centerCrop().cacheEnabled(true).roundedCorners(20).intoTarget(object : ImageTarget(coverView) {
            override fun onResourceReady(resource: Drawable?, transition: DrawableCallback) {
                if (isVideo) {
                    badgeView.visibility = View.VISIBLE
                }
                // The rounded, centre-cropped drawable goes in as the background. postCoverLoad
                // then loads the same URL into the image content with FIT_CENTER, on top of that
                // background.
                coverView.background = resource
                postCoverLoad(coverView, coverUrl)
            }
        })
    }

    private fun postCoverLoad(coverView: ImageView, imageUrl: String) {
        // Posted so the scale type change and second load run after the current image-loader
        // callback has returned.
        coverView.post {
            coverView.scaleType = ImageView.ScaleType.FIT_CENTER
            coverView.loadUrl(imageUrl)
        }
    }
}
