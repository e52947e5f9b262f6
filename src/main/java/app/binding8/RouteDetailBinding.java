/*
 * Binds a large, fixed layout made of a toolbar, scroll views and many rows of text. It has no
 * data variables, so there is nothing to evaluate at bind time. The static sViewsWithIds table
 * sends 86 view IDs to slots 1 to 86 of an 87-slot array built by mapBindings, and slot 0 is found
 * by tag. The private constructor casts each slot to its view type and passes them to the
 * superclass in that class's parameter order. It then clears the slot 0 tag and marks the binding
 * dirty, and executeBindings only clears the pending flag.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class RouteDetailBinding extends ToolbarScrollBinding {

    /**
     * No included layouts are mapped, so every view comes from this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are slot indexes into the array that mapBindings fills. Every
     * value must stay below the slot count of 87 given in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // In the constructor, slots 1 to 5 become a Toolbar, a RelativeLayout, a TextView, a
        // ScrollView and a LinearLayout. Each cast must match the real view type in the layout, or
        // construction throws ClassCastException.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_ActionBar, 2);
        sViewsWithIds.put(R.id.tv_Title_Info, 3);
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.sv_main, 5);
        sViewsWithIds.put(R.id.tv_pax_load_legend, 6);
        // Slots 7 to 9 are the three lay_ views, each cast to LinearLayout.
        sViewsWithIds.put(R.id.lay_green, 7);
        sViewsWithIds.put(R.id.lay_orange, 8);
        sViewsWithIds.put(R.id.lay_red, 9);
        sViewsWithIds.put(R.id.sv_main2, 10);
        // From here the IDs come in blocks of four: a lin_..._main LinearLayout followed by three
        // TextViews (plain, _zh, _en). For example, lin_drl_main takes slot 11, and tv_drl,
        // tv_drl_zh and tv_drl_en take 12, 13 and 14. The blocks end with lin_xrl_main at 67 and
        // its texts at 68 to 70.
        sViewsWithIds.put(R.id.lin_drl_main, 11);
        sViewsWithIds.put(R.id.tv_drl, 12);
        sViewsWithIds.put(R.id.tv_drl_zh, 13);
        sViewsWithIds.put(R.id.tv_drl_en, 14);
        sViewsWithIds.put(R.id.lin_erl_main, 15);
        sViewsWithIds.put(R.id.tv_erl, 16);
        sViewsWithIds.put(R.id.tv_erl_zh, 17);
        sViewsWithIds.put(R.id.tv_erl_en, 18);
        sViewsWithIds.put(R.id.lin_isl_main, 19);
        sViewsWithIds.put(R.id.tv_isl, 20);
        sViewsWithIds.put(R.id.tv_isl_zh, 21);
        sViewsWithIds.put(R.id.tv_isl_en, 22);
        sViewsWithIds.put(R.id.lin_ktl_main, 23);
        sViewsWithIds.put(R.id.tv_ktl, 24);
        sViewsWithIds.put(R.id.tv_ktl_zh, 25);
        sViewsWithIds.put(R.id.tv_ktl_en, 26);
        sViewsWithIds.put(R.id.lin_mol_main, 27);
        sViewsWithIds.put(R.id.tv_mol, 28);
        sViewsWithIds.put(R.id.tv_mol_zh, 29);
        sViewsWithIds.put(R.id.tv_mol_en, 30);
        sViewsWithIds.put(R.id.lin_sil_main, 31);
        sViewsWithIds.put(R.id.tv_sil, 32);
        sViewsWithIds.put(R.id.tv_sil_zh, 33);
        sViewsWithIds.put(R.id.tv_sil_en, 34);
        sViewsWithIds.put(R.id.lin_tkl_main, 35);
        sViewsWithIds.put(R.id.tv_tkl, 36);
        sViewsWithIds.put(R.id.tv_tkl_zh, 37);
        sViewsWithIds.put(R.id.tv_tkl_en, 38);
        sViewsWithIds.put(R.id.lin_twl_main, 39);
        sViewsWithIds.put(R.id.tv_twl, 40);
        sViewsWithIds.put(R.id.tv_twl_zh, 41);
        sViewsWithIds.put(R.id.tv_twl_en, 42);
        sViewsWithIds.put(R.id.lin_tml_main, 43);
        sViewsWithIds.put(R.id.tv_tml, 44);
        sViewsWithIds.put(R.id.tv_tml_zh, 45);
        sViewsWithIds.put(R.id.tv_tml_en, 46);
        sViewsWithIds.put(R.id.lin_tml_p2_main, 47);
        sViewsWithIds.put(R.id.tv_p2_tml, 48);
        sViewsWithIds.put(R.id.tv_tml_p2_zh, 49);
        sViewsWithIds.put(R.id.tv_tml_p2_en, 50);
        sViewsWithIds.put(R.id.lin_tcl_main, 51);
        sViewsWithIds.put(R.id.tv_tcl, 52);
        sViewsWithIds.put(R.id.tv_tcl_zh, 53);
        sViewsWithIds.put(R.id.tv_tcl_en, 54);
        sViewsWithIds.put(R.id.lin_wrl_main, 55);
        sViewsWithIds.put(R.id.tv_wrl, 56);
        sViewsWithIds.put(R.id.tv_wrl_zh, 57);
        sViewsWithIds.put(R.id.tv_wrl_en, 58);
        sViewsWithIds.put(R.id.lin_lr_main, 59);
        sViewsWithIds.put(R.id.tv_lr, 60);
        sViewsWithIds.put(R.id.tv_lr_zh, 61);
        sViewsWithIds.put(R.id.tv_lr_en, 62);
        sViewsWithIds.put(R.id.lin_ael_main, 63);
        sViewsWithIds.put(R.id.tv_ael, 64);
        sViewsWithIds.put(R.id.tv_ael_zh, 65);
        sViewsWithIds.put(R.id.tv_ael_en, 66);
        sViewsWithIds.put(R.id.lin_xrl_main, 67);
        sViewsWithIds.put(R.id.tv_xrl, 68);
        sViewsWithIds.put(R.id.tv_xrl_zh, 69);
        sViewsWithIds.put(R.id.tv_xrl_en, 70);
        // ll_more_info (slot 71) breaks the four-slot pattern. The blocks after it have three
        // slots each, a LinearLayout and two TextViews, so lin_Shenzhen_main takes 72 and its
        // texts take 73 and 74, up to lin_Racing_main at 84.
        sViewsWithIds.put(R.id.ll_more_info, 71);
        sViewsWithIds.put(R.id.lin_Shenzhen_main, 72);
        sViewsWithIds.put(R.id.tv_Shenzhen_zh, 73);
        sViewsWithIds.put(R.id.tv_Shenzhen_en, 74);
        sViewsWithIds.put(R.id.lin_interchange_main, 75);
        sViewsWithIds.put(R.id.tv_Interchange_zh, 76);
        sViewsWithIds.put(R.id.tv_interchange_en, 77);
        sViewsWithIds.put(R.id.lin_Unpaid_main, 78);
        sViewsWithIds.put(R.id.tv_Unpaid_zh, 79);
        sViewsWithIds.put(R.id.tv_Unpaid_en, 80);
        sViewsWithIds.put(R.id.lin_Paid_main, 81);
        sViewsWithIds.put(R.id.tv_Paid_zh, 82);
        sViewsWithIds.put(R.id.tv_Paid_en, 83);
        sViewsWithIds.put(R.id.lin_Racing_main, 84);
        sViewsWithIds.put(R.id.tv_Racing_zh, 85);
        sViewsWithIds.put(R.id.tv_Racing_en, 86);
    }

    // runtime
    @Override
    protected void executeBindings() {
        // The layout binds no expressions, so a pass has nothing to set on the views. Zeroing the
        // flag is all it does, and that makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit 0x1 replaces the all-ones start value; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: 0 local fields are passed to the superclass, so no observable field is
        // registered.
        return false;
    }
    public RouteDetailBinding(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
    ) {
        // There are 87 slots, indexes 0 to 86: one per sViewsWithIds entry plus the tagged view in
        // slot 0. This count must stay above the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    private RouteDetailBinding(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
        , Object[] bindings
    ) {
        // Arguments follow the superclass's parameter order, not slot order. The first three are
        // slots 7, 8 and 9 (lay_green, lay_orange, lay_red), then slot 63 (lin_ael_main) and slot
        // 11 (lin_drl_main). Text groups are also reordered; for example, slots 64, 66 and 65 give
        // tv_ael, tv_ael_en, tv_ael_zh. Any change to the table or layout means rechecking each
        // index and cast here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            );
        // Only sectionLayout25 (slot 0) is found by tag. Every other view is found by ID, so it has no
        // tag to clear.
        this.sectionLayout25.setTag(null);
        // Marks the root view as belonging to this binding, after the superclass has received
        // every view.
        setRootTag(root);
        // This is called last, so the first scheduled pass runs on a fully built object; it sets
        // mDirtyFlags to 0x1.
        invalidateAll();
    }

}
