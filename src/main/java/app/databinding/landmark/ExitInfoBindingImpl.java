/*
 * Binds the landmark detail layout by turning view lookups into the fields of ExitInfoBinding. The
 * static tables give each view a slot: sIncludes names the included layouts and their slots, and
 * sViewsWithIds maps view ids to slots. mapBindings then fills a 20-slot array, which the private
 * constructor casts into the base fields. Five nested bindings (hero, three exit cells and the
 * report-problem row) are registered as contained bindings. Invalidation, pending checks,
 * lifecycle owner and execution are all forwarded to them. No value is written to any view here;
 * executeBindings only clears flags and runs the children.
 */
package app.databinding.landmark;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ExitInfoBindingImpl extends ExitInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the header root, 1 the website row, 2 the links container, 3 to 7 the
        // included bindings, and 8 to 19 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Layouts included inside the slot-1 view land in slots 3 (hero) and 7 (report problem).
        // Inside slot 2, the same exit-cell layout is included three times, at slots 4, 5 and 6.
        sIncludes.setIncludes(1, 
            new String[] {"view_landmark_detail_hero", "report_problem"},
            new int[] {3, 7},
            new int[] {com.fenbetec.mtrmobile.R.layout.view_landmark_detail_hero, R.layout.report_problem});
        sIncludes.setIncludes(2, 
            new String[] {"cell_landmark_detail_with_exit", "cell_landmark_detail_with_exit", "cell_landmark_detail_with_exit"},
            new int[] {4, 5, 6},
            new int[] {R.layout.cell_landmark_detail_with_exit,
                R.layout.cell_landmark_detail_with_exit,
                R.layout.cell_landmark_detail_with_exit});
        // Each slot number here must equal the array index cast in the private constructor. For
        // example, R.id.appBar maps to 8, and bindings[8] is cast to RelativeLayout for appBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.btnHome, 9);
        sViewsWithIds.put(R.id.appBarTitle, 10);
        sViewsWithIds.put(R.id.btnShare, 11);
        sViewsWithIds.put(R.id.btnBookmark, 12);
        sViewsWithIds.put(R.id.scrollview, 13);
        sViewsWithIds.put(R.id.ll_address, 14);
        sViewsWithIds.put(R.id.tv_address, 15);
        sViewsWithIds.put(R.id.iv_WebSite_arrow, 16);
        sViewsWithIds.put(R.id.tv_remark_text, 17);
        sViewsWithIds.put(R.id.tv_remark_content, 18);
        sViewsWithIds.put(R.id.llAdsContainer, 19);
    }
    private final android.widget.LinearLayout llWebsite;
    private final app.databinding.landmark.LandmarkDetailExitBinding exitCell1;
    private final app.databinding.landmark.LandmarkDetailExitBinding exitCell2;
    private final app.databinding.landmark.LandmarkDetailExitBinding exitCell3;

    public ExitInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree before delegation and returns the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ExitInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two ids onFieldChange handles: 0 for report problem
        // and 1 for the hero.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (app.databinding.landmark.LandmarkHeroBinding) bindings[3]
            , (app.binding8.TwoTextBinding) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.tools.CustomScrollView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Registers each nested binding as a child of this one, so its changes are reported back
        // through onFieldChange.
        setContainedBinding(this.landmarkHero);
        setContainedBinding(this.reportProblem);
        // Views found by tag rather than id have their tag cleared once they are captured.
        this.llLinks.setTag(null);
        this.llWebsite = (android.widget.LinearLayout) bindings[1];
        this.llWebsite.setTag(null);
        this.exitCell1 = (app.databinding.landmark.LandmarkDetailExitBinding) bindings[4];
        setContainedBinding(this.exitCell1);
        this.exitCell2 = (app.databinding.landmark.LandmarkDetailExitBinding) bindings[5];
        setContainedBinding(this.exitCell2);
        this.exitCell3 = (app.databinding.landmark.LandmarkDetailExitBinding) bindings[6];
        setContainedBinding(this.exitCell3);
        this.llHeader.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        landmarkHero.invalidateAll();
        exitCell1.invalidateAll();
        exitCell2.invalidateAll();
        exitCell3.invalidateAll();
        reportProblem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (landmarkHero.hasPendingBindings()) {
            return true;
        }
        if (exitCell1.hasPendingBindings()) {
            return true;
        }
        if (exitCell2.hasPendingBindings()) {
            return true;
        }
        if (exitCell3.hasPendingBindings()) {
            return true;
        }
        if (reportProblem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.exitInfo.activity.ExitLandmarkDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenbetec.mtrmobile.exitInfo.activity.ExitLandmarkDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        landmarkHero.setLifecycleOwner(lifecycleOwner);
        exitCell1.setLifecycleOwner(lifecycleOwner);
        exitCell2.setLifecycleOwner(lifecycleOwner);
        exitCell3.setLifecycleOwner(lifecycleOwner);
        reportProblem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReportProblem((app.binding8.TwoTextBinding) object, fieldId);
            case 1 :
                return onChangeLandmarkHero((app.databinding.landmark.LandmarkHeroBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is BR._all, meaning the whole child changed. Other field ids are ignored.
     */
    private boolean onChangeReportProblem(app.binding8.TwoTextBinding ReportProblem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandmarkHero(app.databinding.landmark.LandmarkHeroBinding LandmarkHero, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(landmarkHero);
        executeBindingsOn(exitCell1);
        executeBindingsOn(exitCell2);
        executeBindingsOn(exitCell3);
        executeBindingsOn(reportProblem);
    }
    // dirty flag bits: 0x1 report problem, 0x2 landmark hero, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
