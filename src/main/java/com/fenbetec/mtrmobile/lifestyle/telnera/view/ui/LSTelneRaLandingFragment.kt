/*
 * Shows the conversion landing page, with its disclaimer and terms links, and launches
 * LSTelneRaFormActivity from the footer button. The view model is scoped to this fragment, and the
 * info button reads the terms deep link from its conversionLiveData. The form's result decides
 * what comes next. RESULT_OK opens MenuActivity, and RESULT_CANCELED swaps a fresh landing
 * fragment into frameContainer.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.telnera.databinding.TelneRaFormBindingBase
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.deeplink.DeepLinkHandler
import app.telnera.CitibankConversionViewModel

class LSTelneRaLandingFragment : LifeStyleBaseFragment() {
    private var viewModel: CitibankConversionViewModel? = null
    lateinit var binding: TelneRaFormBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = activity
        // Fragment-scoped, so this view model is separate from the activity-scoped one the form
        // screens share.
        viewModel = ViewModelProviders.of(this).get(CitibankConversionViewModel::class.java)
        viewModel?.activity = activity
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_point_conversion_landing,
            container,
            false
        );
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The footer button is always enabled here, since landing has nothing to validate.
        binding.footerView.setFooterButtonEnabled(true)
        binding.disclaimerView.contentText.setMovementMethod(LSLinkMovementMethod.getInstance())
        binding.termsText.setMovementMethod(LSLinkMovementMethod.getInstance())

        setListener()
        return binding.getRoot();
    }


    private fun handleFormResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored.
        if (result.resultCode === Activity.RESULT_OK) {
            startActivity(
                Intent(
                    requireActivity(),
                    MenuActivity::class.java
                )
            )
        } else if (result.resultCode === Activity.RESULT_CANCELED) {
            // back to point conversion page
            val frg = LSTelneRaLandingFragment()
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frameContainer, frg)
            transaction.commit()
        }
    }

    private fun setListener() {
        val activity = activity
        // Registration runs during onCreateView, before the fragment is started, which the
        // Activity Result API requires. The launcher is captured by the click listener below.
        val formResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback<ActivityResult> { result ->
                    handleFormResult(
                        result
                    )
                })

        binding.footerView.setFooterButtonOnClickListener { v ->
            openFormActivity(
                formResultLauncher,
                v
            )
        }


        binding.headerView.setOnInfoButtonClickListener { v -> onTncClick(v) }




    }

    private fun openFormActivity(launcher: ActivityResultLauncher<Intent>, view: View) {
        // The intent carries no extras, so the form activity starts with no data from this screen.
        val intent = Intent(activity, LSTelneRaFormActivity::class.java)
        launcher.launch(intent)
    }



    private fun onTncClick(view: View) {
        val response: LSCMSCitibankConversionResponse.LSCMSCitibankConversion? =
            viewModel?.conversionLiveData?.value
        // This is null if the conversion data has not loaded yet, and the null value is still
        // passed to openLink.
        val tncDeeplink = response?.landingTncConfig
        DeepLinkHandler.getInstance().openLink(activity, tncDeeplink)
    }
}
