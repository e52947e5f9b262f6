/*
 * Shows a mixed list of bookmark rows (section headings, empty-state cards, saved places,
 * next-train stops, next-bus routes, saved routes and an ad cell) in a RecyclerView, and lets the
 * user reorder and delete them in edit mode. getItemViewType turns each item's class into a
 * number, onCreateViewHolder turns that number into a holder, and onBindViewHolder checks the
 * class again and casts the holder, so all three must stay in step. Every row type except
 * headings, ads and plain empty-state text reads its own wasEditMode flag to show or hide a drag
 * handle and a delete control. The drag handle reports to onDragStartListener, moveItem swaps
 * entries in dataList as the drag goes on, and delete removes the item from dataList, notifies the
 * removal and then calls onDelListener.
 */
package bookmarks.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView

import com.cp.mtrapi.`object`.Line
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.RouteInfo2
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.setStartMargin

import extensions.onClick as setOnClick

import java.util.Collections

import kotlin.math.roundToInt

import app.databinding6.GoogleAdCellBinding
import app.databinding6.MobilityNoCollectionItemBinding
import app.databinding6.MobilityNoHomeBinding
import app.databinding6.MobilityTypeItemBinding
import app.databinding6.NextBusItemBinding
import app.databinding6.StopItemBinding

import app.line.LineResources
import app.transit.ui.TransportTypeResources

import bindings.MobilityAddressItemBinding
import bindings.MobilityNoOfficeItemBinding
import bindings.RouteEditItemBinding

import app.list.CellItem
import app.list.EmptyItem
import app.list.ItemTypes
import app.list.NextBus
import app.list.NextTrain
import app.list.Route
import app.list.StationInfo

/**
 * dataList is shared with the caller and changed in place by moveItem and the delete controls.
 * itemClick gets the bound item when a row is tapped. onDragStartListener gets the holder when a
 * handle is first touched. onDelListener gets a Pair of the removed item and the position it had.
 * onGoogleADListener gets the ad container view on every bind. context is used to build chip views
 * by hand and to resolve colours and strings.
 */
