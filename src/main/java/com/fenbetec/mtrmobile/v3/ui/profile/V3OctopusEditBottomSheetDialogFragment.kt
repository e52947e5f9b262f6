/*
 * Shows a bottom sheet with two ways to link an Octopus card and runs whichever the user picks.
 * Tapping a card sets useAppLink and restyles the sheet through updateViewMode, and the Next
 * button reads that flag in onNextStepClick. The app path shows a terms dialog whose
 * OctopusActionListener either records a decline or starts a PKCE OAuth request in a browser. The
 * service-point path checks for a revoked mobile session and then opens the QR scanner. The OAuth
 * verifier is saved in default SharedPreferences before the browser opens, and onActivityResult
 * takes the returned code and passes it to the host activity.
 */
package com.fenbetec.mtrmobile.v3.ui.profile

import app.analytics2.AnalyticsEvent
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.ui.scanQR.V3ScanQrCodeActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding3.OctopusEditFragmentBinding
import app.deeplink.DeepLinkHandler
import ui.dialog.CommonDialog
import org.apache.commons.codec.binary.Base64
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole
import utilV2.AppLogger
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Bottom sheet for choosing how to link an Octopus card: via the Octopus app or at a service point (DSK).
 */
class V3OctopusEditBottomSheetDialogFragment : BottomSheetDialogFragment() {
  private val tag = V3OctopusEditBottomSheetDialogFragment::class.java.simpleName
  private lateinit var binding: OctopusEditFragmentBinding
  /**
   * Terms HTML taken from the arguments; when it is null or empty, the app-link dialog shows an
   * empty message.
   */
  private var tncHtml: String? = null
  /**
   * Becomes null when the fragment has no arguments; it stays true when arguments exist without
   * the key.
   */
  private var isEdit: Boolean? = true
  /**
   * Starts true, so Next follows the app path even before any card is tapped, while the buttons
   * and strokes keep their layout defaults until updateViewMode first runs.
   */
  private var useAppLink = true

  /**
   * Argument keys that callers use to build the bundle this fragment reads in onCreateView.
   */
  companion object {
    private val tncExtraKey = "OCTOPUS_TNC"
    private val isEditExtraKey = "OCTOPUS_IS_EDIT"
    /**
     * Request code for the browser launch; onActivityResult ignores results that carry any other
     * code.
     */
    private val octopusRequestCode = 100

    fun getIsEditKey(): String {
      return isEditExtraKey
    }

    fun getTncKey(): String {
      return tncExtraKey
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireActivity(), theme)
    dialog.behavior.setState(4)
    dialog.behavior.setSkipCollapsed(false)
    // Dragging is disabled, so the sheet closes only through the close button, the
    // confirm-and-link result, or the dialog's own dismissal.
    dialog.behavior.setDraggable(false)
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val activity = activity
    binding = OctopusEditFragmentBinding.inflate(inflater, container, false)
    // Bound to the activity rather than the fragment's view lifecycle, so bound observers live as
    // long as the host activity.
    binding.lifecycleOwner = activity
    // Arguments are read here, not in onCreate, so the header and accessibility setup called just
    // below see the values.
    tncHtml = arguments?.getString(tncExtraKey)
    isEdit = arguments?.getBoolean(isEditExtraKey, true)
    updateHeaderText()
    setUpClickListeners()
    setUpContentDescription()

    return binding.root
  }

  private fun updateHeaderText() {
    if (isEdit == true) {
      binding.titleView.text = getString(R.string.v3_pro_octopus_select_way_link)
    } else {
      binding.titleView.text = getString(R.string.v3_pro_octopus_select_way_link)
    }
  }

