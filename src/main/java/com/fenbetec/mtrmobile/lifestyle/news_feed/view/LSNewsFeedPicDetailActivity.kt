/*
 * Shows a full-screen pager of images loaded from URLs, each zoomable through a Loupe controller.
 * A caller builds the launch intent with newIntent, and the activity reads those extras lazily on
 * first use. onCreate inflates the layout and calls setupViewPager, which attaches
 * ImagePagerAdapter and the tab indicator. Each page waits for its first layout to learn the view
 * width, then requests the image; on success a Loupe is attached, and on failure a placeholder is
 * shown. In multi mode, finishUpdate jumps off the edge pages so that swiping loops.
 */
package com.fenbetec.mtrmobile.lifestyle.news_feed.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.igreenwood.loupe.extensions.c
import com.igreenwood.loupe.extensions.createLoupe
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.TimingConfig
import app.binding8.NewsPicDetailBinding
import app.binding8.OnboardingBinding
import app.image.ImageLoaderFacade
import app.image.ImageTarget2
import app.image.ResourceCallback
import com.igreenwood.loupe.Loupe

class LSNewsFeedPicDetailActivity : AppCompatActivity() {

    /**
     * Read only on first access, from the list that newIntent stores under the same key; the same
     * key string must be used in both places.
     */
    private val imageUrls: List<String> by lazy {
        intent.getSerializableExtra("ARGS_IMAGE_URLS") as List<String>
    }

    /**
     * Falls back to page 0 when the extra is absent.
     */
    private val initialPosition: Int by lazy {
        intent.getIntExtra("ARGS_INITIAL_POSITION", 0)
    }

