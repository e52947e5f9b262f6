/*
 * Shows each section of an earn-point shopping description as one row, made of a title and a
 * nested one-column list of that section's functions. setDescription stores the description and
 * refreshes the list. Each bind reads the section at its position, keeps only the available
 * functions, hands them to a new EarnPointAdapter and hides the title when none remain. Margins,
 * decorations and layout params are set again on every bind because holders are recycled.
 */
package earnpoint2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse

class EarnPointShoppingAdapter: RecyclerView.Adapter<EarnPointShoppingAdapter.SectionViewHolder>() {

    /**
     * Null until setDescription runs. getItemCount and onBindViewHolder dereference it with !!, so
     * it and its section list must be set before the list is shown.
     */
    private var description: LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription? = null

    class SectionViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {

        val titleView: TextView? = itemView.findViewById(com.parse.R.id.title)
        val functionsList: RecyclerView? = itemView.findViewById(R.id.ls_earn_point_functions)
        val wrapper: ViewGroup? = itemView.findViewById(R.id.layout_wrapper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // Inflated without a parent, so the root gets no layout params from a parent; the
        // wrapper's width is forced at the end of binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_earn_point_section_title, null)
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.titleView?.text = description?.earnPointSections!![position].sectionTitle

        val adapter = EarnPointAdapter()

        // The first section gets no top margin and later ones get a 60-pixel gap. The else branch
        // clears the gap because a recycled holder may still carry it.
        if (position > 0) {
            val titleView = holder.titleView
            val marginParams = titleView?.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(0, 60, 0, 0)
            titleView?.layoutParams = marginParams
        } else {
            (holder.titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, 0, 0, 0)
                holder.titleView?.layoutParams = it
            }
        }
        holder.functionsList?.run {
            layoutManager = GridLayoutManager(holder.itemView.context, 1)
            // This guard stops a recycled list from adding one more decoration on every bind.
            if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(1, 60, false, 0))
            setAdapter(adapter)
        }
        adapter.setMemberNumber(description?.virtualAssistantLink)

        val earnPointFunctions = ArrayList<LSCMSEarnPointShoppingDescriptionResponse.EarnPointFunction>()
        for (function in description?.earnPointSections!![position].earnPointFunctions!!) {
            if (function.available) {
                earnPointFunctions.add(function)
            }
        }

        // A section with no available functions hides its title, leaving only an empty list.
        if(earnPointFunctions.size > 0){
            holder.titleView?.visibility = View.VISIBLE
        } else {
            holder.titleView?.visibility = View.GONE
        }

        // The row's root view is cast to ViewGroup, so the inflated layout root must be one.
        adapter.setFunctions(
            earnPointFunctions,
            holder.itemView as ViewGroup
        )

        // Existing params are kept and only widened; a view without params gets match-parent width
        // and wrap-content height.
        holder.wrapper?.layoutParams = holder.wrapper?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        } ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getItemCount(): Int {
        return description?.earnPointSections!!.size
    }

    fun setDescription(earnPointShoppingDescription: LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription) {
        description = earnPointShoppingDescription
        notifyDataSetChanged()
    }
}
