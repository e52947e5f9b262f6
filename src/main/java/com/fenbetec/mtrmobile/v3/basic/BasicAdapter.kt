/*
 * Base RecyclerView adapter that uses each row's layout resource id as its view type and binds
 * rows through data binding where the layout allows it. It can also report item exposure. A
 * subclass supplies getItemLayoutId and convertItem, and convert and convertPayloads resolve a
 * binding before handing off to them. Exposure tracking starts once a listener is bound and the
 * adapter has a RecyclerView, in either order. Attach and detach callbacks then feed row views to
 * an ItemExposureTracker, and only positions that pass isExposableItemType reach the bound
 * listener.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior

open abstract class BasicAdapter<T>(protected val context: Context) :
    BaseQuickAdapter<T, BaseViewHolder>(null) {

    private var exposureTracker: ItemExposureTracker? = null
    private var exposureListener: DragListener? = null
    private var expansionListener: PausableView? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Layout ids already registered with the type delegate, so each id is registered once, the
     * first time an item maps to it.
     */
    private val registeredItemTypes: LinkedHashSet<Int> = linkedSetOf()

    init {
        // A row's view type is its layout id, so the viewType passed to convertItem can be
        // compared directly with layout resource ids. An item that maps to layout id 0 throws
        // IllegalStateException.
        multiTypeDelegate = object : MultiTypeDelegate<T>() {
            override fun getItemType(item: T): Int {
                val layoutId = getItemLayoutId(item)
                if (layoutId == 0) {
                    throw IllegalStateException("LayoutId is null!")
                } else {
                    if (!registeredItemTypes.contains(layoutId)) {
                        registeredItemTypes.add(layoutId)
                        registerItemType(layoutId, layoutId)
                    }
                    return layoutId
                }
            }
        }
    }
    
    protected val storedContext: Context
        get() = context

    /**
     * Turns a holder's layout position into an index into data by removing the header rows. With 2
     * headers, layout position 5 is data index 3.
     */
    fun getDataPosition(holder: BaseViewHolder): Int = holder.layoutPosition - headerLayoutCount

    open fun initExposureTracker(
        recyclerView: RecyclerView,
        lifecycleOwner: LifecycleOwner
    ) {
        // With no bound listener, no tracker is created, and exposure stays off until
        // bindExposureListener supplies one.
        val listener = exposureListener ?: return
        exposureTracker = ItemExposureTracker(recyclerView, lifecycleOwner).also {
            // Wraps the caller's listener so rows that fail isExposableItemType are never started,
            // ended or counted as visible. For those rows, onDragOver returns false.
            it.setOnItemExposureListener(object : DragListener {
                override fun onDragOver(itemView: View, position: Int): Boolean {
                    return if (isExposableItemType(position)) {
                        listener.onDragOver(itemView, position)
                    } else {
                        false
                    }
                }

                override fun onDragStart(item: ExposureItem) {
                    if (isExposableItemType(item.position)) {
                        listener.onDragStart(item)
                    }
                }

                override fun onDragEnd(item: ExposureItem) {
                    if (isExposableItemType(item.position)) {
                        listener.onDragEnd(item)
                    }
                }
            })

            // Reads expansionListener when each event arrives, so a listener set after the tracker
            // exists still gets size and pause events.
            it.setExpansionListener(object : PausableView {
                override fun onSizeChanged(dx: Int, dy: Int) {
                    super.onSizeChanged(dx, dy)
                    this@BasicAdapter.expansionListener?.onSizeChanged(dx, dy)
                }

                override fun onPause() {
                    super.onPause()
                    this@BasicAdapter.expansionListener?.onPause()
                }
            })
        }
    }

    fun attachBottomSheetBehavior(behavior: SupportViewPagerBottomSheetBehavior<*>) {
        exposureTracker?.observeBottomSheet(behavior)
    }

    /**
     * The position counts header rows, because the tracker records it from layoutPosition in
     * onViewAttachedToWindow.
     */
    open fun isExposableItemType(position: Int): Boolean {
        // Header, loading, footer and empty views are never exposed
        return when (this.getItemViewType(position)) {
            546 -> false
            1365 -> false
            273 -> false
            819 -> false
            else -> true
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Closes and drops the row's exposure record as its view leaves the window.
        exposureTracker?.untrackItemView(holder.itemView, holder.layoutPosition)
        super.onViewDetachedFromWindow(holder)
    }

    fun bindExposureListener(lifecycleOwner: LifecycleOwner, listener: DragListener) {
        this.exposureListener = listener
        this.lifecycleOwner = lifecycleOwner
        // If the adapter is already attached, the tracker starts now; otherwise
        // onAttachedToRecyclerView starts it.
        if (recyclerView != null) {
            initExposureTracker(recyclerView, lifecycleOwner)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // bindExposureListener sets lifecycleOwner together with exposureListener, so
        // lifecycleOwner is non-null whenever this branch runs. An existing tracker is kept, not
        // recreated.
        if (exposureListener != null && exposureTracker == null) {
            initExposureTracker(recyclerView, lifecycleOwner!!)
        }
    }

    fun setOnExposureExpansionListener(listener: PausableView) {
        this.expansionListener = listener
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        exposureTracker?.trackItemView(holder.itemView, holder.layoutPosition)
    }

    abstract fun getItemLayoutId(item: T): Int

    abstract fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: T,
        viewType: Int
    )

    open fun convertPayloadItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        payloads: MutableList<Any>,
        item: T,
        viewType: Int
    ) = Unit

    final override fun convert(helper: BaseViewHolder, item: T) {
        // Any exception while binding yields a null binding, so convertItem and convertPayloadItem
        // must accept null.
        val dataBinding = try {
            DataBindingUtil.bind<ViewDataBinding>(helper.itemView)
        } catch (e: Exception) {
            null
        }
        // Null items are skipped here, while convertPayloads still passes them on.
        if (item != null) {
            convertItem(
                helper,
                dataBinding,
                item,
                helper.itemViewType
            )
        }
    }

    final override fun convertPayloads(helper: BaseViewHolder, item: T, payloads: MutableList<Any>) {
        val dataBinding = try {
            DataBindingUtil.bind<ViewDataBinding>(helper.itemView)
        } catch (e: Exception) {
            null
        }
        convertPayloadItem(
            helper,
            dataBinding,
            payloads,
            item,
            helper.itemViewType
        )
    }
}
