/*
 * Holds a RecyclerView row and looks up its LinearLayout with id container once, when the holder
 * is created.
 */
package app.ui.cell

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class ContainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val container: LinearLayout

    init {
        container = view.findViewById(R.id.container)
    }
}
