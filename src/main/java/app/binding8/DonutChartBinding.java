/*
 * Holds a donut chart and six text views for a layout that declares no variables. The views are
 * found through an id-to-slot map and handed to the parent constructor, while the root container
 * is kept here. A binding pass only clears the dirty flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.donutchartview.view.DonutChartView;

public class DonutChartBinding extends BaseDonutChartBinding {
   private static final ViewDataBinding.IncludedLayouts includeBindings = null;
   /**
    * Maps each view id in the layout to its slot in the bindings array. The root, in slot 0, needs
    * no entry.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   /**
    * The root container is kept in this class because the parent constructor does not take it.
    */
   private final ConstraintLayout container;

   static {
      sViewsWithIds.put(R.id.donutChart, 1);
      sViewsWithIds.put(R.id.tv_level, 2);
      sViewsWithIds.put(R.id.tv_percent, 3);
      sViewsWithIds.put(R.id.tv_p, 4);
      sViewsWithIds.put(R.id.tv_tip, 5);
      sViewsWithIds.put(R.id.tv_emission, 6);
      sViewsWithIds.put(R.id.tv_target, 7);
   }

   public DonutChartBinding(DataBindingComponent bindingComponent, View root) {
      // There are eight slots: 0 root, 1 donutChart, 2 tv_level, 3 tv_percent, 4 tv_p, 5 tv_tip,
      // 6 tv_emission and 7 tv_target.
      // The base constructor takes them as 1, 2, 4, 3, 5, so a new view needs both its slot and
      // its argument position kept in step.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBindings, sViewsWithIds));
   }

   private DonutChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (DonutChartView)bindings[1], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
        );
      this.mDirtyFlags = -1L;
      this.container = (ConstraintLayout)bindings[0];
      this.container.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flag to 1, so hasPendingBindings reports true until the first pass runs.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      // There are no expressions to evaluate, so a pass only marks the binding clean.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields exist, so no change is ever handled.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every id is reported as handled, though nothing is stored.
      return true;
   }
}
