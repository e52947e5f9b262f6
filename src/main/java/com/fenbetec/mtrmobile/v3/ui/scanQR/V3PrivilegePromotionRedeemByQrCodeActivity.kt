/*
 * Scans a QR code with a continuous barcode view and uses its text to redeem a digital coupon for
 * a privilege promotion. onInit reads both parcelable extras and finishes at once if either is
 * missing; otherwise it requests camera permission and registers the scan callback and result
 * observer. Each decoded code sets the coupon's couponType to the scanned text, sends useCoupon
 * and pauses the scanner. On SUCCESS the activity returns RESULT_OK and finishes; any other status
 * resumes scanning.
 */
package com.fenbetec.mtrmobile.v3.ui.scanQR

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData
import com.fenbetec.mtrmobile.common.network.resource.ResourceTransformations
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponUseCouponResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import app.binding4.PromotionScanBinding

class V3PrivilegePromotionRedeemByQrCodeActivity : BasicActivity<PromotionScanBinding>() {
    private var privilegePromotion: PrivilegePromotion? = null
    private var digitalCouponCoupon: DigitalCouponCoupon? = null
    private val resourceHandler = ResourceLiveData<Any?>()

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_privilege_promotion_redeem_by_qrcode
    }

    override fun initViewModel() {

    }

    override fun onPause() {
        super.onPause()
        binding?.barCodeView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.barCodeView?.resume()
    }

    override fun onInit(binding: PromotionScanBinding) {
        // Both extras are keyed by simple class names, so callers must put them under the same
        // keys.
        privilegePromotion = intent.getParcelableExtra(PrivilegePromotion::class.java.simpleName)
        digitalCouponCoupon = intent.getParcelableExtra(DigitalCouponCoupon::class.java.simpleName)

        if (privilegePromotion == null || digitalCouponCoupon == null) {
            finish()
            return
        }

        requestCameraPermission()
        setListener()
    }

    private fun requestCameraPermission() {
        CommonHelper.requestCameraPermission(this) { havePermission: Boolean ->
            if (havePermission) {
                // A logged-in, mobile-revoked session gets an error dialog and the preview stays
                // off. A denied permission does nothing here.
                val isMobileRevoked = LsSessionManager.isMobileRevoked()
                if (AuthSession.getInstance()
                        .isLoggedIn && isMobileRevoked
                )
                    ApiErrorDialogs.showError(this, Resource.error<Any>(ApiErrorDialogs.MobileRevokedException()))
                else {
                    // Resume only when the preview is not already running, since onResume may have
                    // started it.
                    if (!binding.barCodeView.isPreviewActive) {
                        binding.barCodeView.resume()
                    }
                }
            }
        }
    }

    fun setListener() {
        binding.barCodeView.decodeContinuous(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }

            // Pausing stops further decodes while the request is pending; the observer resumes the
            // scanner on any status other than SUCCESS.
            override fun barcodeResult(result: BarcodeResult) {
                val qrCode = result.text
                checkQRCode(qrCode)
                binding.barCodeView.pause()
            }
        })

        resourceHandler.observeResource(this  ){ rsc ->
            if (rsc.status == Resource2.Status.SUCCESS) {
                setResult(RESULT_OK)
                finish()
            } else {
                binding.barCodeView.resume()
            }
        }
    }

    /**
     * Despite its name, the parameter receives the raw scanned QR text.
     */
    private fun checkQRCode(couponType: String) {
        digitalCouponCoupon!!.couponType = couponType
        val result = DigitalCouponApi.getInstance().useCoupon(digitalCouponCoupon!!)
        // The stored coupon is replaced by the one in the response before the result is emitted to
        // resourceHandler.
        val mapResult = ResourceTransformations.mapResult(result) { data: LSDigitalCouponUseCouponResponse ->
            digitalCouponCoupon = data.coupon
            digitalCouponCoupon
        }
        resourceHandler.setRequest(mapResult)
    }
}
