/*
 * Binds Suggestion items into AlsoLikeCellBinding rows for a BindingAdapter. getBinding inflates a
 * cell, attaches a new AlsoLikeViewModel and, in a task posted to the root view, observes that
 * view model's coverData so every cover change reaches bindCover. bind pushes each Suggestion into
 * the view model and installs a click listener that opens LSNewsFeedDetailActivity. The options
 * stored by setDisplayOptions are shared by every row of this binder and are read by openDetail
 * only at click time, so they must be set before a click for it to use them.
 */
package app.alsolike

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import newsfeed.AlsoLikeCellBinding

class AlsoLikeBinder : BindingAdapter.BindingItemBinder<ViewDataBinding, Any>() {

    /**
     * These stay at their defaults until setDisplayOptions runs; openDetail copies isNearby,
     * pageTitle and discover into the detail intent.
     */
    private var isNearby: Boolean = false
    private var pageTitle: String? = null
    private var discover: Boolean = false
    private var compact: Boolean = false

    override fun bind(binding: ViewDataBinding, item: Any) {
        // Both casts are unchecked here, so the adapter must only hand this binder
        // AlsoLikeCellBinding and Suggestion pairs; any other type throws ClassCastException.
        bindSuggestion(binding as AlsoLikeCellBinding, item as Suggestion)
    }

    protected fun bindSuggestion(
        binding: AlsoLikeCellBinding,
        item: Suggestion
    ) {
        // The ?. skips the update if no view model is attached; cells from getBinding always have
        // one, so this refreshes their cover and headline LiveData.
        binding.viewModel?.updateFromSuggestion(item)

        // The listener captures this item and is replaced on every bind, so a recycled row opens
        // the suggestion it currently shows.
        binding.root.setOnClickListener { v ->
            openDetail(binding.root.context, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun getItemId(item: Any): Int {
        return itemIdFor(item as Suggestion)
    }

    protected fun itemIdFor(item: Suggestion): Int {
        // The id is the Suggestion's hashCode, so suggestions that are equal under
        // Suggestion.equals get the same id.
        return item.hashCode()
    }

    override fun isBindable(item: Any): Boolean = true

    protected override fun getBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AlsoLikeCellBinding {
        val binding = AlsoLikeCellBinding.inflate(
            inflater,
            parent,
            false
        )
        // Each cell gets its own view model, created directly rather than through a
        // ViewModelProvider, so it is not held in any ViewModelStore.
        binding.viewModel = AlsoLikeViewModel()

        // Posted so that the lifecycle owner is available when observing.
        binding.root.post {
            // lifecycleOwner must be set on the binding before this posted task runs, or the !!
            // throws; once the owner is active the observer also receives the current value, first
            // the empty default CoverUrlData.
            binding.viewModel!!.coverData.observe(
                binding.lifecycleOwner!!,
                Observer { coverUrlData: CoverUrlData? ->
                    bindCover(
                        binding,
                        coverUrlData!!
                    )
                })
        }
        return binding
    }

    fun setDisplayOptions(isNearby: Boolean, pageTitle: String?,
                          discover: Boolean,
                          compact: Boolean) {
        this.isNearby = isNearby
        this.pageTitle = pageTitle
        this.discover = discover
        this.compact = compact
    }

    private fun openDetail(context: Context, item: Suggestion) {
        val intent = Intent(context, LSNewsFeedDetailActivity::class.java)
        intent.putExtra("is_nearby", isNearby)
        intent.putExtra("page_title", pageTitle)
        intent.putExtra("newsContentID", item.uid)
        intent.putExtra("currentSecond", 0)
        intent.putExtra("discover", discover)
        context.startActivity(intent)
    }

    private fun bindCover(
        binding: AlsoLikeCellBinding,
        coverUrlData: CoverUrlData
    ) {
        val backgroundImage = binding.backgroundImage
        val coverImage = binding.coverImage

        // Hidden before each load so a reused cell does not keep coverImage visible from an
        // earlier video; it is shown again only inside the load callback and only for video
        // covers.
        coverImage.visibility = View.GONE
        val isVideo = coverUrlData.isVideo
        backgroundImage.loadImage(coverUrlData.url, true) {
            if (isVideo) {
                coverImage.visibility = View.VISIBLE
            }
        }
    }
}
