package com.fenbetec.mtrmobile.v3.ui.promotion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PromotionSubCategory

/**
 * One check box a sub-category. The checked identifiers stay in the adapter until the sheet asks
 * for currentSelection; each tap also goes to onCheckedChange.
 */
class SubCategoryAdapter(
    private val subCategories: List<PromotionSubCategory>,
    private val onCheckedChange: (PromotionSubCategory, Boolean) -> Unit
) : RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {

    private val selected = LinkedHashSet<String>()

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.v3_item_promotion_sub_category, parent, false) as CheckBox
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategory = subCategories[position]
        val identifier = subCategory.identifier
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = subCategory.displayName ?: subCategory.title
        holder.checkBox.isChecked = identifier != null && selected.contains(identifier)
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (identifier != null) {
                if (isChecked) selected.add(identifier) else selected.remove(identifier)
            }
            onCheckedChange(subCategory, isChecked)
        }
    }

    override fun getItemCount(): Int = subCategories.size

    fun updateSelection(identifiers: Set<String>) {
        selected.clear()
        selected.addAll(identifiers)
        notifyDataSetChanged()
    }

    fun reset() {
        selected.clear()
        notifyDataSetChanged()
    }

    fun currentSelection(): Set<String> = LinkedHashSet(selected)
}
