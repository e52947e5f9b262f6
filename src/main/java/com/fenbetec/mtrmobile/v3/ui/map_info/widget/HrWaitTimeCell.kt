/*
 * Row showing two formatted times: setWaitTimes runs the first through v3_wait_time into
 * descriptionText and the second through rttp_walking_time4 into titleText.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding8.PanelBinding
import com.fenbetec.mtrmobile.R

class HrWaitTimeCell : LinearLayout {

    private lateinit var binding: PanelBinding

    /**
     * Only the Context constructor exists, so the cell is built in code; XML inflation needs a
     * (Context, AttributeSet) constructor.
     */
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.hr_wait_time_cell,
            this,
            true
        )
    }

    fun setWaitTimes(time: String, time1: String) {
        // String.format uses the default locale, and each time arrives as already formatted text.
        val web = String.format(context.getString(R.string.v3_wait_time),time)
        val app = String.format(context.getString(R.string.rttp_walking_time4),time1)
        binding.descriptionText.text = web
        binding.titleText.text = app
    }

}
