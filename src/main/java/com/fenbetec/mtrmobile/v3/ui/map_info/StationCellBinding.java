/*
 * Binds an LRStation cell, turning a station plus selected, expanded and highlighted flags into
 * the cell's icon size and station content. Each setter stores its value in the inherited field,
 * sets its own dirty bit (station 0x1, selected 0x2, expanded 0x4, highlighted 0x8) under the
 * lock, notifies its property id and requests a rebind, while invalidateAll sets 0x10.
 * executeBindings then clears the flags and runs only the steps whose mask touches a set bit, so
 * expanding a cell resizes its icon without rebinding the station.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindingAdapters;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

public class StationCellBinding extends LRStationCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.history_icon, 2);
        sViewsWithIds.put(R.id.tvLabel, 3);
        sViewsWithIds.put(R.id.gridLayout, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    // we use the dirty flag to notifyQueue updates. bit 0 is set for field: station

    private   long  mDirtyFlags  = -1l;


    public  StationCellBinding(@Nullable  DataBindingComponent  bindingComponent,  @NonNull  View  aRoot)  {
        this(bindingComponent,  aRoot,  mapBindings(bindingComponent,  aRoot,  6,  sIncludes,  sViewsWithIds));
    }

    @Override
    public  void  setHighlighted(boolean  highlighted)  {
        this.mHighlighted  =  highlighted;
        synchronized(this)  {
            mDirtyFlags  |=  0x8l;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public  void  setSelected(boolean  selected)  {
        this.mSelected  =  selected;
        synchronized(this)  {
            mDirtyFlags  |=  0x2l;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public  void  setExpanded(boolean  expanded)  {
        this.mExpanded  =  expanded;
        synchronized(this)  {
            mDirtyFlags  |=  0x4l;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected  void  executeBindings()  {
        long  mDirtyFlags  =  0;
        synchronized(this)  {
            mDirtyFlags  =  this.mDirtyFlags;
            this.mDirtyFlags  =  0;
        }
        com.cp.mtrapi.object.LRStation  station  =  this.mStation;
        boolean  selected  =  this.mSelected;
        boolean  expanded  =  this.mExpanded;
        boolean  highlighted  =  this.mHighlighted;
        float  iconSize  =  0;
        // 0x14 is expanded plus invalidate; for example setExpanded(true) leaves 0x4, which passes
        // this mask and picks the 45dp dimension, while 0x4 & 0x1b is 0, so bindStation is
        // skipped.
        if  ((mDirtyFlags  &  0x14l)  !=  0)  {
            if  ((mDirtyFlags  &  0x14l)  !=  0)  {
                if  (expanded)  {
                    mDirtyFlags  |=  0x40l;
                }
                else  {
                    mDirtyFlags  |=  0x20l;
                }
            }
            if  (expanded)  {
                iconSize  =  cell.getResources().getDimension(R.dimen._45dp);
            }
            else  {
                iconSize  =  cell.getResources().getDimension(R.dimen._24dp);
            }
        }
        // Uses the same mask as the block that computes iconSize, so setIconSize never receives
        // the initial 0.
        if  ((mDirtyFlags  &  0x14l)  !=  0)  {
            ViewBindingAdapters.setIconSize(cell,  iconSize);
        }
        // 0x1b combines station, selected, highlighted and invalidate, so any of those changes
        // redraws the station, while an expanded-only change does not.
        if  ((mDirtyFlags  &  0x1bl)  !=  0)  {
            com.fenbetec.mtrmobile.v3.ui.map_info.widget.LRStationCell.bindStation(cell,  station,  highlighted,  selected);
        }
    }
    @Override
    public  void  setStation(@Nullable  LRStation  aStation)  {
        this.mStation  =  aStation;
        synchronized(this)  {
            mDirtyFlags  |=  0x1l;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public  boolean  hasPendingBindings()  {
        synchronized(this)  {
            if  (mDirtyFlags  !=  0)  {
                return  true;
            }
        }
        return  false;
    }
    @Override
    public  void  invalidateAll()  {
        synchronized(this)  {
                // Assigns rather than ORs, yet 0x10 lies in both masks, so the next pass runs both
                // the icon size step and bindStation.
                mDirtyFlags  =  0x10l;
        }
        requestRebind();
    }
    @Override
    public  boolean  setVariable(int  variableId,  Object  variable)  {
        boolean  variableSet  =  true;
        // Ids 106, 85, 86 and 49 match the ones the setters notify; Boolean values are unboxed
        // when passed on, so a null Boolean throws NullPointerException, and an unknown id returns
        // false.
        if  (106  ==  variableId)  {
            setStation((com.cp.mtrapi.object.LRStation)  variable);
        }
        else  if  (85  ==  variableId)  {
            setSelected((java.lang.Boolean)  variable);
        }
        else  if  (86  ==  variableId)  {
            setExpanded((java.lang.Boolean)  variable);
        }
        else  if  (49  ==  variableId)  {
            setHighlighted((java.lang.Boolean)  variable);
        }
        else  {
            variableSet  =  false;
        }
        return  variableSet;
    }

    @Override
    protected  boolean  onFieldChange(int  localFieldId,  Object  object,  int  fieldId)  {
        return  false;
    }

    /**
     * Slots 2 to 5 follow the ids in sViewsWithIds; the cell and row views, which have no entry
     * there, get their tags cleared before the root tag is set, and invalidateAll schedules the
     * first full bind.
     */
    private  StationCellBinding(@Nullable  DataBindingComponent  bindingComponent,  @NonNull  View  aRoot,  @NonNull  Object[]  otherViews)  {
        super(bindingComponent,  aRoot,  0
            ,  (com.fenbetec.mtrmobile.v3.ui.map_info.widget.LRStationCell)  otherViews[1]
            ,  (android.widget.GridLayout)  otherViews[4]
            ,  (android.widget.ImageView)  otherViews[2]
            ,  (android.view.View)  otherViews[5]
            ,  (android.widget.LinearLayout)  otherViews[0]
            ,  (com.fenbetec.mtrmobile.tools.AutoResizeTextView)  otherViews[3]
            );
        this.cell.setTag(null);
        this.row.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

}