  private fun setUpClickListeners() {
    binding.closeButton.setOnClickListener { view: View? ->
      // Perform click functionality
      dismiss()

      // Log the click event to SensorsData
      val activityView: View? = view
      SensorsDataAutoTrackHelper.trackViewOnClick(activityView)
    }
    // The location link opens the service-point menu directly, whatever option is currently
    // selected.
    binding.servicePointDescView.setOnClickListener { view: View? ->
      // Perform click functionality
      val deepLink = DeepLinkHandler.getInstance()
      deepLink.goToMenu(requireActivity(), MenuItemType.V3_LOCATION_DSK)

      // Log the click event to SensorsData
      val activityView: View? = view
      SensorsDataAutoTrackHelper.trackViewOnClick(activityView)
    }
    // Each card tap only changes the selection; the actual linking starts from the Next button.
    binding.octopusAppLayout.setOnClickListener { view: View? ->
      // Perform click functionality
      useAppLink = true
      updateViewMode()

      // Log the click event to SensorsData
      val activityView: View? = view
      SensorsDataAutoTrackHelper.trackViewOnClick(activityView)
    }
    binding.servicePointLayout.setOnClickListener { view: View? ->
      // Perform click functionality
      useAppLink = false
      updateViewMode()

      // Log the click event to SensorsData
      val activityView: View? = view
      SensorsDataAutoTrackHelper.trackViewOnClick(activityView)
    }
    binding.nextButton.setFooterButtonOnClickListener { view: View? ->
      // Perform click functionality
      onNextStepClick()

      // Log the click event to SensorsData
      val activityView: View? = view
      SensorsDataAutoTrackHelper.trackViewOnClick(activityView)
    }
  }

  /**
   * Runs only while attached to an activity, because it resolves strings and passes the
   * application instance to AccessibilityUtils.
   */
  private fun setUpContentDescription() {
    if (activity != null) {
      if (!isEdit!!) {
        AccessibilityUtils.applyRole(
          binding.titleView,
          getString(R.string.v3_pro_octopus_select_way_link),
          AccessibilityRole.HEADING,
          MTRMobileApplication.getInstance()
        )
      } else {
        AccessibilityUtils.applyRole(
          binding.titleView,
          getString(R.string.v3_pro_octopus_select_way_link),
          AccessibilityRole.HEADING,
          MTRMobileApplication.getInstance()
        )
      }
      AccessibilityUtils.applyRole(
        binding.closeButton,
        getString(R.string.ls_button_close_vi),
        AccessibilityRole.NORMAL,
        MTRMobileApplication.getInstance()
      )
      AccessibilityUtils.applyRole(
        binding.servicePointTitle,
        getString(R.string.v3_pro_edit_octopus_service_point_title),
        AccessibilityRole.BUTTON,
        MTRMobileApplication.getInstance()
      )
      AccessibilityUtils.applyRole(
        binding.servicePointDescView,
        getString(R.string.v3_pro_edit_octopus_service_point_location),
        AccessibilityRole.BUTTON,
        MTRMobileApplication.getInstance()
      )
      AccessibilityUtils.applyRole(
        binding.octopusAppTitle,
        getString(R.string.v3_pro_edit_octopus_octopus_app_title),
        AccessibilityRole.BUTTON,
        MTRMobileApplication.getInstance()
      )
      AccessibilityUtils.applyRole(
        binding.nextButton,
        getString(R.string.v3_pro_edit_octopus_next_step),
        AccessibilityRole.BUTTON,
        MTRMobileApplication.getInstance()
      )
    }
  }

  /**
   * Shows only the link button for the chosen option and outlines only the chosen card.
   */
  private fun updateViewMode() {
    val density = resources.displayMetrics.density

    if (useAppLink) {
      binding.linkOctopusAppButton.visibility = View.VISIBLE
      binding.linkServicePointButton.visibility = View.GONE
      // Stroke widths are in pixels, so dp values are scaled by density; at density 3.0 the
      // selected card gets a 3px stroke and the other gets 0.
      binding.servicePointLayout.setStrokeWidth(0 * density)
      binding.octopusAppLayout.setStrokeWidth(1 * density)
    } else {
      binding.linkOctopusAppButton.visibility = View.GONE
      binding.linkServicePointButton.visibility = View.VISIBLE
      binding.servicePointLayout.setStrokeWidth(1 * density)
      binding.octopusAppLayout.setStrokeWidth(0 * density)
    }
  }

