/*
 * Caches the views of a product row, looked up once at construction so binding code can set them
 * without repeated findViewById calls: title, current and left price, old price, icon, main layout
 * and divider.
 */
package app.ui.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.text_title)
    val priceText: TextView = view.findViewById(R.id.text_price)
    val priceLeftText: TextView = view.findViewById(R.id.text_price_left)
    val oldPriceText: TextView = view.findViewById(R.id.tv_old_price)
    val iconView: ImageView = view.findViewById(R.id.image_icon)
    val mainLayout: View = view.findViewById(R.id.layout_main)
    val divider: View = view.findViewById(R.id.divider)
}
