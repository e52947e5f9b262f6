/*
 * Shows a full-screen, swipeable gallery of zoomable images whose URLs, start page, multi flag and
 * title come from the extras that createIntent writes. onInit sets the toolbar title, then builds
 * the pager and its dot tabs. The inner adapter inflates one page per URL and waits for that
 * page's first layout to learn its width. It then loads a resized image and attaches a Loupe
 * configured from TimingConfig. In multi mode the URL list carries looping copies at both ends:
 * their dots are hidden, and finishUpdate snaps from an edge copy to the matching real page so
 * swiping appears endless.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import app.binding.link.AppBarViewPagerBinding
import app.binding8.NewsPicDetailBinding
import app.image.ImageLoadCallback
import app.image.ImageLoaderFacade
import config.TimingConfig

import com.igreenwood.loupe.extensions.c
import com.igreenwood.loupe.extensions.createLoupe
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity

import com.igreenwood.loupe.Loupe

class V3PicDetailActivity : BasicActivity<AppBarViewPagerBinding>() {
    companion object {
        private const val ARGS_IMAGE_URLS = "ARGS_IMAGE_URLS"
        private const val ARGS_INITIAL_POSITION = "ARGS_INITIAL_POSITION"
        private const val ARGS_IS_MULTI = "ARGS_IS_MULTI"
        private const val ARGS_TITLE = "Title"

        /**
         * The extra keys must match the read functions below; urls is an ArrayList, so it is
         * stored as a Serializable extra, which readImageUrls casts back to a list.
         */
        fun createIntent(
            context: Context,
            urls: ArrayList<String>,
            initialPosition: Int,
            isMulti: Boolean,
            title: String,
        ): Intent {
            return Intent(context, V3PicDetailActivity::class.java).apply {
                putExtra(ARGS_IMAGE_URLS, urls)
                putExtra(ARGS_INITIAL_POSITION, initialPosition)
                putExtra(ARGS_IS_MULTI, isMulti)
                putExtra(ARGS_TITLE, title)
            }
        }
    }

    /**
     * Each value is read from the intent on first access, so none may be touched before the
     * activity has its intent.
     */
    private val imageUrls: List<String> by lazy { readImageUrls() }
    private val initialPosition: Int by lazy { readInitialPosition() }
    private val isMulti: Boolean by lazy { readIsMulti() }
    private val title: String? by lazy { readTitle() }

    private var adapter: ImagePagerAdapter? = null

    /**
     * The cast to a non-null list fails if the extra is missing, so every caller must supply the
     * URLs.
     */
    private fun readImageUrls(): List<String> {
        @Suppress("UNCHECKED_CAST")
        return intent.getSerializableExtra(ARGS_IMAGE_URLS) as List<String>
    }

    private fun readInitialPosition(): Int {
        return intent.getIntExtra(ARGS_INITIAL_POSITION, 0)
    }

    private fun readIsMulti(): Boolean {
        return intent.getBooleanExtra(ARGS_IS_MULTI, false)
    }

    private fun readTitle(): String? {
        return intent.getStringExtra(ARGS_TITLE)
    }

    private fun setupToolbarTitle() {
        binding.appBar.titleTextView.text = title
    }

    private fun setupViewPager() {
        adapter = ImagePagerAdapter(this, imageUrls)
        binding.viewPager.adapter = adapter
        // This is set only after the adapter is attached, because the pager needs pages before it
        // can move to a position.
        binding.viewPager.currentItem = initialPosition
        binding.tabDots.setupWithViewPager(binding.viewPager, true)

        if (isMulti) {
            // The first and last pages are looping copies, so their dots stay hidden
            val tabFirst = binding.tabDots.getTabAt(0)
            // With five URLs (real pages 1 to 3), the dots at 0 and 4 are hidden, leaving three
            // visible dots.
            val tabLast = binding.tabDots.getTabAt(imageUrls.size - 1)
            tabFirst?.view?.visibility = View.GONE
            tabLast?.view?.visibility = View.GONE
        } else {
            // A single image needs no page indicator, so the whole dot row is hidden.
            binding.tabDots.visibility = View.GONE
        }
    }

    inner class ImagePagerAdapter(
        private val context: Context,
        val urls: List<String>,
    ) : PagerAdapter() {

        private var currentPosition: Int = 0
        /**
         * These maps are keyed by page position, and a page created again at the same position
         * replaces the earlier entry.
         */
        private val loupes = HashMap<Int, Loupe>()
        private val imageViews = HashMap<Int, ImageView>()

        private fun setupLoupe(imageView: ImageView, container: ViewGroup, position: Int) {
            val activity = this@V3PicDetailActivity
            // measuredWidth is 0 before layout, so the load waits for the first layout pass, and
            // the listener then removes itself so each view loads only once.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        ImageLoaderFacade.helper
                            .requestFor("${urls[position]}?quality=80&width=1500")
                            .resize(imageView.measuredWidth, 0)
                            .into(imageView, object : ImageLoadCallback {
                                override fun onLoaded(bitmap: Bitmap?) {
                                    val view = imageView
                                    // The zoom helper is attached only once a load succeeds, and
                                    // each one is bound to its page's container.
                                    val loupe = view.createLoupe(container) {
                                        configureLoupe(activity, this)
                                    }
                                    loupes[position] = loupe
                                }

                                override fun onFailed() {
                                    // A failed load still releases any postponed enter transition,
                                    // so the screen does not wait on an image that will not
                                    // arrive.
                                    activity.startPostponedEnterTransition()
                                }
                            })
                        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            // This runs after every batch of pager changes, including the jumps below, which land
            // on a real page and so trigger no further jump.
            val pos = binding.viewPager.currentItem
            // Jump from the looping edge copies back to the matching real page
            if (isMulti) {
                // With five URLs, landing on 0 jumps to 3 and landing on 4 jumps to 1;
                // smoothScroll is false, so the jump is not animated.
                if (pos == 0) {
                    binding.viewPager.setCurrentItem(urls.size - 2, false)
                } else if (pos == urls.size - 1) {
                    binding.viewPager.setCurrentItem(1, false)
                }
            }
        }

        override fun getCount(): Int = urls.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding = NewsPicDetailBinding.inflate(LayoutInflater.from(context))
            itemBinding.container.background = resources.getDrawable(R.color.black)
            container.addView(itemBinding.root)
            setupLoupe(itemBinding.picImage, itemBinding.container, position)
            imageViews[position] = itemBinding.picImage
            return itemBinding.root
        }

        /**
         * Pages are matched by identity, because instantiateItem returns the root view itself as
         * the page key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            currentPosition = position
        }
    }

    private fun configureLoupe(activity: V3PicDetailActivity, loupe: Loupe) {
        loupe.apply {
            // Zooming out below the start scale is allowed only while the TimingConfig flag is
            // off.
            canZoomOut = !TimingConfig.INSTANCE.isEnabled
            maxZoom = TimingConfig.INSTANCE.maxScale

            animationDuration = TimingConfig.INSTANCE.shortDelay
            scaleDuration = TimingConfig.INSTANCE.mediumDelay
            rotationDuration = TimingConfig.INSTANCE.longDelay
            doubleTapAnimationDuration = TimingConfig.INSTANCE.tapDelay

            scrollAnimationDuration = TimingConfig.INSTANCE.scrollDelay
            rotationOverscrollDuration = TimingConfig.INSTANCE.fadeDelay

            minZoom = TimingConfig.INSTANCE.minScale

            c(onClick = { imageView ->
                activity.finishAfterTransition()
            })
        }
    }
    override fun onInit(binding: AppBarViewPagerBinding) {
        setupToolbarTitle()
        setupViewPager()
    }

    /**
     * This screen needs no view model, so the hook is left empty.
     */
    override fun initViewModel() {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_pic_detail
    }
}
