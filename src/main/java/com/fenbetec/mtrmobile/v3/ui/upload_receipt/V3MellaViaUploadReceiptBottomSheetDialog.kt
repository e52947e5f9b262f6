/*
 * Bottom sheet that lets the user choose a receipt image from the gallery or take a photo, and
 * passes the choice to the host V3MellaViaFormActivity with a request code that depends on the
 * "step" argument. onCreateView inflates the binding, reads the step and sets the title, wires the
 * three buttons and sets their accessibility descriptions. The click handlers live in the
 * companion object and receive the dialog explicitly. The remaining overrides report lifecycle and
 * visibility changes to the analytics helper.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.receipt.ReceiptUploadViewModel
import utilV2.AccessibilityUtils

class V3MellaViaUploadReceiptBottomSheetDialog: BottomSheetDialogFragment() {

	private lateinit var binding: V3MellaViaUploadReceiptBinding
	private lateinit var viewModel: ReceiptUploadViewModel
	/**
	 * Null until setTitleText reads the arguments. Null, or any value other than 1, is treated as
	 * the payment slip step.
	 */
	private var step: Int? = null

	companion object {
		/**
		 * Each handler reads the dialog's step and host activity at click time, so the handlers
		 * stay stateless.
		 */
		private fun onCloseClicked(dialog: V3MellaViaUploadReceiptBottomSheetDialog, v: View?) {
			dialog.dismiss()
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
		}

		private fun onUploadClicked(dialog: V3MellaViaUploadReceiptBottomSheetDialog, v: View?) {
			val parentActivity = dialog.activity
			if (parentActivity is V3MellaViaFormActivity) {
				// Step 1 (sales receipt) picks with 2002, and any other step with 2004, so the
				// host receives a different request code for each step.
				val requestCode = if (dialog.step == 1) {
					2002
				} else {
					2004
				}
				parentActivity.pickFromGallery(requestCode)
				// The sheet is dismissed only when the host is the form activity. Otherwise it
				// stays open and only the click is tracked.
				dialog.dialog!!.dismiss()
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
		}

		private fun onTakePhotoClicked(dialog: V3MellaViaUploadReceiptBottomSheetDialog, v: View?) {
			val parentActivity = dialog.activity
			if (parentActivity is V3MellaViaFormActivity) {
				// Camera codes 2001 and 2003 mirror the gallery codes 2002 and 2004, so all four
				// combinations of source and step are distinct.
				val requestCode = if (dialog.step == 1) {
					2001
				} else {
					2003
				}
				parentActivity.launchCameraIntent(requestCode)
				dialog.dialog!!.dismiss()
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
		}
	}


	private fun setUpContentDescription() {
		// getString needs an attached context, so the descriptions are skipped when the fragment
		// has no activity.
		if (activity != null) {
			AccessibilityUtils.setAccessibilityDescription(
				binding.closeButton,
				getString(R.string.ls_button_close_vi),
				AccessibilityUtils.AccessibilityRole.NORMAL,
				MTRMobileApplication.getInstance()
			)

			AccessibilityUtils.setAccessibilityDescription(
				binding.takePhotoButton,
				getString(R.string.v3_register_receipt_take_photo),
				AccessibilityUtils.AccessibilityRole.BUTTON,
				MTRMobileApplication.getInstance()
			)
			AccessibilityUtils.setAccessibilityDescription(
				binding.uploadButton,
				getString(R.string.v3_register_receipt_upload),
				AccessibilityUtils.AccessibilityRole.BUTTON,
				MTRMobileApplication.getInstance()
			)
		}
	}

	private fun setTitleText() {
		// Bundle.getInt returns 0 when the key is absent, so a missing step shows the payment slip
		// title and leads to the 2003 or 2004 codes.
		if (arguments != null) {
			step = arguments?.getInt("step")
			if (step == 1) {
				binding.titleText.setText(getString(R.string.v3_register_receipt_sales_receipt_title))
			} else {
				binding.titleText.setText(getString(R.string.v3_register_receipt_payment_slip_title))
			}

		}
	}

	private fun bindClickListeners() {
		binding.closeButton.setOnClickListener { view -> onCloseClicked(this@V3MellaViaUploadReceiptBottomSheetDialog, view) }
		binding.uploadButton.setOnClickListener { view -> onUploadClicked(this@V3MellaViaUploadReceiptBottomSheetDialog, view) }
		binding.takePhotoButton.setOnClickListener { view -> onTakePhotoClicked(this@V3MellaViaUploadReceiptBottomSheetDialog, view) }
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The sheet starts collapsed and has dragging turned off, so the user cannot drag it open
		// or closed.
		val bottomSheetDialog = BottomSheetDialog(requireActivity(), theme)
		bottomSheetDialog.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		bottomSheetDialog.behavior.setSkipCollapsed(false);
		bottomSheetDialog.behavior.setDraggable(false);
		return bottomSheetDialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = V3MellaViaUploadReceiptBinding.inflate(inflater, container, false)
		// Data binding observes LiveData against the activity's lifecycle rather than this
		// fragment's view lifecycle.
		binding.setLifecycleOwner(activity)
		// The ViewModel is scoped to the activity, so this sheet gets the same instance as the
		// host and its other fragments.
		viewModel = ViewModelProvider(requireActivity()).get(ReceiptUploadViewModel::class.java)

		setTitleText()
		bindClickListeners()
		setUpContentDescription()

		return binding.root
	}

	@SensorsDataInstrumented
	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
	}

	override fun onPause() {
		super.onPause()
		FragmentTrackHelper.trackFragmentPause(this)
	}

	@SensorsDataInstrumented
	override fun onResume() {
		super.onResume()
		FragmentTrackHelper.trackFragmentResume(this)
	}

	@SensorsDataInstrumented
	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		FragmentTrackHelper.onFragmentViewCreated(this, view, bundle)
	}

	@SensorsDataInstrumented
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
	}
}