class BookmarkAdapter(private var context: Context, private var dataList: ArrayList<Any>?,private var itemClick: (data: Any) -> Unit,private val onDragStartListener: (RecyclerView.ViewHolder) -> Unit,private val onDelListener: (Any) -> Unit,private val onGoogleADListener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The bookmarks in their current order (the list the drag and delete buttons change): the adapter's own list,
     * not a copy, so changes made through it need a matching notify call.
     */
    val items: ArrayList<Any>?
        get() = dataList

    /**
     * Takes effect only when the app is not in English and there are more than three lines;
     * otherwise the layout's params stay as they are. For example, four lines in Chinese give the
     * address column weight 1.3 and a start margin of 16 scaled to pixels, while three lines
     * change nothing.
     */
    private fun styleWideLayout(lines: List<Line>, layout: LinearLayout) {
        if (!AppUtils.isEnglish() && lines.size > 3) {
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.3f
            )
            layout.setStartMargin(AppUtils.scaleIntToPixels(16))
        }
    }

    /**
     * Uses the same non-English, more-than-three rule as styleWideLayout, but gives the line area
     * weight 0.7 and adds no margin. With four codes in Chinese the weight becomes 0.7; with three
     * codes, or in English, the existing params stay.
     */
    private fun styleNarrowLayout(lines: List<String>, layout: LinearLayout) {
        if (!AppUtils.isEnglish() && lines.size > 3) {
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.7f
            )
        }
    }
    /**
     * An EmptyItem returns its own collectionType, so that field has to be 1, 2 or 3 to match a
     * holder in onCreateViewHolder and a branch in onBindViewHolder. Strings and any class not
     * listed share type 0, the heading row. A null dataList cannot reach here, because
     * getItemCount then reports 0.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList?.get(position)
        return when (data) {
            is String -> 0
            is EmptyItem -> data.collectionType
            is StationInfo->4
            is NextBus-> 6
            is NextTrain -> 7
            is Route -> 5
            is CellItem -> 8
            else -> 0
        }
    }
    /**
     * The result is always true, whatever happens. Nothing moves when the dragged row and the
     * target are of different view types. For station rows, only the target entry is checked: a
     * home or office target blocks the swap, so those entries keep their place. For example,
     * dragging a station from position 5 onto a home entry at 4 leaves the list unchanged.
     */
    fun moveItem(wasSameViewType: Boolean, viewType: Int, adapterPosition: Int, targetAdapterPosition: Int) :Boolean{
        utilV2.LogUtil2.logErrorMessage("adapterPosition",
            "wasSameViewType = $wasSameViewType viewType = $viewType adapterPosition = $adapterPosition targetAdapterPosition = $targetAdapterPosition ")
        // Rows of different kinds never trade places, so headings and empty cards stay between the
        // sections they belong to.
        if (!wasSameViewType){
            return true
        }else{
            if (viewType == 4) { //是4 有可能是住家或者office
                // The cast holds because wasSameViewType means the target is also view type 4,
                // which getItemViewType gives only to StationInfo.
                val data = dataList?.get(targetAdapterPosition) as StationInfo
                if(data.history?.let { ItemTypes.isHome(it) } == true){
                    return true
                }
                if(data.history?.let { ItemTypes.isOffice(it) } == true){
                    return true
                }
            }

            // dataList must not be null here. A swap followed by notifyItemMoved keeps the list
            // and the screen in step when the two positions are neighbours.
            Collections.swap(dataList!!, adapterPosition, targetAdapterPosition)
            notifyItemMoved(adapterPosition, targetAdapterPosition)
        }
        return true
    }
    /**
     * A null list counts as empty, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * The id is just the position, so an item's id changes whenever it moves or a row above it is
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * The numbers match getItemViewType: 0 is a heading, 1 to 3 are the EmptyItem collection
     * types, 4 to 8 are station, route, next bus, next train and ad. Any other number falls back
     * to a heading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                TextViewHolder(MobilityTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            1 -> {
                ContentViewHolder(MobilityNoCollectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                CollectionToggleViewHolder(
                    MobilityNoHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            3 -> {
                CollectionCompactViewHolder(MobilityNoOfficeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
            4 -> {
                StationViewHolder(MobilityAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            5 -> {
                HighlightRouteViewHolder(RouteEditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            6 -> {
                NextBusViewHolder(NextBusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            7 -> {
                StopViewHolder(StopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            8 -> {
                FooterViewHolder(GoogleAdCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> TextViewHolder(MobilityTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read at the holder's current binding position and not at the position
        // argument; that position is also the one the delete buttons read later.
        val newPosition = holder.bindingAdapterPosition
        // Each cast relies on onCreateViewHolder having built the holder from the same view type
        // that this item's class gives in getItemViewType.
        when (val data = dataList?.get(newPosition)) {
            is String -> (holder as TextViewHolder).bindText(data)
            is EmptyItem -> {
                // An EmptyItem whose collectionType is not 1, 2 or 3 binds nothing. Type 1 is only
                // a text label, so it gets no click listener, unlike types 2 and 3.
                when(data.collectionType){
                    1 ->(holder as ContentViewHolder).bindData(data)
                    2 ->{
                        (holder as CollectionToggleViewHolder).bindData(data)
                        bindClickListener(holder,data)
                    }
                    3 ->{
                        (holder as CollectionCompactViewHolder).bindData(data)
                        bindClickListener(holder,data)
                    }
                }
            }
            is StationInfo -> {
                (holder as StationViewHolder).bind(data)
                bindClickListener(holder,data)
            }
            is NextBus -> {
                (holder as NextBusViewHolder).bind(data)
                bindClickListener(holder,data)
            }
            is NextTrain -> {
                (holder as StopViewHolder).bind(data)
                bindClickListener(holder,data)
            }
            is Route -> {
                (holder as HighlightRouteViewHolder).bind(data)
                bindClickListener(holder,data)
            }
            is CellItem -> (holder as FooterViewHolder).bind(data)


        }
    }


    /**
     * Shows exactly one of its two cards: cardView in edit mode, secondCard otherwise.
     */
    inner class CollectionCompactViewHolder(private val binding: MobilityNoOfficeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data:EmptyItem) {
            binding.secondCard.visibility = if (data.wasEditMode)  View.GONE else View.VISIBLE
            binding.cardView.visibility = if (data.wasEditMode)  View.VISIBLE else View.GONE
        }
    }
    /**
     * Follows the same edit-mode card swap as CollectionCompactViewHolder, on a different layout
     * binding.
     */
    inner class CollectionToggleViewHolder(private val binding: MobilityNoHomeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data:EmptyItem) {
            binding.secondCard.visibility = if (data.wasEditMode)  View.GONE else View.VISIBLE
            binding.cardView.visibility = if (data.wasEditMode)  View.VISIBLE else View.GONE
        }
    }



    /**
     * Binds a next-train stop: its name, the line chips or hint under it, and the edit-mode drag
     * and delete controls.
     */
    inner class StopViewHolder(private val binding: StopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both rows are cleared first because holders are reused, and chips from an earlier item
         * would otherwise pile up. In edit mode the whole line area is hidden and nothing is
         * added. Otherwise the history decides: one ItemTypes check builds chips from a code list,
         * the other adds a single hint chip. If neither matches, the rows stay empty while the
         * area remains visible.
         */
        private fun setupRow(layout: LinearLayout, history: RouteInfo2?, wasEdit: Boolean, row1: LinearLayout, row2: LinearLayout) {

            // 清除舊內容
            row1.removeAllViews()
            row2.removeAllViews()

            if (wasEdit){
                layout.visibility = View.GONE
            }else{
                layout.visibility = View.VISIBLE
            }
            if (wasEdit) {
                return
            }
            when {
                history?.let { ItemTypes.isNextTrainMtr(it) } == true -> {
                    addLineChipsFromText(layout, history, row1, row2)
                }
                history?.let { ItemTypes.isNextTrainLr(it) } == true -> {
                    addNoLineHint(row1)
                }
            }
        }
        /**
         * Each chip is a TextView built in code: white 12dp single-line text with an end ellipsis,
         * a 6dp start margin, and a rounded rectangle in the line's colour. Its text is the line's
         * short name resource. Any exception, such as a null history reaching the non-null
         * assertion, hides the whole line area, and chips added before the failure stay in their
         * rows.
         */
        private fun addLineChipsFromText(layout: LinearLayout, history: RouteInfo2?, row1: LinearLayout, row2: LinearLayout) {
            try {
                val line: String = history!!.notice
                // Here history.notice is a comma-separated list of line codes, not the JSON used for
                // address items. "a,b,c,d" gives four chips: three on row1 and one on row2.
                val lines = line.split(",")
                styleNarrowLayout(lines, layout)
                lines.forEachIndexed { index, lineCode ->
                    val tv =  TextView(context).apply {
                        setTextColor(context.getColor(R.color.white))
                        setPadding(dpToPx(context, 4), dpToPx(context, 2), dpToPx(context, 4), dpToPx(context, 2))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.CENTER
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = dpToPx(context, 6)
                        }

                        val drawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // GradientDrawable takes the corner radius in pixels, so the rounding
                            // looks smaller on denser screens.
                            cornerRadius = 8f
                            setColor(context.getColor(LineResources.getLineColor(lines[index]))) // 你已有的 line 顏色定義
                        }

                        text =  context.getString(LineResources.getLineShortName(lineCode))
                        background = drawable

                    }
                    // The first three chips go on row1. Every later chip goes on row2 with an
                    // extra 4dp top and 2dp bottom margin, which separates the two rows.
                    if (index<3){
                        row1.addView(tv)

                    }else{

                        (tv.layoutParams as LinearLayout.LayoutParams).apply {
                            topMargin = dpToPx(context, 4)
                            bottomMargin = dpToPx(context, 2)
                        }
                        row2.addView(tv)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                layout.visibility = View.GONE
            }
        }
        /**
         * Adds one hint chip, with its text and background colour set here, in place of line
         * chips. View.inflate with a null root ignores the root's layout attributes, so the chip
         * gets the row's default params. If the background is not a GradientDrawable, the cast
         * throws and the whole row is hidden.
         */
        private fun addNoLineHint(row: LinearLayout) {
            try {
                val v = View.inflate(context, R.layout.v3_item_line, null)
                val tv = v.findViewById<TextView>(R.id.tvLine)


                tv.text = context.getString(R.string.v3_lr_bookmark_name)
                val bgShape = tv.background as GradientDrawable
                bgShape.setColor(context.resources.getColor(R.color.v3_color_9F7A00))

                row.addView(v)
            } catch (e: Exception) {
                e.printStackTrace()
                row.visibility = View.GONE

            }

        }

        /**
         * In edit mode the drag handle and delete button are shown, otherwise both are hidden. The
         * stop name comes from tagline in English and from detail otherwise.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: NextTrain) {
            if (data.wasEditMode){
                binding.dragHandle.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
            }else{
                binding.dragHandle.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
            }
            binding.stopName.text = if (AppUtils.isEnglish()) data.history?.tagline else data.history?.detail
            setupRow(binding.llLine,data.history,data.wasEditMode, binding.row1, binding.row2)
            // The listener returns false, so the touch still reaches the view. A drag starts on
            // ACTION_DOWN, as soon as the handle is touched, with no long press needed.
            binding.dragHandle.setOnTouchListener { _, event ->
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    onDragStartListener(this)
                }
                false
            }
            // The position is read when the button is clicked, not when the row is bound, because
            // earlier removals shift it. ArrayList.remove(Object) drops the first element equal to
            // data. The listener then gets the item and the position it had before removal.
            binding.deleteButton.setOnClick {
                val pos = bindingAdapterPosition
                dataList?.remove(data)
                notifyItemRemoved(pos)
                onDelListener(Pair(data, pos))
            }
        }
    }


    /**
     * Heading row that only shows the string item.
     */
    inner class TextViewHolder(private val binding: MobilityTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(data: String) {
            binding.text.text = data
        }
    }
    /**
     * Empty-state row of collection type 1, which shows the item's content text.
     */
    inner class ContentViewHolder(private val binding: MobilityNoCollectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: EmptyItem) {
            binding.label.text = data.content
        }
    }
    /**
     * Binds a saved place: home, office, a normal place or an exit or stop point. It sets the
     * place's icon and title and builds the line chips, a hint or a placeholder under it.
     */
    inner class StationViewHolder(private val binding: MobilityAddressItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * history must not be null, or the assertion throws. Both branches set the icon and row3
         * from the same helpers and differ only in whether delRow, the delete control, is shown.
         * row3 is the drag handle.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: StationInfo){

            if (data.wasEditMode){
                binding.delRow.visibility = View.VISIBLE
                binding.icon3.setImageResource(getIconRes(data.history!!, data.wasEditMode))
                binding.row3.visibility = getCollectionVisibility(data.history, data.wasEditMode)

            }else{
                binding.delRow.visibility = View.GONE
                binding.icon3.setImageResource(getIconRes(data.history!!, data.wasEditMode))
                binding.row3.visibility = getCollectionVisibility(data.history, data.wasEditMode)

            }
            binding.addressText.text = getHistoryTitle(data.history)
            bindLines(binding.llLine, data.history, data.wasEditMode, binding.row1, binding.row2,binding)
            binding.row3.setOnTouchListener { _, event ->
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    onDragStartListener(this)
                }
                false
            }
            binding.delRow.setOnClick {
                val pos = bindingAdapterPosition
                dataList?.remove(data)
                notifyItemRemoved(pos)
                onDelListener(Pair(data, pos))
            }
        }
        /**
         * Home and office use their own icons, with a no-collection variant in edit mode. Every
         * other entry, matched or not, gets the delete icon in edit mode and the show icon
         * otherwise.
         */
        private fun getIconRes(history: RouteInfo2, wasEdit: Boolean): Int {
            return when {
                ItemTypes.isHome(history) -> if (wasEdit) R.drawable.v3_icon_book_marks_no_home_collection else R.drawable.v3_icon_book_marks_home
                ItemTypes.isOffice(history) -> if (wasEdit) R.drawable.v3_icon_book_marks_no_office_collection else R.drawable.v3_icon_book_marks_office
                ItemTypes.isNormalOrPoi(history) -> if (wasEdit) R.drawable.v3_icon_book_marks_collection_del else R.drawable.v3_icon_book_marks_collection_show
                else -> if (wasEdit) R.drawable.v3_icon_book_marks_collection_del else R.drawable.v3_icon_book_marks_collection_show
            }
        }

        /**
         * row3, the drag handle, shows only in edit mode and only for entries that are neither
         * home nor office but pass isNormalOrPoi. Home and office therefore cannot start a drag,
         * and moveItem refuses them as targets.
         */
        private fun getCollectionVisibility(history: RouteInfo2?, wasEdit: Boolean): Int {
            return when {
                history?.let { ItemTypes.isHome(it) } == true -> View.GONE
                history?.let { ItemTypes.isOffice(it) } == true -> View.GONE
                history?.let { ItemTypes.isNormalOrPoi(it) } == true && wasEdit -> View.VISIBLE
                else -> View.GONE
            }
        }

        /**
         * Normal home and office entries, and exit POIs that are neither high nor low res, take
         * label or subtitle. The other variants take tagline or detail. A null history, or any
         * other kind, gives an empty title.
         */
        private fun getHistoryTitle(history: RouteInfo2?): String {
            return when {

                // Home is tested before office and office before normal, so an entry that passes
                // several checks takes the first matching branch.
                history?.let { ItemTypes.isHome(it) } == true -> if (ItemTypes.isNormalHome(
                        history)) if (AppUtils.isEnglish()) history.label else history.subtitle else if (AppUtils.isEnglish()) history.tagline else history.detail
                history?.let { ItemTypes.isOffice(it) } == true -> if (ItemTypes.isNormalOffice(
                        history)) if (AppUtils.isEnglish()) history.label else history.subtitle else if (AppUtils.isEnglish()) history.tagline else history.detail
                history?.let { ItemTypes.isNormalOrPoi(it) } == true ->
                    if (ItemTypes.isHrpoiOrLrpoi(history))
                        if (AppUtils.isEnglish()) history.tagline else history.detail
                    else
                        if (AppUtils.isEnglish()) history.label else history.subtitle
                else -> ""
            }
        }

        /**
         * Both rows are cleared first because holders are reused. For home, office and normal
         * entries, edit mode hides the line area and returns; otherwise the area is shown and
         * filled. Chip variants use addLineChips, no-line variants use a hint, and plain entries
         * use a placeholder. An entry that matches none of the three outer checks leaves the
         * area's visibility as it was.
         */
        private fun bindLines(layout: LinearLayout,
            history: RouteInfo2?,wasEdit: Boolean, row1: LinearLayout?, row2: LinearLayout?,itemBinding: MobilityAddressItemBinding)
        {
            row1?.removeAllViews()
            row2?.removeAllViews()
            when {
                history?.let { ItemTypes.isHome(it) } == true -> {
                    if (wasEdit) {
                        layout.visibility = View.GONE
                        return
                    }

                    layout.visibility = View.VISIBLE
                    when {
                        // A home entry that matches none of these three sub-checks leaves both
                        // rows empty.
                        history.let { ItemTypes.isHrpoiHome(it) } -> addLineChips(layout, history, row1!!, row2!!,itemBinding.llAddress)
                        history.let { ItemTypes.isLrpoiHome(it) } -> {

                            // The line area gets weight 3 so it takes most of the row. The end
                            // margin is dpToPx(0, context), which is 0 × density + 0.5 = 0.5, and
                            // roundToInt rounds that tie up to 1 px.
                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                    LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                                )
                                params.weight = 3f
                                params.setMarginEnd(dpToPx(0,context).roundToInt())
                            layout.setLayoutParams(params)
                            addNoLineHint(row1!!)                       }
                        history.let { ItemTypes.isNormalHome(it) }->{

                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                                                                             LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                            )
                            params.weight = 3f
                            params.setMarginEnd(dpToPx(0,context).roundToInt())

                            layout.setLayoutParams(params)
                            addPlaceholder(row1!!,history)
                        }
                    }
                }
                history?.let { ItemTypes.isOffice(it) } == true -> {
                    if (wasEdit) {
                        layout.visibility = View.GONE
                        return
                    }
                    layout.visibility = View.VISIBLE
                    when {
                        // The office branches repeat the home branches: chips, a hint with weight
                        // 3, or a placeholder with weight 3.
                        history.let { ItemTypes.isHrpoiOffice(it) } -> addLineChips(layout, history, row1!!, row2!!,itemBinding.llAddress)
                        history.let { ItemTypes.isLrpoiOffice(it) } -> {

                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                    LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                                )
                                params.weight = 3f
                                params.setMarginEnd(dpToPx(0,context).roundToInt())
                            layout.setLayoutParams(params)
                            addNoLineHint(row1!!)                                       }
                        history.let { ItemTypes.isNormalOffice(it) }->{

                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                                                                             LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                            )
                            params.weight = 3f
                            params.setMarginEnd(dpToPx(0,context).roundToInt())
                            layout.setLayoutParams(params)
                            addPlaceholder(row1!!,history)
                        }
                    }
                }
                history?.let { ItemTypes.isNormalOrPoi(it) } == true -> {
                    if (wasEdit) {
                        layout.visibility = View.GONE
                        return
                    }
                    layout.visibility = View.VISIBLE
                    when {
                        // A point that passes isHrpoiOrLrpoi but neither isHrpoi nor isLrpoi adds
                        // nothing and leaves the rows empty.
                        history.let { ItemTypes.isHrpoiOrLrpoi(it) }->{
                            when{
                                history.let { ItemTypes.isHrpoi(it) } -> addLineChips(layout, history, row1!!, row2!!,itemBinding.llAddress)

                                history.let { ItemTypes.isLrpoi(it) } -> {
                                    val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                                                                                     LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                                                                                     LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                                    )
                                    params.weight = 3f
                                    params.setMarginEnd(dpToPx(0,context).roundToInt())
                                    layout.setLayoutParams(params)
                                    addNoLineHint(row1!!)                           }
                            }
                        }
                        else->{
                            // Normal entries that are not points get an exit or attraction
                            // placeholder, with the same weight-3 params as the hint branches.
                            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                                                                                             LinearLayout.LayoutParams.MATCH_PARENT,  // Width
                                                                                             LinearLayout.LayoutParams.WRAP_CONTENT   // Height
                            )
                            params.weight = 3f
                            params.setMarginEnd(dpToPx(0,context).roundToInt())
                            layout.setLayoutParams(params)
                            addPlaceholder(row1!!,history)
                        }
                    }
                }
            }
        }
        /**
         * Builds one chip per Line parsed from the JSON, in the same style as the stop chips. The
         * colour comes from the line's alias, and the text is the alias in English or nameTC
         * otherwise. Three chips fit on row1 and the rest go on row2 with extra vertical margin.
         * Any failure hides the line area.
         */
        private fun addLineChips(layout: LinearLayout, history: RouteInfo2?, row1: LinearLayout, row2: LinearLayout, itemBinding: LinearLayout) {
            try {
                val type = object : TypeToken<ArrayList<Line>>() {}.type
                // history.notice is expected to be a JSON array of Line. A null or malformed value
                // throws inside the try, and the whole line area is hidden instead.
                val lines = Gson().fromJson<List<Line>>(history?.notice, type)
                // The wide styling is applied to the address column passed in as itemBinding and
                // not to the line area. With more than three lines outside English, the address
                // column grows to weight 1.3.
                styleWideLayout(lines, itemBinding)
                lines.forEachIndexed { index, line ->
                    val tv = TextView(context).apply {
                        setTextColor(context.getColor(R.color.white))
                        setPadding(dpToPx(context, 4), dpToPx(context, 2), dpToPx(context, 4), dpToPx(context, 2))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.CENTER
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = dpToPx(context, 6)
                        }

                        val drawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = 8f
                            setColor(context.getColor(LineResources.getLineColor(lines[index].alias))) // 你已有的 line 顏色定義
                        }

                        text = if (AppUtils.isEnglish()) lines[index].alias else lines[index].nameTC
                        background = drawable

                    }
                    if (index<3){
                        row1.addView(tv)

                    }else{

                            (tv.layoutParams as LinearLayout.LayoutParams).apply {
                                topMargin = dpToPx(context, 4)
                                bottomMargin = dpToPx(context, 2)
                            }
                        row2.addView(tv)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                layout.visibility = View.GONE

            }

        }
        /**
         * Does the same as StopViewHolder's addNoLineHint: it inflates one hint chip, sets its
         * text and colour, and hides the row if the background cannot be cast.
         */
        private fun addNoLineHint(row: LinearLayout) {
            try {
                val v = View.inflate(context, R.layout.v3_item_line, null)
                val tv = v.findViewById<TextView>(R.id.tvLine)



                tv.text = context.getString(R.string.v3_lr_bookmark_name)
                val bgShape = tv.background as GradientDrawable
                bgShape.setColor(context.resources.getColor(R.color.v3_color_9F7A00))

                row.addView(v)
            } catch (e: Exception) {
                e.printStackTrace()
                row.visibility = View.GONE

            }

        }
        /**
         * Attraction entries get the attraction layout; every other entry gets the exit layout. A
         * null row1 adds nothing.
         */
        private fun addPlaceholder(row1: LinearLayout?,history: RouteInfo2?) {
            val view = if (     history?.let { ItemTypes.isAttraction(it) } == true) View.inflate(context, R.layout.v3_item_line_attracion, null)
            else View.inflate(context, R.layout.v3_item_line_exit, null)

            row1?.addView(view)
        }
        /**
         * Adds 0.5 so that a later truncation rounds to the nearest pixel; for example, 16dp at
         * density 2 gives 32.5. Calls with the context first resolve to the imported
         * ScreenUtils.dpToPx, so argument order decides which one runs.
         */
        fun dpToPx(dp: Int, context: Context): Float {
            val displayMetrics = context.resources.displayMetrics
            return dp * displayMetrics.density + 0.5f  // conversion formula
        }

    }

    /**
     * Only logs the position; it does not change dataList or notify the adapter.
     */
    fun onItemRemoved(adapterPosition: Int) {
        utilV2.LogUtil2.logErrorMessage("adapterPosition","adapterPosition onItemRemove= $adapterPosition ")

    }
    /**
     * Binds a saved route: the origin label, the destination label on one or two lines, and the
     * edit-mode drag and delete rows.
     */
    inner class HighlightRouteViewHolder(private val binding: RouteEditItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: Route){
            // In edit mode, rowTwo (the drag handle) and rowOne (the delete control) are shown and
            // the icon switches to its delete variant.
            if (data.wasEditMode){
                binding.rowTwo.visibility = View.VISIBLE
                binding.iconFour.setImageResource(R.drawable.v3_icon_book_marks_highlight_route_icon_del)
                binding.rowOne.visibility = View.VISIBLE
            }else{
                binding.rowTwo.visibility = View.GONE
                binding.iconFour.setImageResource(R.drawable.v3_icon_book_marks_highlight_route_icon)
                binding.rowOne.visibility = View.GONE
            }

            // labelFour takes altLabel or nameZh when nameZh is set, or destinationCode or etaText
            // when routeId is set. Otherwise it takes the first comma-separated part of label or
            // subtitle. A label with no comma makes index 1 throw in the labelTwo branch; the
            // catch logs it and leaves those two labels unchanged.
            try {
                if(!TextUtils.isEmpty(data.history?.nameZh)){

                    binding.labelFour.text = if (AppUtils.isEnglish()) data.history?.altLabel else data.history?.nameZh
                } else if(!TextUtils.isEmpty(data.history?.routeId)){
                    binding.labelFour.text = if (AppUtils.isEnglish()) data.history?.destinationCode else data.history?.etaText
                }else{
                    // Labels come from splitting on commas: label "A,B" puts "A" here and "B"
                    // in labelTwo and labelThree.
                    binding.labelFour.text = if (AppUtils.isEnglish()) data.history?.label?.split(",")?.let { it[0] } else data.history?.subtitle?.split(",")?.let { it[0] }
                }

                // labelTwo and labelThree always get the same text. The width check below decides
                // which of the two is visible.
                if(!TextUtils.isEmpty(data.history?.shortName)){
                    binding.labelTwo.text = data.history?.longName
                    binding.labelThree.text = data.history?.longName
                } else if (!TextUtils.isEmpty(data.history?.suffix)){
                    binding.labelTwo.text = if (AppUtils.isEnglish()) data.history?.nextStop else data.history?.statusText
                    binding.labelThree.text = if (AppUtils.isEnglish()) data.history?.nextStop else data.history?.statusText
                }
                else{
                    binding.labelTwo.text = if (AppUtils.isEnglish()) data.history?.label?.split(",")?.let { it[1] } else data.history?.subtitle?.split(",")?.let { it[1] }
                    binding.labelThree.text = if (AppUtils.isEnglish()) data.history?.label?.split(",")?.let { it[1] } else data.history?.subtitle?.split(",")?.let { it[1] }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // The header is measured with no limit to find the width its text needs. This width is
            // compared with the screen width less a reserved amount: 212dp in edit mode and 132dp
            // otherwise. On a 1080 px screen where 1dp is 3 px, that leaves 684 px normally and
            // 444 px in edit mode.
            binding.headerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val widthWrap =
                binding.headerLayout.getMeasuredWidth()

            val padding = dpToPx(context, 32)
            val iconWidth = if (data.wasEditMode) dpToPx(context, 212) else dpToPx(context, 132)
            val maxAllowedWidth = AppUtils.getScreenWidth() - iconWidth

            // If the header needs more than that width, the destination moves to labelThree on its
            // own line and labelFour is capped at the allowed width less 24dp. With 684 px and 3
            // px per dp, the cap is 684 − 72 = 612 px. Otherwise labelTwo is used and the cap is
            // removed.
            if (widthWrap > maxAllowedWidth) {
                // 字太多要換行：隱藏 labelTwo、顯示 labelThree，並限制 labelFour 的最大寬度
                binding.labelTwo.visibility = View.GONE
                binding.labelThree.visibility = View.VISIBLE
                val screenWidth = binding.headerLayout.width - binding.iconOne.width - dpToPx(context,20)
                val maxcanuse = maxAllowedWidth - dpToPx(context,12) - dpToPx(context,12)

                binding.labelFour.setMaxWidth(maxcanuse)
                android.util.Log.e("nnnnnnn","nnnnnnnnn---執行 ++ $screenWidth"+"vvvvvv = $maxcanuse")
            } else {
                binding.labelTwo.visibility = View.VISIBLE
                binding.labelThree.visibility = View.GONE
                binding.labelFour.setMaxWidth(Int.MAX_VALUE)
            }
            // The drag handle and delete row work as in the other holders: dragging starts on
            // touch-down, and removal reads the position when clicked.
            binding.rowTwo.setOnTouchListener { _, event ->
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    onDragStartListener(this)
                }
                false
            }

            binding.rowOne.setOnClick {
                val pos = bindingAdapterPosition
                dataList?.remove(data)
                notifyItemRemoved(pos)
                onDelListener(Pair(data, pos))
            }
        }
    }

    /**
     * Binds a next-bus route. Each bind logs the item as JSON. The company icon, the route
     * number's colour and its background all come from the route's company code, passed through
     * even if null. The destination text is a fixed prefix followed by destEn in English or destTC
     * otherwise.
     */
    inner class NextBusViewHolder(private val binding: NextBusItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: NextBus) {
            utilV2.LogUtil2.logErrorMessage("nextBus",Gson().toJson(data).toString())
            if (data.wasEditMode){
                binding.dragHandle.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.VISIBLE
            }else{
                binding.dragHandle.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
            }
            val eta = data.history
            val route = eta?.route
            binding.companyIcon.setImageResource(TransportTypeResources.companyIconDrawable(route?.companyCode))
            binding.routeNumber.text = eta?.route?.routeNo
            val resources = context.resources
            binding.routeNumber.setTextColor(resources.getColor(TransportTypeResources.companyColor(route?.companyCode)))
            binding.routeNumber.setBackgroundResource(MtrUtils.getCarBgResIdV2(route?.companyCode))
            val back = "${context.resources.getText(R.string.label_transit_eta_to1)}${if (AppUtils.isEnglish()) eta?.route?.destEn else eta?.route?.destTC}"
            binding.destination.text = back
            binding.dragHandle.setOnTouchListener { _, event ->
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    onDragStartListener(this)
                }
                false
            }
            binding.deleteButton.setOnClick {
                val pos = bindingAdapterPosition
                dataList?.remove(data)
                notifyItemRemoved(pos)
                onDelListener(Pair(data, pos))
            }
        }
    }


    inner class FooterViewHolder(private val binding: GoogleAdCellBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(data: CellItem) {
            // The item's data is not used. The holder only passes its ad container view to the
            // callback, which decides what goes in it, and does so on every bind, including when
            // the view is reused.
            onGoogleADListener(binding.adContainer)
        }
    }
    /**
     * The item is captured when the row is bound. A tap passes that same item to itemClick, and a
     * null item makes the tap do nothing.
     */
    private fun bindClickListener(holder: RecyclerView.ViewHolder, data: Any?) {
        holder.itemView.setOnClick {
            if (data != null) {
                itemClick(data) // Call the click listener with the data
            }
        }
    }

}
