/*
 * Shows a list of More items as rows with a title, a description and an image. When a description
 * holds a "<...>" placeholder, that placeholder is drawn as the coin icon. A tap on the row root
 * or on its inner layout reports the item through ItemListener. Each list element is cast to More
 * when it is bound or clicked.
 */
package app.conversion

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.promotion.More
import util.ViewUtils
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2

class TelneRaAdapter : RecyclerView.Adapter<ViewHolder> {
  
  /**
   * Receives the More item whose row was tapped.
   */
  interface ItemListener {
    fun onPointSelected(item: More)
  }
  
  inner class PointViewHolder(v: View) : ViewHolder(v), View.OnClickListener {
    private val titleView: TextView
    private val descView: TextView
    private val imageView: ImageView
    private val layout: LinearLayout
    /**
     * Set by bind, so a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: More
    
    init {
      ViewUtils.setClickListener(v, this)
      titleView = v.findViewById(R.id.tvTitle)
      descView = v.findViewById(R.id.tvDesc)
      imageView = v.findViewById(R.id.imageView)
      layout = v.findViewById(R.id.linearLayout)
    }
    
    fun bind(item: More) {
      this.item = item
      titleView.text = item.title
      // Holders are reused, so clearing the text here stops a previous row's description showing
      // when this item has none.
      descView.text = ""
      item.description?.let {
        // A null or empty description leaves descView's text empty.
        if (it.isNotEmpty()) {
          if (hasCoinTag(it)) {
            val ssb1 = SpannableString(it)
            val drawable = context.resources.getDrawable(R.drawable.v3_mtr_coin)
            // ImageSpan needs bounds on the drawable, so it is given its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
            // For "Get 50 <c> coins", '<' is at 7 and '>' at 9, so the span covers 7 to 10, which
            // is "<c>".
            val img = ImageSpan(drawable)
            // Replace the "<...>" placeholder with the coin icon
            ssb1.setSpan(
              img, it.indexOf("<"), it.indexOf(">", it.indexOf("<")) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descView.text = ssb1
          } else {
            descView.text = it
          }
        }
      }
      // When item.image is null, the request gets a null url.
      ImageLoader2.createRequest(item.image?.url).into(imageView)
    }
    
    override fun onClick(view: View) {
      itemListener.onPointSelected(item)
    }
    
    fun getLayout(): LinearLayout {
      return layout
    }
  }
  
  val context: Context
  protected val itemListener: ItemListener
  private val items: ArrayList<*>
  
  constructor(context: Context, values: ArrayList<*>, itemListener: ItemListener) : super() {
    this.context = context
    items = values
    this.itemListener = itemListener
  }
  
  // Whether the text holds a "<...>" placeholder for the coin icon
  private fun hasCoinTag(subTitle: String): Boolean {
    // Checks that a ">" follows the first "<".
    val tagStart = subTitle.indexOf("<")
    // If there is no '<', tagStart is -1 and the search starts from 0, so for "a>b" tagEnd is 1
    // but the method still returns false.
    val tagEnd = subTitle.indexOf(">", tagStart)
    return tagStart != -1 && tagEnd != -1
  }
  
  override fun getItemCount(): Int {
    return items.size
  }
  
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates PointViewHolder.
    val itemHolder = holder as PointViewHolder
    val item = items[position] as More
    (holder as PointViewHolder).bind(item)
    // The inner layout's listener is set again on every bind. It looks up the item at click time
    // instead of using the bound one.
    ViewUtils.setClickListener(itemHolder.getLayout()) { notifyItemClicked(holder, it) }
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutInflater = LayoutInflater.from(context)
    // attachToRoot is false because RecyclerView attaches the row itself.
    val view = layoutInflater.inflate(
      R.layout.v3_item_point_conversion_recycler_view, parent, false
    )
    return PointViewHolder(view)
  }
  
  private fun notifyItemClicked(holder: ViewHolder, view: View) {
    // The item is chosen by the holder's position when the click happens.
    val item: More = items[holder.bindingAdapterPosition] as More
    itemListener.onPointSelected(item)
  }
}
