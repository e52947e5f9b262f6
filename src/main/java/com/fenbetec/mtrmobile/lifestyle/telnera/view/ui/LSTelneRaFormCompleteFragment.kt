/*
 * Shows the form's final summary. It reads point values and the order id from the activity-scoped
 * TelneRaViewModel, builds a title with an optional purple bonus part, and fills the description,
 * subtitle and order text from string resources. Its buttons go to the point history menu and
 * finish with RESULT_OK, open the landing terms, or close the form without setting a result. Each
 * click is also passed to SensorsDataAutoTrackHelper.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.app.Activity
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.telnera.databinding.AbstractTelneRaScreenBinding
import app.deeplink.DeepLinkHandler
import app.format.NewsFeedUtils
import app.telnera.TelneRaViewModel

class LSTelneRaFormCompleteFragment() : LSTelneRaBaseFragment()
{
    lateinit var binding: AbstractTelneRaScreenBinding
    private var viewModel: TelneRaViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_point_conversion_form_complete, container, false)

        // The view is bound and given listeners only while an activity is attached; otherwise the
        // unbound root is returned.
        if (activity != null)
        {
            viewModel = ViewModelProviders.of(requireActivity()).get(TelneRaViewModel::class.java)
            binding.viewModel = viewModel
            binding.lifecycleOwner = activity

            bindData()
            setListener()
        }
        return binding.root
    }

    private fun bindData()
    {
        // The order id comes from pointsText, the base points from pointsLabel and the bonus from
        // headerText.
        val orderId = viewModel?.pointsText?.value
        val basePoint = viewModel?.pointsLabel?.value
        val bonusPoint = viewModel?.headerText?.value

        // A null base or bonus value reaches formatNumber as the string "null", because toString
        // is called on a nullable value.
        var data = "${NewsFeedUtils.formatNumber(basePoint.toString())} ${getString(R.string.pc_points_basic)}"
        val bonus = " + ${NewsFeedUtils.formatNumber(bonusPoint.toString())} ${getString(R.string.pc_points_bonus)}"

        // Base points followed by the bonus part in purple
        val span = SpannableStringBuilder().apply {
            append(data)
            val bonusPurpleColor: Int = resources.getColor(R.color.bonus_purple)
            val colorSpan = ForegroundColorSpan(bonusPurpleColor)
            // Taken after appending the base text, so the colour covers exactly the appended bonus
            // part. With base 500 and bonus 100, only " + 100 <bonus label>" (as formatted) turns
            // purple.
            val bonusStart = length
            append(bonus)
            setSpan(colorSpan, bonusStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        var titleData: CharSequence = data
        // Only a positive bonus switches the title to the coloured text; zero or less shows only
        // the base part. The !! throws NullPointerException if headerText holds no value.
        if (bonusPoint!! > 0)
        {
            titleData = span
        }

        val description: String = String.format(getString(R.string.pc_points_unit), viewModel?.conversionRate?.value)
        binding.descriptionText.text = description
        binding.titleText.text = titleData
        val subTitle: String = String.format(getString(R.string.pc_deduct_point_from_credit_card), viewModel?.pointsAmount?.value)
        binding.subtitleText.text = subTitle
        val action: String = String.format(getString(R.string.pc_order_id), orderId)
        binding.actionText.text = action
    }

    private fun setListener()
    {
        val fragment = this

        // Opens the point history menu first, then finishes the host with RESULT_OK.
        binding.footerButton.setFooterButtonOnClickListener {
            DeepLinkHandler.instance.goToMenu(activity, ShortcutMenuManager.MenuItemType.POINT_HISTORY)
            fragment.finishWithResult()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.appBar.setOnInfoButtonClickListener {
            val activity = formActivity
            activity?.openLandingTnc()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
        binding.appBar.closeButton.setOnClickListener {
            val activity = formActivity
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun finishWithResult()
    {
        formActivity?.setResult(Activity.RESULT_OK)
        formActivity?.finish()
    }
}
