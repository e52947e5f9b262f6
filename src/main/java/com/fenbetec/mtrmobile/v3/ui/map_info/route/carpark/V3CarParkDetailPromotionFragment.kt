/*
 * Shows a car park's special offers, read from the hosting LSStationCarparkDetailActivity, as a
 * stack of cards in the fragment's root container. Each card shows the offer icon when it has a
 * URL, plus its title, its payment method and one row per subtitle. setTextOrHide hides any field
 * that is null or empty. A card whose first terms entry exists opens LSCopiesActivity on tap, and
 * the tap is also reported to the analytics helper.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding8.SingleContainerBinding
import app.image.ImageLoaderFacade
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Offer
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class V3CarParkDetailPromotionFragment : BasicFragment<SingleContainerBinding>() {
  override fun getContentLayoutId(): Int {
    // This reuses the fee page's container layout, so only the cards added in onInit differ.
    return R.layout.v3_fragment_carpark_detail_fee
  }

  override fun initViewModel() {}

  override fun onInit(binding: SingleContainerBinding) {
    // The activity cast ties this fragment to LSStationCarparkDetailActivity. With no detail, or
    // with no special offers, the page is left empty.
    val activity = requireActivity() as LSStationCarparkDetailActivity
    val platformsResponse = activity.carparkDetail
    if (platformsResponse != null) {
      val offers = platformsResponse.special_offer
      if (offers != null && offers.size > 0) {
        // Passing true lets each card load its icon, which the fee page leaves off.
        addOfferRows(binding.root as ViewGroup, offers, true)
      }
    }
  }

  private fun setTextOrHide(textView: TextView, content: String?) {
    if (content != null && !TextUtils.isEmpty(content)) {
      textView.text = content
    }
    else {
      textView.visibility = View.GONE
    }
  }

  private fun addOfferRows(container: ViewGroup, offers: List<Offer>, ishowIcon: Boolean) {
    for (offer in offers) {
      val view = LayoutInflater.from(requireContext()).inflate(R.layout.v3_carpark_detail_normal, null)
      val topLl = view.findViewById<LinearLayout>(R.id.topLl)
      // Show the offer icon only when requested and the offer has one
      if (ishowIcon) {
        val ivIcon = view.findViewById<View>(R.id.icon) as ImageView
        if (offer.icon != null && !TextUtils.isEmpty(offer.icon.url)) {
          val url = offer.icon.url
          if (!TextUtils.isEmpty(url)) {
            // The icon is shown only when a URL exists, and offers without one leave the view's
            // visibility untouched.
            ivIcon.visibility = View.VISIBLE
            ImageLoaderFacade.requestFor(url).into(ivIcon)
          }
        }
      }
      val offerTitleText = view.findViewById<TextView>(R.id.title)
      val offerInfoText = view.findViewById<TextView>(R.id.title_tip)
      val content = view.findViewById<LinearLayout>(R.id.content)
      // Each subtitle becomes a row. A field missing from a subtitle hides only that TextView, so
      // a row can show fewer than four texts.
      if (offer.subtitle != null && offer.subtitle.size > 0) {
        for (subtitle in offer.subtitle) {
          val normalItemView =
            LayoutInflater.from(requireContext()).inflate(R.layout.v3_carpark_detail_normal_item, null)
          val normalItemLeftTextView =
            normalItemView.findViewById<TextView>(R.id.normal_item_left)
          val normalItemRightFeeTextView =
            normalItemView.findViewById<TextView>(R.id.normal_item_right_fee)
          val normalItemRightHourTextView =
            normalItemView.findViewById<TextView>(R.id.normal_item_right_hour)
          val normalItemBottomTipTextView =
            normalItemView.findViewById<TextView>(R.id.normal_item_bottom_tip)
          setTextOrHide(normalItemLeftTextView, subtitle.title)
          setTextOrHide(normalItemRightFeeTextView, subtitle.rate)
          setTextOrHide(normalItemRightHourTextView, subtitle.unit)
          setTextOrHide(normalItemBottomTipTextView, subtitle.available)
          content.addView(normalItemView)
        }
      }

      // offer tnc
      if (offer.tnc != null && offer.tnc.size > 0 && offer.tnc[0] != null) {
        topLl.setOnClickListener { v: View ->
          openTnc(
            this@V3CarParkDetailPromotionFragment,
            offer,
            v
          )
        }
      }
      setTextOrHide(offerTitleText, offer.title)
      setTextOrHide(offerInfoText, offer.payment_method)
      container.addView(view)
    }
  }

  /**
   * Always passes the first tnc entry, and the check in addOfferRows ensures that entry exists
   * before this can run.
   */
  private fun openTnc(
    fragment: V3CarParkDetailPromotionFragment,
    offer: Offer, v: View,
  ) {
    val intent = Intent(fragment.requireContext(), LSCopiesActivity::class.java)
    intent.putExtra(
      "KEY_TITLE",
      fragment.getString(R.string.mweride_promotion_detail_header)
    )
    intent.putExtra("KEY_OFFER_TNC", offer.tnc[0])
    fragment.startActivity(intent)
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

}
