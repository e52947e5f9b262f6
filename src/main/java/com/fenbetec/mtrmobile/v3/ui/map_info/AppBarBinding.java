/*
 * Binds an app bar layout, keeping one String title in sync with its title TextView. setTitle
 * records the change as a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and pushes the title through
 * TextBindingAdapter.setText. The private constructor receives the views found by mapBindings and
 * ends with invalidateAll, so the first pass writes the title even while it is still null.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;

public class AppBarBinding extends AppBarBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the back and info button ids to slots 2 and 3 of the view array built by mapBindings;
     * the constructor reads slots 0 and 1 as the root layout and the title.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarBtnBack, 2);
        sViewsWithIds.put(R.id.appBarBtnInfo, 3);
    }
    // views
    @NonNull
    private   final  android.widget.RelativeLayout  rootLayout;
    // we use the dirty flag to notifyQueue updates. bit 0 is set for field: title

    private   long  mDirtyFlags  = -1l;

    public  AppBarBinding(@Nullable  DataBindingComponent  bindingComponent,  @NonNull  View  aRoot)  {
        this(bindingComponent,  aRoot,  mapBindings(bindingComponent,  aRoot,  4,  sIncludes,  sViewsWithIds));
    }

    @Override
    public  void  setTitle(@Nullable  String  title)  {
        this.mTitle  =  title;
        synchronized(this)  {
            mDirtyFlags  |=  0x1l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected  void  executeBindings()  {
        long  mDirtyFlags  =  0;
        synchronized(this)  {
            mDirtyFlags  =  this.mDirtyFlags;
            this.mDirtyFlags  =  0;
        }
        java.lang.String  title  =  this.mTitle;
        // Mask 0x3 covers both the title bit 0x1 and the 0x2 bit set by invalidateAll, so a full
        // invalidation rewrites the text too.
        if  ((mDirtyFlags  &  0x3l)  !=  0)  {
            TextBindingAdapter.setText(appBarTitle,  title);
        }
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
                mDirtyFlags  =  0x2l;
        }
        requestRebind();
    }
    @Override
    public  boolean  setVariable(int  variableId,  Object  variable)  {
        boolean  variableSet  =  true;
        // 6 is the title's variable id; any other id changes nothing and returns false, and a
        // non-String value throws ClassCastException.
        if  (6  ==  variableId)  {
            setTitle((java.lang.String)  variable);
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

    private  AppBarBinding(@Nullable  DataBindingComponent  bindingComponent,  @NonNull  View  aRoot,  @NonNull  Object[]  otherViews)  {
        super(bindingComponent,  aRoot,  0
            ,  (android.widget.ImageView)  otherViews[2]
            ,  (android.widget.ImageView)  otherViews[3]
            ,  (android.widget.TextView)  otherViews[1]
            );
        this.appBarTitle.setTag(null);
        this.rootLayout  =  (android.widget.RelativeLayout)  otherViews[0];
        this.rootLayout.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

}