    /**
     * Decides both whether the tab indicator is shown and whether the adapter's looping jumps
     * happen.
     */
    private val isMulti: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_MULTI", false)
    }

    private var pagerAdapter: ImagePagerAdapter? = null

    private lateinit var binding: OnboardingBinding

    companion object {

        /**
         * The key strings here must match the ones the lazy properties read; urls is an ArrayList
         * so that it can be put as a serializable extra.
         */
        fun newIntent(
            context: Context,
            urls: ArrayList<String>,
            initialPosition: Int,
            isMulti: Boolean,
        ): Intent {
            return Intent(context, LSNewsFeedPicDetailActivity::class.java).apply {
                putExtra("ARGS_IMAGE_URLS", urls)
                putExtra("ARGS_INITIAL_POSITION", initialPosition)
                putExtra("ARGS_IS_MULTI", isMulti)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsUtils.setLightStatusBars(this, true)
        // The data-binding class is assigned from this layout, so the binding's views must exist
        // in it before setupViewPager touches them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsnews_feed_pic_detail)
        binding.iconImage.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Runs after binding is assigned, since the adapter's finishUpdate reads
        // binding.viewPager.
        setupViewPager()

    }

    private fun setupViewPager() {
        pagerAdapter = ImagePagerAdapter(this, imageUrls)
        binding.viewPager.apply {
            adapter = pagerAdapter
            currentItem = initialPosition
        }
        // Linking the tabs to the pager creates one indicator per page, so the tab indexes below
        // match the page indexes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)
        if (!isMulti) {
            binding.tabLayout.visibility = View.GONE
        } else {
            // The first and last pages only exist for wrap-around, so their indicators are hidden
            binding.tabLayout.getTabAt(0)?.view?.visibility = View.GONE
            // For example, with 5 URLs the indicators for pages 0 and 4 are hidden, leaving three
            // dots for pages 1 to 3.
            binding.tabLayout.getTabAt(imageUrls.size - 1)?.view?.visibility = View.GONE
        }
    }

    inner class ImagePagerAdapter(
        private val context: Context, val urls: List<String>
    ) : PagerAdapter() {

        /**
         * Updated each time the pager reports a new primary page.
         */
        private var currentPosition: Int = 0

        /**
         * Maps a page position to the zoom controller created once that page's image has loaded.
         */
        private val loupeControllers = HashMap<Int, Loupe>()

        private val imageViews = HashMap<Int, ImageView>()

        /**
         * Returns the inflated root view itself as the page key, which isViewFromObject relies on.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = NewsPicDetailBinding.inflate(LayoutInflater.from(context))
            container.addView(binding.root)

            val imageView = binding.picImage
            val toucherView = binding.container
            loadImage(imageView, toucherView, position)
            imageViews[position] = binding.picImage
            return binding.root
        }

        override fun getCount(): Int {
            return urls.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            this.currentPosition = position
        }

        /**
         * With 5 URLs, landing on page 0 moves to page 3 and landing on page 4 moves to page 1,
         * without animation, so each edge copy is swapped for its real counterpart.
         */
        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            val currentItem = binding.viewPager.currentItem
            if (isMulti) {
                // Jump from the edge pages to their real counterparts to make paging loop
                if (currentItem == 0) {
                    binding.viewPager.setCurrentItem(urls.size - 2, false)
                } else if (currentItem == urls.size - 1) {
                    binding.viewPager.setCurrentItem(1, false)
                }
            }
        }

        /**
         * Removes only the view; entries in the two maps stay keyed by position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Identity check works because instantiateItem returns the root view as the key object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        private fun loadImage(imageView: ImageView, container: ViewGroup, position: Int) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The request needs the view's measured width, which is only known after layout, so
            // loading is deferred to the first global layout pass.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ImageLoaderFacade.helper
                        .requestFor(urls[position])
                        .resize(imageView.measuredWidth, 0)
                        .into(object :
                            ImageTarget2(imageView) {

                            override fun onLoadStarted(drawable: Drawable?): Boolean {
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                transition: ResourceCallback
                            ) {
                                imageView.setImageDrawable(resource)
                                imageView.setBackgroundColor(
                                    this@LSNewsFeedPicDetailActivity.resources.getColor(
                                        R.color.transparent
                                    )
                                )
                                // Resets the height to MATCH_PARENT because a previous failure may
                                // have set a fixed height.
                                imageView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                // The Loupe is built only after the drawable is set, so it wraps a
                                // view that already shows the image.
                                val loupe = createLoupe(imageView, container) {
                                    createLoupeConfig(this@LSNewsFeedPicDetailActivity, this)
                                }
                                loupeControllers[position] = loupe
                            }

                            // Copies the zoom limits and animation timings from TimingConfig into
                            // the builder; zooming out is allowed only when TimingConfig is not
                            // enabled.
                            private fun createLoupeConfig(
                                activity: LSNewsFeedPicDetailActivity,
                                builder: Loupe
                            ) {
                                with(builder) {
                                    canZoomOut = !TimingConfig.INSTANCE.isEnabled
                                    maxZoom = TimingConfig.INSTANCE.maxScale
                                    animationDuration = TimingConfig.INSTANCE.shortDelay
                                    scaleDuration = TimingConfig.INSTANCE.mediumDelay
                                    rotationDuration = TimingConfig.INSTANCE.longDelay
                                    doubleTapAnimationDuration = TimingConfig.INSTANCE.tapDelay
                                    scrollAnimationDuration = TimingConfig.INSTANCE.scrollDelay
                                    rotationOverscrollDuration = TimingConfig.INSTANCE.fadeDelay
                                    minZoom = TimingConfig.INSTANCE.minScale
                                    c(
                                        onClose = { imageView -> onLoupeClose(activity, imageView) },
                                    )
                                }
                            }

                            // Closing the zoom view ends the whole activity with its exit
                            // transition, not just the current page.
                            private fun onLoupeClose(
                                activity: LSNewsFeedPicDetailActivity,
                                view: ImageView
                            ) {
                                activity.finishAfterTransition()
                            }

                            // Shows a fixed-height grey block with a centred default icon, with
                            // the height converted from a design width of 191.
                            override fun onLoadFailed(drawable: Drawable?): Boolean {
                                imageView.setHeight(
                                    ScreenUtils.designWidthToPx(this@LSNewsFeedPicDetailActivity, 191F)
                                )
                                imageView.setBackgroundColor(
                                    this@LSNewsFeedPicDetailActivity.resources.getColor(
                                        R.color.v3_color_C5CFD6
                                    )
                                )
                                imageView.setImageResource(R.drawable.v3_icon_new_default_image)
                                imageView.scaleType = ImageView.ScaleType.CENTER
                                // Resumes any postponed enter transition so that a failed load
                                // does not leave the activity waiting for its transition.
                                this@LSNewsFeedPicDetailActivity.startPostponedEnterTransition()
                                return true
                            }
                        })
                    // Removing the listener after the first call means each page issues one
                    // request; without this, every later layout pass would start a new load.
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }


}
