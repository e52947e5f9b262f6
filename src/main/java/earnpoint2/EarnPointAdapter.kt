/*
 * A RecyclerView adapter that shows each earn-point function entry as either a button row or a
 * member QR-code row, chosen by the entry's functionName. setFunctions stores the list, measures
 * the tallest title among available entries and triggers a full rebind. onBindViewHolder then
 * fills each row from string and drawable lookups keyed by the same name and attaches a click
 * handler for that type. A QR click opens a dialog that brightens the window until dismissal
 * restores the captured system brightness. A kiosk click first refreshes member data when the
 * member number is empty, while a self-earn click forwards to the onboarding activity's navigator.
 */
package earnpoint2

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.tools.AppUtils
import app.common.time.ViewBindings
import viewutils.ViewUtils
import utilV2.AccessibilityUtils

class EarnPointAdapter : RecyclerView.Adapter<EarnPointAdapter.FunctionViewHolder>() {
    /**
     * Tallest measured title height among available entries, written by setFunctions.
     */
    private var maxButtonHeight = 0
    /**
     * Applied to title views while measuring and binding; binding applies it only when it is above
     * zero.
     */
    private var minLines = 0
    /**
     * Stays null until setFunctions runs; getItemCount, getItemViewType and onBindViewHolder
     * dereference it with !!, so the list must be set before the RecyclerView queries the adapter.
     */
    private var functions: List<LSCMSEarnPointShoppingDescriptionResponse.EarnPointFunction?>? = null

    /**
     * Used only by showMemberNumber, which does nothing while this is null.
     */
    private var memberNumber: String? = null
    /**
     * -1 means not yet captured. The first applyScreenBrightness call stores the system value
     * here, so later restores reuse the level from before the first brightening.
     */
    private var originalBrightness = -1
    private var earnPointUrl = "exampleapp://earn_point_location"

    fun setFunctions(
        functions: List<LSCMSEarnPointShoppingDescriptionResponse.EarnPointFunction?>,
        parentView: ViewGroup
    ) {
        this.functions = functions
        // Null entries throw here. Unavailable entries are still stored and bound, but they do not
        // count toward the height.
        val filteredFunctions =
            functions.filter { description -> description!!.available }
        // With two or more available entries each button gets half the screen, e.g. 1080 px with 3
        // entries gives 540; with zero or one entry it gets the full 1080.
        val width =
            if (filteredFunctions.size > 1) this.screenWidth / 2 else this.screenWidth

        var maxHeight = 0
        val self: EarnPointAdapter = this
        // An empty filtered list leaves maxHeight at 0. QR entries are measured with the QR
        // layout, so their height reflects that layout's title styling.
        for (description in filteredFunctions) {
            val context = parentView.context
            val height: Int =
                self.measureButtonHeight(
                    context,
                    self.getFunctionTitle(
                        context,
                        description!!.functionName
                    ),
                    width,
                    description.functionName == QR_CODE_TYPE
                )
            if (maxHeight < height) {
                maxHeight = height
            }
        }
        self.maxButtonHeight = maxHeight

        // The whole list is rebound because view types and the title height may both have changed.
        notifyDataSetChanged()
    }