  /**
   * Both branches fill the same analytics keys and differ only in linkOption, App or DSK;
   * linkProceed and linkStatus stay null at this stage.
   */
  private fun onNextStepClick() {
    if (useAppLink) {
      val properties = HockeyAppLogManager.getInstance().buildProperties()
      properties["trigger"] = "LinkNowButton"
      properties["source"] = "OctopusLinkUpPage"
      properties["linkOption"] = "App"
      properties["linkProceed"] = null
      // The flag comes from isNfcReaderInstalled and is written as the string 1 or 0; a null or
      // false result gives 0.
      properties["octopusAppInstalled"] =
        if (MTRMobileApplication.getInstance()
            .isNfcReaderInstalled() == true
        ) "1" else "0"
      properties["linkStatus"] = null
      HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
      val analyticsMapKiosk: MutableMap<String, String> = HashMap()
      analyticsMapKiosk["LinkOption"] = "App"
      UserTracker.getInstance()
        .logEvent("Personal Settings > Octopus Page > Link Now", analyticsMapKiosk)
      val builder = CommonDialog.Builder(requireActivity())
      builder.setTitle(getString(R.string.v3_pro_edit_octopus_octopus_app_title))
      builder.setMessage(
        if (!TextUtils.isEmpty(tncHtml)) {
          // Terms and conditions for linking via the Octopus app
          Html.fromHtml(tncHtml)
        } else ""
      )
      builder.setConfirmText(getString(R.string.pro_octopus_octopus_app_tnc_button))
      builder.setCancelText(getString(R.string.Button_Cancel))
      // Touching outside the dialog does not cancel it, so the listener always gets an explicit
      // button action.
      builder.setCanceledOnTouchOutside2(false)
      builder.setOnActionListener(OctopusActionListener(this))
      builder.build()
        .show()
    } else {
      val properties = HockeyAppLogManager.getInstance().buildProperties()
      properties["trigger"] = "LinkNowButton"
      properties["source"] = "OctopusLinkUpPage"
      properties["linkOption"] = "DSK"
      properties["linkProceed"] = null
      properties["octopusAppInstalled"] =
        if (MTRMobileApplication.getInstance()
            .isNfcReaderInstalled() == true
        ) "1" else "0"
      properties["linkStatus"] = null
      HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
      val analyticsMap: MutableMap<String, String> = HashMap()
      analyticsMap["LinkOption"] = "DSK"
      UserTracker.getInstance()
        .logEvent("Personal Settings > Octopus Page > Link Now", analyticsMap)
      // A revoked mobile session shows the shared error dialog and stops before the scanner opens.
      if (LsSessionManager.isMobileRevoked()) {
        ApiErrorDialogs.showError(
          requireActivity(), Resource2.error<Any>(
            ApiErrorDialogs.MobileRevokedException()
          )
        )
        return
      }
      openQrScanner()
    }
  }

  /**
   * The kiosk extra tells V3ScanQrCodeActivity that the scan is for the service-point link flow.
   */
  private fun openQrScanner() {
    val intent = Intent(requireActivity(), V3ScanQrCodeActivity::class.java)
    intent.putExtra(
      V3ScanQrCodeActivity.kioskExtraKey,
      true
    )
    startActivity(intent)
  }

  // ================================================================================
  // OCTOPUS LINK OPERATION
  // ================================================================================
  private fun trackLinkUpDeclined() {
    // Called when the terms dialog ends with any action other than Confirm, so linkProceed is
    // recorded as 0.
    val properties = HockeyAppLogManager.getInstance().buildProperties()
    properties["trigger"] = "ProceedButton"
    properties["source"] = "LinkNowButton"
    properties["linkOption"] = "App"
    properties["linkProceed"] = "0"
    properties["octopusAppInstalled"] =
      if (MTRMobileApplication.getInstance()
          .isNfcReaderInstalled() == true
      ) "1" else "0"
    properties["linkStatus"] = null
    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
  }

