/*
 * Shows suggestions through one AlsoLikeViewHolder binder registered at construction, and
 * updateFeedState passes the page flags and title on to that binder. setSuggestions ignores a null
 * or empty list, so earlier items stay shown.
 */
package newsfeed.adapter

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder.AlsoLikeViewHolder
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion

class NewsFeedSuggestionAdapter : MultiBindingAdapter<Any>() {
    private val binder = AlsoLikeViewHolder()

    init {
        addItemBinder(binder)
    }

    fun setSuggestions(suggestions: List<Suggestion?>?) {
        if (suggestions == null || suggestions.isEmpty()) {
            return
        }
        setItems(suggestions)
    }

    fun updateFeedState(
        isNearbyFeed: Boolean,
        pageTitle: String, isFeaturePage: Boolean, isNewsFeedPage: Boolean
    ) {
        binder.setParams(isNearbyFeed, pageTitle, isFeaturePage, isNewsFeedPage)
    }
}
