/*
 * Renders one saved tokenised payment card with a background strip whose colour also follows
 * selection. setUpPayment binds a SavedTokenPayment and draws its icon, token text and stored
 * selection. setSelect changes the card, check mark and background, then writes the choice back to
 * wasSelected so a later bind of the same object matches. applyDisabledStyle can restyle the card
 * so that it no longer takes clicks.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.wight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedTokenPayment
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.image.ImageLoaderFacade

class SavePaymentCell : FrameLayout {
    /**
     * Null until setUpPayment runs; calling setSelect before that changes only the views.
     */
    var savedPayment: SavedTokenPayment? = null
        private set

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.cell_payment_saved_selection, this)
        afterInflate()
    }

    private fun afterInflate() {
        // Nothing to set up after inflation.
    }

    private fun setSavePayment(savedPayment: SavedTokenPayment) {
        this.savedPayment = savedPayment
    }

    fun setSelect(isSelect: Boolean) {
        val cardView = this.findViewById<ShadowLayout>(R.id.cardView)
        val check = this.findViewById<ImageView>(R.id.check)
        val saveBg = this.findViewById<LinearLayout>(R.id.saveBg)
        if (isSelect) {
            cardView.setSelected(true)
            check.setVisible(true)
            // Selected cells get the v3_color_EBEFF2 background and unselected ones get white;
            // setUpPayment applies the same pair, so both paths agree.
            saveBg.setBackgroundResource(R.color.v3_color_EBEFF2)
        } else {
            cardView.setSelected(false)
            check.setVisible(false)
            saveBg.setBackgroundResource(R.color.white)
        }

        savedPayment?.wasSelected = isSelect
    }
    /**
     * Acts only when expensesFull is true: the card gets a white background, stops taking clicks,
     * and its special corners are set to 0, 0 and 6dp twice, converted to pixels by
     * MtrUtils.dpToPx; passing false changes nothing.
     */
    fun applyDisabledStyle(expensesFull: Boolean) {
        if (expensesFull) {
            val shadowLayout = findViewById<ShadowLayout>(R.id.cardView)
            shadowLayout.setLayoutBackground(R.color.white)
            shadowLayout.setClickable(false)
            shadowLayout.setSpecialCorner(0, 0, MtrUtils.dpToPx(6), MtrUtils.dpToPx(6))
        }
    }

    fun setUpPayment(v: SavedTokenPayment) {
        setSavePayment(v)
        val ivPayment = this.findViewById<ImageView>(R.id.ivPayment)
        // Both a null URL and an empty one fail this test, so either hides the icon while keeping
        // its layout space.
        if (v.url?.isNotEmpty() == true) {
            ivPayment.setVisibility(VISIBLE)
            ImageLoaderFacade.helper
                .requestFor(v.url)
                .into(ivPayment)
        } else {
            ivPayment.setVisibility(INVISIBLE)
        }
        val tvPaymentName = this.findViewById<TextView>(R.id.tvPaymentName)
        // The name line shows the token string, not a payment method name.
        tvPaymentName.text = v.tokenString

        val cardView = this.findViewById<ShadowLayout>(R.id.cardView)
        val saveBg = this.findViewById<LinearLayout>(R.id.saveBg)
        val check = this.findViewById<ImageView>(R.id.check)

        if (v.wasSelected) {
            cardView.setSelected(true)
            check.setVisible(true)
            saveBg.setBackgroundResource(R.color.v3_color_EBEFF2)
        }else {
            cardView.setSelected(false)
            check.setVisible(false)
            saveBg.setBackgroundResource(R.color.white)
        }
    }
}