  /**
   * Records the proceed event with linkProceed 1, then builds a PKCE authorization request and
   * sends it to a browser.
   */
  private fun startOctopusOAuth() {
    val properties = HockeyAppLogManager.getInstance().buildProperties()
    properties["trigger"] = "ProceedButton"
    properties["source"] = "LinkNowButton"
    properties["linkOption"] = "App"
    properties["linkProceed"] = "1"
    properties["octopusAppInstalled"] =
      if (MTRMobileApplication.getInstance()
          .isNfcReaderInstalled() == true
      ) "1" else "0"
    properties["linkStatus"] = null
    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
    UserTracker.getInstance()
      .logEvent("Personal Settings > Octopus Page > Link Now > Proceed", null)

    try {
      // 32 random bytes become a URL-safe Base64 verifier of 43 characters, since unpadded
      // encoding of 32 bytes needs ceil(32*4/3) characters.
      val random = SecureRandom()
      val bytes = ByteArray(32)
      random.nextBytes(bytes)
      val codeVerifier = Base64.encodeBase64URLSafeString(bytes)
      // Removes any CR or LF characters so the stored verifier is exactly the string that gets
      // hashed below.
      val codeVerifierReplacedChar = codeVerifier.replace("\r|\n".toRegex(), "")
      //Save the verifier for the next step
      val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().applicationContext)
      val editor: SharedPreferences.Editor = prefs.edit()
      editor.putString(
        V3EditOctopusFormFragment.getVerifyCodeKey(),
        codeVerifierReplacedChar
      )
      // commit writes synchronously, so the verifier is stored before the app hands control to the
      // browser.
      editor.commit()
      val octopusScheme = "exampleapp://octopus_register/?case=update"
      val authRequest = "https://app.octopus.com.hk/oauth/authRequest?"

      //build S256 challenge code
      val charset: Charset = Charset.forName("US-ASCII")
      // S256 challenge: SHA-256 of the ASCII verifier gives a 32-byte digest, encoded as an
      // unpadded URL-safe 43-character string.
      val bytesNewString: ByteArray = codeVerifierReplacedChar.toByteArray(charset)
      val md = MessageDigest.getInstance("SHA-256")
      md.update(bytesNewString, 0, bytesNewString.size)
      val digest = md.digest()
      val challenge = Base64.encodeBase64URLSafeString(digest)

      //return_scope
      val scope = "card_id"
      // URLEncoder turns spaces into plus signs, so they are rewritten as %20; card_id has no
      // spaces and comes through unchanged.
      val mScope = "&scope=" + URLEncoder.encode(scope, "utf-8").replace("\\+".toRegex(), "%20")
      var parms: String =
        "client_id=YOUR_CLIENT_ID" + mScope + "&redirect_uri=" + URLEncoder.encode(octopusScheme, "utf-8")
      // The challenge needs no further encoding because URL-safe Base64 uses only letters, digits,
      // dash and underscore.
      parms = "$parms&code_challenge=$challenge"
      val url = "$authRequest$parms"
      val browserIntent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
      // The browser result comes back through onActivityResult with this request code.
      startActivityForResult(browserIntent, octopusRequestCode)
    } catch (e: Exception) {
      // Any exception in the block, whether from the digest, the encoding or the launch, logs the
      // same fixed message, and no browser opens.
      AppLogger.logErrorMessage("Exception： ", "UnsupportedEncodingException")
    }
  }

  /**
   * Copies only the named parameters that are present; for example keys {code, case} on ?code=abc
   * gives {code=abc}.
   */
  private fun parseQueryParams(keys: Set<String>, uri: Uri): HashMap<String, String> {
    val result = HashMap<String, String>()
    keys.forEach {
      val attr = uri.getQueryParameter(it)
      if (attr != null) {
        result[it] = attr
      }
    }
    return result
  }

  /**
   * Holds the fragment so that the terms dialog's buttons can reach its private OAuth and tracking
   * methods.
   */
  private class OctopusActionListener : CommonDialog.ActionListener {
    private val fragment: V3OctopusEditBottomSheetDialogFragment

    constructor(fragment: V3OctopusEditBottomSheetDialogFragment) {
      this.fragment = fragment
    }

    override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
      // The dialog is dismissed before either branch runs, so it is closed before the browser
      // opens.
      dialog.dismiss()
      when (action) {
        CommonDialog.ButtonAction.Confirm -> fragment.startOctopusOAuth()
        else -> fragment.trackLinkUpDeclined()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Needs both a result Intent and a data URI; a result with no URI leaves the sheet open.
    if (requestCode == octopusRequestCode && data != null && data.data != null) {
      val uri = data.data
      val keys =
        uri?.queryParameterNames ?: emptySet<String>()
      if (uri != null) {
        val retParams = parseQueryParams(keys, uri)
        // Accepts only results with case=update and a non-empty code; for example
        // ?case=update&code=xyz links with xyz, while ?case=update&code= does nothing.
        if (retParams["code"] != null && retParams["case"] == "update") {
          val code =
            if (retParams["code"] != null && retParams["code"] != "") retParams["code"].toString() else ""
          if (!TextUtils.isEmpty(code)) {
            if (activity is V3ProfileOctopusCardActivity) {
              (activity as V3ProfileOctopusCardActivity).linkOctopusCard(code)
            }
            // Dismisses once a code is present, even when the host is not
            // V3ProfileOctopusCardActivity and no linking was done.
            dismiss()
          }
        }
      }
    }
  }

  //============================================================================================

  override fun onHiddenChanged(hidden: Boolean) {
    // Each lifecycle override calls super first and then reports the same event to
    // FragmentTrackHelper for page tracking.
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }
}
