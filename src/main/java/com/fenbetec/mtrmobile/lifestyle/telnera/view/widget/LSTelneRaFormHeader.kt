/*
 * Shows a four-icon progress header for a multi-step form. It inflates its layout and applies
 * fixed padding, then keeps references to the four ImageViews. setStep, called at construction
 * from the ls_step XML attribute or later by callers, marks steps up to the given number as on.
 * The two constructors both run initView, so the icon fields are set before setStep can be called.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils

class LSTelneRaFormHeader : LinearLayout {
    /**
     * Filled by initView from the inflated layout; setStep assumes all four are non-null.
     */
    var step1: ImageView? = null
    var step2: ImageView? = null
    var step3: ImageView? = null
    var step4: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }


    /**
     * Inflates with this view as parent, so the layout's views become children of the header.
     */
    private fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_ls_point_conversion_form_header, this)

        // Padding in dp: 16 left, 24 top, 16 right, 16 bottom, converted to pixels.
        setPadding(
            MtrUtils.dpToPx(16), MtrUtils.dpToPx(24),
            MtrUtils.dpToPx(16), MtrUtils.dpToPx(16)
        )

        // Each cast throws if the id is missing or is not an ImageView in the inflated layout.
        step1 = findViewById<View>(R.id.imageView1) as ImageView
        step2 = findViewById<View>(R.id.imageView2) as ImageView
        step3 = findViewById<View>(R.id.imageView3) as ImageView
        step4 = findViewById<View>(R.id.imageView4) as ImageView
        if (attrs != null) {
            // ls_step is read from the LSMellaViaFormHeader styleable. The default 0 matches no
            // branch of setStep, which leaves the icons unchanged.
            val a = context.obtainStyledAttributes(attrs, R.styleable.LSMellaViaFormHeader)
            val step =
                a.getInt(
                    R.styleable.LSMellaViaFormHeader_ls_step,
                    0
                )
            a.recycle()
            setStep(step)
        }
    }

    /**
     * Adds no behaviour beyond the standard measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Each step up to the given number gets its on icon and the rest get off icons; for example
     * setStep(3) turns on the first three and leaves the fourth off.
     */
    @SuppressLint("ResourceAsColor")
    fun setStep(step: Int) {
        // Values outside 1 to 4 match no branch and leave the current icons unchanged.
        when (step) {
            1 -> {
                step1!!.setImageResource(R.drawable.icon_steppers_on_1)
                step2!!.setImageResource(R.drawable.number_2_off_2)
                step3!!.setImageResource(R.drawable.number_3_off_2)
                step4!!.setImageResource(R.drawable.number_4_off_2)
            }
            2 -> {
                step1!!.setImageResource(R.drawable.icon_steppers_on_1)
                step2!!.setImageResource(R.drawable.icon_steppers_on_2)
                step3!!.setImageResource(R.drawable.number_3_off_2)
                step4!!.setImageResource(R.drawable.number_4_off_2)
            }

            3 -> {
                step1!!.setImageResource(R.drawable.icon_steppers_on_1)
                step2!!.setImageResource(R.drawable.icon_steppers_on_2)
                step3!!.setImageResource(R.drawable.icon_steppers_on_3)
                step4!!.setImageResource(R.drawable.number_4_off_2)
            }

            4 -> {
                step1!!.setImageResource(R.drawable.icon_steppers_on_1)
                step2!!.setImageResource(R.drawable.icon_steppers_on_2)
                step3!!.setImageResource(R.drawable.icon_steppers_on_3)
                step4!!.setImageResource(R.drawable.icon_steppers_on_4)
            }
        }

    }

}
