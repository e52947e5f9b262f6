package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import model.TutorialPage

/**
 * The welcome pages side by side (the list scrolls horizontally): each row is one page of
 * v3_item_welcome_tutorial with its picture, title and text.
 */
class WelcomePagesAdapter(private val pages: List<TutorialPage>) :
    RecyclerView.Adapter<WelcomePagesAdapter.PageViewHolder>() {

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_tutorial_image)
        val title: TextView = itemView.findViewById(R.id.tv_tutorial_title)
        val description: TextView = itemView.findViewById(R.id.tv_tutorial_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v3_item_welcome_tutorial, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.image.setImageResource(page.imageRes)
        holder.title.text = page.title
        holder.description.text = page.description
    }

    override fun getItemCount(): Int = pages.size
}
