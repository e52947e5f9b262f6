/*
 * Builds the regular-charge fee page for a car park from the detail held by the hosting
 * LSStationCarparkDetailActivity. onInit inflates a header view showing the payment method, adds
 * one row per charge inside it, and attaches it to the root container. It then appends one card
 * per regular-charge offer below the header, with no icons. Offer cards fill their title, payment
 * method and per-subtitle fee rows through setTextOrHide, which hides any view whose text is null
 * or empty. Tapping the fee header or an offer's top section opens LSCopiesActivity with the first
 * terms entry, and the tap is reported to the analytics helper.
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Charge
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Offer
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class V3CarParkDetailFeeFragment : BasicFragment<SingleContainerBinding>() {
  override fun getContentLayoutId(): Int {
    return R.layout.v3_fragment_carpark_detail_fee
  }

  override fun initViewModel() {}

  override fun onInit(binding: SingleContainerBinding) {
    // The cast means this fragment must be hosted by LSStationCarparkDetailActivity, since any
    // other host throws ClassCastException. When the activity holds no detail, nothing is added
    // and the page stays empty.
    val activity = requireActivity() as LSStationCarparkDetailActivity
    val platformsResponse = activity.carparkDetail
    if (platformsResponse != null) {
      val inflater = LayoutInflater.from(requireContext())
      // The header is inflated with a null parent, so its root layout attributes are dropped and
      // the container's default layout params apply when it is added.
      val view = inflater.inflate(R.layout.v3_carpark_detail_first, null)
      val carParkFeeItem = view.findViewById<TextView>(R.id.title)
      val rowRegular = view.findViewById<LinearLayout>(R.id.content)
      val feeLl = view.findViewById<LinearLayout>(R.id.feeLl)
      // The listener is attached even when no terms exist, and in that case a tap only reports to
      // analytics.
      feeLl.setOnClickListener { v: View ->
        openRegularChargeTnc(platformsResponse, this, v)
      }
      var charge: List<Charge>? = null
      var offers: List<Offer>? = null
      // Both lists stay null when regular_charge is missing, so no charge rows and no offer cards
      // are built.
      if (platformsResponse.regular_charge != null) {
        charge = platformsResponse.regular_charge.charge
        offers = platformsResponse.regular_charge.offer
      }
      // A missing regular_charge sets the payment method text to null instead of hiding the view,
      // which differs from how setTextOrHide treats fields.
      carParkFeeItem.text =
        if (platformsResponse.regular_charge == null) null else platformsResponse.regular_charge.payment_method
      if (charge != null) {
        addChargeRows(rowRegular, charge)
      }
      (binding.root as ViewGroup).addView(view)
      if (offers != null && offers.size > 0) {
        // Passing false keeps offer icons hidden on this page, while the promotion page passes
        // true.
        addOfferRows(binding.root as ViewGroup, offers, false)
      }
    }
  }

  /**
   * Adds one inflated row per charge, in list order, showing its title, rate and unit. Null fields
   * are assigned as they are and never hidden.
   */
  private fun addChargeRows(container: ViewGroup, charges: List<Charge>) {
    for (charge in charges) {
      val firstItemView =
        LayoutInflater.from(requireContext()).inflate(R.layout.v3_carpark_detail_first_item, null)
      val firstItemLeftTextView = firstItemView.findViewById<TextView>(R.id.first_item_left)
      val firstItemRightFeeTextView =
        firstItemView.findViewById<TextView>(R.id.first_item_right_fee)
      val firstItemRightHourTextView =
        firstItemView.findViewById<TextView>(R.id.first_item_right_hour)
      firstItemLeftTextView.text = charge.title
      firstItemRightFeeTextView.text = charge.rate
      firstItemRightHourTextView.text = charge.unit
      container.addView(firstItemView)
    }
  }

  /**
   * Both null and empty strings hide the view with GONE. Nothing here makes a view visible again,
   * and each row passed in is freshly inflated.
   */
  private fun setTextOrHide(textView: TextView, content: String?) {
    if (content != null && !TextUtils.isEmpty(content)) {
      textView.text = content
    }
    else {
      textView.visibility = View.GONE
    }
  }

  /**
   * Each offer gets its own card, with an optional icon, subtitle rows inside its content layout,
   * and a tap target when terms exist.
   */
  private fun addOfferRows(container: ViewGroup, offers: List<Offer>, ishowIcon: Boolean) {
    for (offer in offers) {
      val view = LayoutInflater.from(requireContext()).inflate(R.layout.v3_carpark_detail_normal, null)
      val topLl = view.findViewById<LinearLayout>(R.id.topLl)
      // Show the offer icon only when requested and the offer has one
      if (ishowIcon) {
        val ivIcon = view.findViewById<View>(R.id.icon) as ImageView
        // The icon view is made visible only once a non-empty URL is found; otherwise its
        // visibility is left untouched.
        if (offer.icon != null && !TextUtils.isEmpty(offer.icon.url)) {
          val url = offer.icon.url
          if (!TextUtils.isEmpty(url)) {
            ivIcon.visibility = View.VISIBLE
            ImageLoaderFacade.requestFor(url).into(ivIcon)
          }
        }
      }
      val offerTitleText = view.findViewById<TextView>(R.id.title)
      val offerInfoText = view.findViewById<TextView>(R.id.title_tip)
      val content = view.findViewById<LinearLayout>(R.id.content)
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
          openOfferTnc(this@V3CarParkDetailFeeFragment, offer, v)
        }
      }
      setTextOrHide(offerTitleText, offer.title)
      setTextOrHide(offerInfoText, offer.payment_method)
      container.addView(view)
    }
  }

  /**
   * Opens the copies screen only when the regular charge has a non-null first term, but the
   * analytics call runs even when nothing is opened.
   */
  private fun openRegularChargeTnc(
    detail: StationCarparkDetail, fragment: V3CarParkDetailFeeFragment, v: View,
  ) {
    if (detail.regular_charge != null && detail.regular_charge.term_and_condition != null && detail.regular_charge.term_and_condition.size > 0 && detail.regular_charge.term_and_condition[0] != null) {
      val intent = Intent(fragment.requireContext(), LSCopiesActivity::class.java)
      intent.putExtra(
        "KEY_TITLE",
        fragment.getString(R.string.mweride_promotion_detail_header)
      )
      intent.putExtra(
        "KEY_OFFER_TNC",
        detail.regular_charge.term_and_condition[0]
      )
      fragment.startActivity(intent)
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun openOfferTnc(
    fragment: V3CarParkDetailFeeFragment,
    offer: Offer, v: View,
  ) {
    val intent = Intent(fragment.requireContext(), LSCopiesActivity::class.java)
    intent.putExtra(
      "KEY_TITLE",
      fragment.getString(R.string.mweride_promotion_detail_header)
    )
    // This depends on the caller having checked that tnc has a non-null first element before
    // installing the listener.
    intent.putExtra("KEY_OFFER_TNC", offer.tnc[0])
    fragment.startActivity(intent)
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