    // Measures the title height the button would need at the given width.
    fun measureButtonHeight(
        context: Context?,
        text: String,
        deviceWidth: Int,
        isQRCode: Boolean
    ): Int {
        // Picks the same kind of layout the row will use, so the measured title matches what is
        // displayed.
        val layoutId =
            if (isQRCode) R.layout.item_self_earn_button_qrcode else R.layout.item_self_earn_button_row
        // Inflated with no parent only to measure, then discarded.
        val v = LayoutInflater.from(context).inflate(layoutId, null)
        val holder: EarnPointShoppingAdapter.SectionViewHolder =
            EarnPointShoppingAdapter.SectionViewHolder(v)
        // The layout must contain the title view or the !! throws.
        val titleView: TextView = holder.titleView!!
        titleView.setMinLines(minLines)
        titleView.setText(
            AppUtils.fromHtml(text),
            TextView.BufferType.SPANNABLE
        )
        // AT_MOST lets the text wrap within the given width, and UNSPECIFIED height lets it grow
        // to all its lines. The measured height therefore grows with the number of wrapped lines.
        titleView.measure(
            View.MeasureSpec.makeMeasureSpec(
                deviceWidth,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return titleView.getMeasuredHeight()
    }


    /**
     * Reads the full device display width in pixels from system resources, independent of the
     * parent view's size.
     */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels


    fun applyScreenBrightness(context: Context, isFullBright: Boolean) {
        if (originalBrightness == -1) {
            originalBrightness = getScreenBrightness(context)
        }
        // The context must be an Activity, or the cast throws.
        val window = (context as Activity).window
        val layoutParams = window.attributes
        if (isFullBright) {
            layoutParams.screenBrightness = 1f
        } else {
            // System brightness is 0..255, window brightness is 0..1
            layoutParams.screenBrightness = originalBrightness / 255f
        }
        // The attributes are assigned back so the window applies the new brightness.
        window.attributes = layoutParams
    }


    private fun getScreenBrightness(context: Context): Int {
        val systemResolver: ContentResolver = context.getContentResolver()
        // Falls back to DEFAULT_BRIGHTNESS (125) when the setting is absent. For example, a stored
        // 128 later restores to 128/255 ≈ 0.50.
        return Settings.System.getInt(systemResolver, Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        // The parent's context must be a LifecycleOwner; holders keep it for observing member data
        // in onRedeemClick.
        val owner = parent.context as LifecycleOwner
        if (viewType == QR_VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_self_earn_button_qrcode_row, null)
            return QrCodeViewHolder(view, owner)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_self_earn_button_row, null)
            return FunctionViewHolder(view, owner)
        }
    }

    /**
     * Rows whose name is qr_code get the QR view type and every other name gets the button type;
     * null entries throw.
     */
    override fun getItemViewType(position: Int): Int {
        val function = functions!![position]
        return if (function!!.functionName == QR_CODE_TYPE) QR_VIEW_TYPE else BUTTON_VIEW_TYPE
    }

    fun setMemberNumber(memberNumber: String?) {
        this.memberNumber = memberNumber
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        // Makes links inside the QR row's HTML description clickable.
        if (getItemViewType(position) == QR_VIEW_TYPE) {
            holder.desc?.setMovementMethod(LinkMovementMethod.getInstance())
        }
        val function = functions!![position]
        val functionName = function!!.functionName
        val title = getFunctionTitle(context, functionName)
        val desc = getFunctionDescription(holder.itemView.context, functionName)
        holder.title?.setText(AppUtils.fromHtml(title))
        holder.desc?.setText(AppUtils.fromHtml(desc))
        // The title gets the location click only when its text begins with earnPointUrl and a
        // current activity exists that is not finishing.
        if (title.startsWith(earnPointUrl) && MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity()
                .isFinishing
        ) {
            if (holder.title != null) {
                ViewUtils.setOnClick(
                    holder.title!!,
                    { v: View -> this.openEarnPointLocation(holder, this, v) })
            }
        }
        // QR rows draw the repository's member number as a QR code and as text. Other rows get a
        // type drawable, which is null for unknown names and clears the image.
        if (holder is QrCodeViewHolder) {
            ViewBindings.showQrCodeWithMargin(
                holder.image,
                MemberRepository.getMemberNo(),
                true
            )
            holder.memberIdView?.text = MemberRepository.getMemberNo()
        } else {
            holder.image?.setImageDrawable(getFunctionDrawable(holder.itemView.context, functionName))
        }
        if (minLines > 0) {
            holder.title?.setMinLines(minLines)
        }
        // Click behaviour is chosen by name, independent of the view type.
        bindClickListener(holder, functionName)
    }

    /**
     * Every name other than self_earn and redemption_kiosk, qr_code included, maps to the member's
     * full name, or to an empty string when no member is loaded.
     */
    fun getFunctionTitle(context: Context, type: String): String {
        return if (SELF_EARN_TYPE == type) {
            context.getString(R.string.ls_self_earn_function_self_earn)
        } else if (KIOSK_TYPE == type) {
            context.getString(R.string.ls_self_earn_function_kiosk)
        } else {
            if (MemberRepository.getMember() != null) MemberRepository.getMember().fullName else ""
        }
    }


    fun getFunctionDrawable(context: Context, type: String): Drawable? {
        return if (SELF_EARN_TYPE == type) {
            context.getDrawable(R.drawable.self_earn_earn)
        } else if (KIOSK_TYPE == type) {
            context.getDrawable(R.drawable.self_earn_redemption)
        } else {
            null
        }
    }

    /**
     * Every name other than self_earn and redemption_kiosk falls through to the QR description
     * string.
     */
    fun getFunctionDescription(context: Context, type: String): String {
        return if (SELF_EARN_TYPE == type) {
            context.getString(R.string.e1_self_earn_desc)
        } else if (KIOSK_TYPE == type) {
            context.getString(R.string.e1_self_earn_kiosk_desc)
        } else {
            context.getString(R.string.ls_self_earn_function_qrcode)
        }
    }

    /**
     * Names matching none of the three constants get no listener here, and a missing
     * button_wrapper view is skipped.
     */
    fun bindClickListener(holder: FunctionViewHolder, type: String) {
        if (SELF_EARN_TYPE == type) {
            if (holder.buttonWrapper != null) {
                ViewUtils.setOnClick(
                    holder.buttonWrapper!!,
                    { v: View -> this.openOnboard(holder, v) })
            }
        } else if (QR_CODE_TYPE == type) {
            if (holder.buttonWrapper != null) {
                ViewUtils.setOnClick(
                    holder.buttonWrapper!!,
                    { v: View -> this.onQrCodeClick(this, holder, v) })
            }
        } else if (KIOSK_TYPE == type) {
            if (holder.buttonWrapper != null) {
                ViewUtils.setOnClick(
                    holder.buttonWrapper!!,
                    { v: View -> this.onRedeemClick(holder, this, v) })
            }
        }
    }

    /**
     * Callers pass this as self, so the dialog is shown by this adapter.
     */
    private fun onQrCodeClick(
        self: EarnPointAdapter,
        holder: FunctionViewHolder, v: View?
    ) {
        self.showQrDialog(holder)
    }

    /**
     * Builds the dialog from the repository's member data, raises the brightness, then shows the
     * dialog; the dismiss listener undoes the brightening.
     */
    fun showQrDialog(holder: FunctionViewHolder) {
        val dialogView: View = View.inflate(
            holder.itemView.context,
            R.layout.dialog_image_layout,
            null
        )
        val title = dialogView.findViewById<TextView>(com.parse.R.id.title)
        title.setText(holder.itemView.context.getString(R.string.ls_earn_point_scan_mtr_code))
        val image = dialogView.findViewById<ImageView>(com.airbnb.lottie.R.id.image)
        ViewBindings.showQrCodeWithMargin(image, MemberRepository.getMemberNo(), true)
        val memberName = dialogView.findViewById<TextView>(R.id.member_name)
        memberName.text =
            if (MemberRepository.getMember() != null) MemberRepository.getMember().fullName else ""
        val memberId = dialogView.findViewById<TextView>(R.id.description)
        memberId.text = MemberRepository.getMemberNo()
        val dialog = AlertDialog.Builder(holder.itemView.context)
            .setView(dialogView).create()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val backBtn = dialogView.findViewById<ImageView>(R.id.btn_back)
        ViewUtils.setOnClick(backBtn, { view: View -> this.closeDialog(dialog, view) })
        // The listener runs on any dismissal, whether from the back button, an outside tap or the
        // back key, so brightness is restored on every path.
        dialog.setOnDismissListener(
            DialogInterface.OnDismissListener { di: DialogInterface ->
                this@EarnPointAdapter.onQrDialogDismissed(
                    this,
                    dialogView,
                    di
                )
            })
        // Brightness is raised before show so the code is scannable from the first frame.
        applyScreenBrightness(dialogView.context, true)
        dialog.show()
    }

    private fun closeDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onQrDialogDismissed(
        self: EarnPointAdapter, dialogView: View,
        di: DialogInterface?
    ) {
        self.applyScreenBrightness(dialogView.context, false)
    }

    private fun onRedeemClick(
        holder: FunctionViewHolder, self: EarnPointAdapter,
        v: View
    ) {
        // An empty member number forces a refresh and shows a wait dialog until the member header
        // resolves; otherwise the member scheme opens at once.
        if (MemberRepository.getMemberNo().isEmpty()) {
            MemberRepository.getInstance().refreshMember(true)
            val waitDialog: ProgressDialog = ProgressDialog(holder.title?.context)
            waitDialog.show()
            // The observer is tied to the holder's lifecycle owner and is skipped when there is
            // none.
            if (holder.lifecycleOwner != null) {
                val memberHeader = CrmApi.getInstance().memberHeader
                memberHeader.observe(
                    holder.lifecycleOwner!!,
                    object : Observer<Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>> {
                        override fun onChanged(resource: Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>) {
                            this@EarnPointAdapter.onMemberLoaded(
                                waitDialog,
                                self,
                                holder,
                                resource
                            )
                            // The observer removes itself after SUCCESS or ERROR, so later
                            // emissions of the shared LiveData do not repeat the handling.
                            if (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR) {
                                memberHeader.removeObserver(this)
                            }
                        }
                    }
                )
            }
        } else {
            self.showMemberNumber(holder)
        }
    }

    private fun onMemberLoaded(
        waitDialog: ProgressDialog,
        self: EarnPointAdapter, holder: FunctionViewHolder,
        resource: Resource2<LSCRMEncryptedResponse<LSCRMMemberHeaderResponse>>
    ) {
        // Loading results leave the wait dialog up; only SUCCESS or ERROR dismiss it.
        if (resource.status == Resource2.Status.SUCCESS) {
            waitDialog.dismiss()
            // This opens with the adapter's memberNumber field, set through setMemberNumber, not
            // the refreshed repository value.
            self.showMemberNumber(holder)
        }
        if (resource.status == Resource2.Status.ERROR) {
            waitDialog.dismiss()
            if (holder.title != null) {
                // The error alert needs a title view for its context and is skipped without one.
                AlertDialog.Builder(
                    holder.title!!.context
                )
                    .setMessage(R.string.general_error_msg)
                    .setPositiveButton("OK") { di: DialogInterface, i: Int -> this.dismissErrorDialog(di, i) }
                    .show()
            }
        }
    }

    private fun showMemberNumber(holder: FunctionViewHolder) {
        if (memberNumber != null) {
            DeepLinkHandler.getInstance().openStudentScheme(holder.itemView.context, memberNumber)
        }
    }

    private fun dismissErrorDialog(di: DialogInterface, whichButton: Int) {
        di.dismiss()
    }

    private fun openEarnPointLocation(
        holder: FunctionViewHolder, self: EarnPointAdapter,
        v: View?
    ) {
        // Opens the location deep link only when AccessibilityUtils reports accessibility enabled
        // for the current activity; otherwise the click does nothing.
        if (AccessibilityUtils.isAccessibilityEnabled(MTRMobileApplication.getCurrentActivity())) {
            DeepLinkHandler.getInstance().handleDeepLink(
                holder.itemView.context as Activity,
                Uri.parse(self.earnPointUrl)
            )
        }
    }

    private fun openOnboard(holder: FunctionViewHolder, v: View) {
        // When the host is not LSEarnPointOnboardActivity, the click does nothing.
        if (holder.itemView.context is LSEarnPointOnboardActivity) {
            (holder.itemView.context as LSEarnPointOnboardActivity).navigator.onMellaViaClick()
        }
    }

    override fun getItemCount(): Int {
        return functions!!.size
    }

    /**
     * The view lookups return null when a layout lacks an id, so callers null-check each field
     * before use.
     */
    open class FunctionViewHolder(itemView: View, private val owner: LifecycleOwner) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView?
        var lifecycleOwner: LifecycleOwner?
        var desc: TextView?
        var image: ImageView?
        var buttonWrapper: ViewGroup?


        init {
            this.title = itemView.findViewById(com.parse.R.id.title)
            this.desc =
                itemView.findViewById(R.id.desc)
            this.image =
                itemView.findViewById(com.airbnb.lottie.R.id.image)
            this.buttonWrapper =
                itemView.findViewById(R.id.button_wrapper)
            this.lifecycleOwner = owner
        }
    }

    /**
     * Repeats the base lookups and adds the member id text view found only in the QR row layout.
     */
    class QrCodeViewHolder(itemView: View, private val itemOwner: LifecycleOwner) :
        FunctionViewHolder(itemView, itemOwner) {
        var memberIdView: TextView?


        init {
            title = itemView.findViewById(com.parse.R.id.title)
            desc = itemView.findViewById(R.id.desc)
            image = itemView.findViewById(com.airbnb.lottie.R.id.image)
            buttonWrapper = itemView.findViewById(R.id.button_wrapper)
            memberIdView =
                itemView.findViewById(R.id.tv_member_id)
            lifecycleOwner = itemOwner
        }
    }

    /**
     * The string constants are matched against each entry's functionName. The two integers are the
     * view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val SELF_EARN_TYPE = "self_earn"
        private const val KIOSK_TYPE = "redemption_kiosk"
        private const val QR_CODE_TYPE = "qr_code"
        private const val DEFAULT_BRIGHTNESS = 125
        private var BUTTON_VIEW_TYPE = 0
        private var QR_VIEW_TYPE = 1

    }
}
