/*
 * Builds a fare info panel inside a scroll view: a list of expandable rows added to rightLayout,
 * with leftLayout padded at the top so that, when everything fits, its content sits at the bottom
 * of the visible area. observeLayout measures the scroll view, rightLayout and leftLayout from
 * layout callbacks, and updatePadding combines the three heights. addMoreItem inflates one row per
 * call and, when the row has a type, observes CMS copies for it. bindEntry fills the row's text
 * and sets the click that toggleDetails uses to show or hide it.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fare

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding8.ScrollPanelBinding
import app.image.ImageLoaderFacade
import app.richtext.AutoLinkText
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment

class FareOtherFragment : BasicFragment<ScrollPanelBinding>() {

    /**
     * Heights in pixels recorded by the layout listeners; zero means not measured yet.
     */
    private var contentHeight: Int = 0
    private var containerHeight: Int = 0
    private var headerHeight: Int = 0

    override fun onInit(binding: ScrollPanelBinding) {
        // The listeners are added before the first layout pass so that the initial measurements
        // are caught.
        observeLayout()
        (requireActivity() as P2PJP_FarePage).showAd(binding.scrollView, binding.topLayout)
    }

    private fun observeLayout() {
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                containerHeight = binding.scrollView.height
                if (containerHeight > 0) {
                    // Removed after the first non-zero height, so the scroll view's height is read
                    // once and not refreshed on later layouts.
                    binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // This listener stays registered, so every layout pass re-reads the header height and
        // reapplies the padding, for example after addMoreItem adds a row.
        binding.rightLayout.viewTreeObserver.addOnGlobalLayoutListener {
            headerHeight = binding.rightLayout.height
            if (headerHeight > 0) updatePadding()
        }
        binding.leftLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentHeight = binding.leftLayout.height
                if (contentHeight > 0) {
                    binding.leftLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updatePadding()
                }
            }
        })
    }

    private fun updatePadding() {
        // Does nothing until both the scroll view and leftLayout have a height. Example: container
        // 800, header 200 and content 300 give a top padding of 300; content of 700 exceeds 800
        // and gives padding 0.
        if (contentHeight > 0 && containerHeight > 0) {
            if (contentHeight + headerHeight > containerHeight) {
                binding.leftLayout.setPadding(0, 0, 0, 0)
            } else {
                binding.leftLayout.setPadding(
                    0,
                    containerHeight - headerHeight - contentHeight, 0, 0
                )
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_fare_other

    override fun initViewModel() {

    }

    fun addMoreItem(
        type: String,
        title: String,
        iconUrl: String,
        isShowOtherMap: Boolean,
    ) {
        val codes = mutableListOf(type)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fare_more_item, null)
        val moreTextView: TextView = view.findViewById(R.id.more_text)
        val ryRl: RelativeLayout = view.findViewById(R.id.second_rl)
        val ryLeft: ImageView = view.findViewById(R.id.right2)
        val ryRight: ImageView = view.findViewById(R.id.left2)
        val secondTv: TextView = view.findViewById(R.id.secondTv)
        secondTv.setText(title)

        // A remote icon takes priority. The built-in icon is used only when there is no URL and
        // isShowOtherMap is set; otherwise the layout's default stays.
        if (iconUrl.isNotEmpty()) {
            ImageLoaderFacade.helper.requestFor(iconUrl).into(ryRight)
        } else if (isShowOtherMap) {
            ryRight.setImageResource(R.drawable.v3_qr_icon)
        }

        // With an empty type no request is made, so the row keeps only its title and gets no click
        // handling.
        if (type.isNotEmpty()) {
            // Each emission while the fragment's view is active binds the row again.
            CmsApi.getInstance().getCopies(codes).observe(viewLifecycleOwner) {
                bindEntry(moreTextView, ryLeft, ryRl, it as Resource<*>)
            }
        }

        binding.rightLayout.addView(view)
    }

    private fun bindEntry(
        moreTextView: TextView,
        ryRight: ImageView,
        ryRl: RelativeLayout,
        it: Resource<*>
    ) {
        // Responses with null data or no entries are ignored, which leaves the row unchanged until
        // a later emission carries content.
        val entries = (it.data as LSCMSCopiesResponse?)?.entries
        if (entries.isNullOrEmpty()) return
        val entry = (it.data as LSCMSCopiesResponse).entry!!
        AutoLinkText.setText(
            entry.content, moreTextView,
            AutoLinkText.Builder().setMode(AutoLinkText.Builder.MODE_DEFAULT)
        )
        // The arrow passed in here is the right2 view, and it is made visible only once content
        // exists.
        ryRight.visibility = View.VISIBLE
        moreTextView.movementMethod = LinkMovementMethod.getInstance()
        ryRl.setOnClickListener { v ->
            toggleDetails(
                moreTextView,
                ryRight,
                v
            )
        }
    }

    private fun toggleDetails(
        moreTextView: TextView,
        ryRight: ImageView,
        view: View
    ) {
        // The arrow background follows the text state: down when collapsed, up when expanded.
        // Whether the first tap collapses or expands depends on the text's visibility as set by
        // the layout.
        if (moreTextView.visibility == View.VISIBLE) {
            moreTextView.visibility = View.GONE
            ryRight.setBackgroundResource(R.drawable.v3_lr_down_crow)
        } else {
            moreTextView.visibility = View.VISIBLE
            ryRight.setBackgroundResource(R.drawable.v3_lr_up_crow)
        }
    }
}
