/*
 * Adapter that fills a grid of station facility types, each showing a name and an optional Base64
 * icon, with a fixed bottom margin per cell. Icons are tinted once when a holder is created, and
 * binding then sets the text and image. Tapping a cell opens FacilitiesStationListV2 for that
 * type, records analytics, and sets a slide transition.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationListV2
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType
import com.fenbetec.mtrmobile.v3.common.IconTintHelper
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker

class FacilityTypeAdapter(val context: Context, mData: List<StationFacilitiesType>) :
    RecyclerView.Adapter<FacilityTypeAdapter.FacilityTypeViewHolder>() {
    private val facilityTypes: List<StationFacilitiesType>
    private val mInflater: LayoutInflater
    inner class FacilityTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById(R.id.titleV)
        val iconView : ImageView = itemView.findViewById(R.id.iconV)
        private val layout: ConstraintLayout = itemView.findViewById(R.id.layout)
        init {
            // The cast works only when this view is the item root inside a RecyclerView driven by
            // a GridLayoutManager; any other layout manager makes it throw ClassCastException.
            val lp = layout.layoutParams as GridLayoutManager.LayoutParams
            lp.bottomMargin = ScreenUtils.dpToPx(context,20)
        }
    }

    /**
     * Despite the name, this only calls IconTintHelper to tint the icon container and the icon; it
     * runs from onCreateViewHolder, so each holder is tinted once rather than on every bind.
     */
    private fun applyIconAnimations(context: Context, holder: FacilityTypeViewHolder) {
        val parentLayout = holder.itemView.findViewById<View>(R.id.iconContainer)
        val tintHelper = IconTintHelper
        tintHelper.tintContainer(context, parentLayout)
        val iconV = holder.itemView.findViewById<View>(R.id.iconV)
        tintHelper.tintIcon(context, iconV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FacilityTypeViewHolder {
        val view = mInflater.inflate(R.layout.v3_cell_grid_function1, parent, false)
        val holder1 = FacilityTypeViewHolder(view)
        applyIconAnimations(context, holder1)
        return holder1
    }

    override fun onBindViewHolder(holder: FacilityTypeViewHolder, i: Int) {
        val stationFacilitiesType = facilityTypes[i]
        // Long facility names wrap onto at most three lines instead of being cut to one.
        holder.titleView.isSingleLine = false
        holder.titleView.maxLines = 3
        holder.titleView.text = stationFacilitiesType.getFacilityTypeName()
        if (!TextUtils.isEmpty(stationFacilitiesType.getSTATION_FACILITY_ICON())) {
            // icon is delivered as a Base64-encoded image
            val decodeString = Base64.decode(stationFacilitiesType.getSTATION_FACILITY_ICON(), 0)
            // Base64.decode with flag 0 uses the default alphabet and throws
            // IllegalArgumentException on malformed input; decodeByteArray returns null for bytes
            // that are not a valid image, which clears the icon.
            val bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
            holder.iconView.setImageBitmap(bitmap)
        }
        // The listener captures this position's stationFacilitiesType, so each rebind replaces it
        // with one for the current item.
        holder.itemView.setOnClickListener { v ->
            val intent = Intent(context, FacilitiesStationListV2::class.java)
            val bundle = Bundle()
            // The next screen gets the English-only name as the type, while analytics below logs
            // the display name.
            bundle.putString("facilityType", stationFacilitiesType.getFacilityTypeNameEngOnly())
            bundle.putString("facilityTypeId", stationFacilitiesType.getSTATION_FACILITY_ID())
            bundle.putString("logPoint", "onSelectedType")
            intent.putExtras(bundle)
            context.startActivity(intent)
            // The activity is started first; the cast to Activity then requires the adapter's
            // context to be an Activity, else the click throws ClassCastException.
            AnalyticsTracker.trackStationFacilitiesType(stationFacilitiesType.getFacilityTypeName())
            (context as Activity).overridePendingTransition(
                R.anim.push_right_in,
                R.anim.push_in_parent
            )

            // Reports the click to the Sensors Data auto-track helper after navigation is set up.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun getItemCount(): Int {
        return facilityTypes.size
    }

    /**
     * Runs after the property declarations, storing the caller's list itself rather than a copy,
     * so getItemCount reflects its current size.
     */
    init {
        this.facilityTypes = mData
        mInflater = LayoutInflater.from(context)
    }
}
