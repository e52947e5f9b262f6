/*
 * Renders one selectable payment method card. setUpPayment binds a SavedPayment and shows its icon
 * and name, restoring its stored selection. setSelect toggles the card's selected state and check
 * mark and writes the choice back into the bound SavedPayment's wasSelected, so binding the same
 * object again shows the same state.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.wight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedPayment
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.image.ImageLoaderFacade

class PaymentCell : FrameLayout {
    /**
     * Set only through setUpPayment and null until the first bind; while it is null, setSelect
     * still updates the views but records nothing.
     */
    var savedPayment: SavedPayment? = null
        private set

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.cell_payment_selection, this)
        afterInflate()
    }

    private fun afterInflate() {
        // Nothing to set up after inflation.
    }

    private fun setSavePayment(savedPayment: SavedPayment) {
        this.savedPayment = savedPayment
    }

    fun setSelect(isSelect: Boolean) {
        val cardView = this.findViewById<ShadowLayout>(R.id.cardView)
        val check = this.findViewById<ImageView>(R.id.check)
        if (isSelect) {
            cardView.setSelected(true)
            check.setVisible(true)
        } else {
            cardView.setSelected(false)
            check.setVisible(false)
        }

        savedPayment?.wasSelected = isSelect
    }

    fun setUpPayment(v: SavedPayment) {
        setSavePayment(v)
        val ivPayment = this.findViewById<ImageView>(R.id.ivPayment)
        // An empty icon URL hides the image with INVISIBLE rather than GONE, so the image keeps
        // its layout space.
        if (v.payment.payment_method_icon.url.isNotEmpty()) {
            ivPayment.setVisibility(VISIBLE)
            ImageLoaderFacade.helper
                .requestFor(v.payment.payment_method_icon.url)
                .into(ivPayment)
        } else {
            ivPayment.setVisibility(INVISIBLE)
        }
        val tvPaymentName = this.findViewById<TextView>(R.id.tvPaymentName)
        tvPaymentName.text = v.payment.payment_method_name

        val cardView = this.findViewById<ShadowLayout>(R.id.cardView)
        val check = this.findViewById<ImageView>(R.id.check)

        // This applies the same view states as setSelect, but it reads the state from the payment
        // and does not write it back.
        if (v.wasSelected) {
            cardView.setSelected(true)
            check.setVisible(true)
        }else {
            cardView.setSelected(false)
            check.setVisible(false)
        }
    }
}
