/*
 * Binds a settings menu row: a title, a language label, a check icon, a header icon and a shadow
 * container are driven by bound variables, while nine menu sections found by id are handed to the
 * superclass. Each setter stores its value, sets its own dirty bit, notifies observers and
 * requests a rebind; executeBindings then reads the bits once and updates only the views whose
 * bits, or the invalidate-all bit 0x40, are set.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class SettingsMenuBinding extends AppSettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_setting, 6);
        sViewsWithIds.put(R.id.ll_app_language, 7);
        sViewsWithIds.put(R.id.llPersonalSetting, 8);
        sViewsWithIds.put(R.id.ll_notification, 9);
        sViewsWithIds.put(R.id.ll_Data_Update, 10);
        sViewsWithIds.put(R.id.ll_Ticket_Type, 11);
        sViewsWithIds.put(R.id.ll_mall_setting, 12);
        sViewsWithIds.put(R.id.ll_app_video_setting, 13);
        // Slots 6–14 are matched by these ids; slots 0–5 are found by binding tags, making 15 in
        // total.
        sViewsWithIds.put(R.id.ll_app_tutorial_setting, 14);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    private final ShadowLayout mboundView2;

    private final TextView mboundView5;

    public SettingsMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SettingsMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are the two image views untagged just below as headerImage and checkImage;
        // slot 6 is the text view passed to the superclass.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[11]);

        this.checkImage.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ShadowLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1, 0x2, 0x8, 0x10 and 0x20 belong to title, checked, shadowVisible,
            // headerVisible and english; 0x40 marks everything dirty.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (163 == variableId) {
            setTitle((String) variable);
        } else if (183 == variableId) {
            // The Boolean cast is unboxed for the setter, so a null value throws
            // NullPointerException.
            setChecked((Boolean) variable);
        } else if (164 == variableId) {
            setSubtitle((String) variable);
        } else if (75 == variableId) {
            setShadowVisible((Boolean) variable);
        } else if (177 == variableId) {
            setHeaderVisible((Boolean) variable);
        } else if (68 == variableId) {
            setEnglish((Boolean) variable);
        } else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id that setVariable maps to title,
        // then schedules a pass; the field is written before the bit so the pass sees the new
        // value.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
    }

    @Override
    public void setShadowVisible(boolean ShadowVisible) {
        this.shadowVisible = ShadowVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setHeaderVisible(boolean HeaderVisible) {
        this.headerVisible = HeaderVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setEnglish(boolean English) {
        this.english = English;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter called while this pass
            // runs leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        boolean checked = this.checked;
        int shadowMboundView1Visibility = 0;
        boolean shadowVisible = this.shadowVisible;
        boolean headerVisible = this.headerVisible;
        boolean english = this.english;
        java.lang.String englishMboundView2AndroidStringEnglishMboundView2AndroidStringMboundView2AndroidString = null;

        // Mask 0x48 is shadowVisible or invalidate-all; for example, after setShadowVisible(false)
        // alone the flags are 0x8, this branch runs and the shadow container becomes GONE, while
        // the title, checked and english branches are skipped.
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (shadowVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            shadowMboundView1Visibility = shadowVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            boolean isEnglish = androidx.databinding.ViewDataBinding.safeUnbox(english);
            if ((dirtyFlags & 0x60L) != 0) {
                if (isEnglish) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // After setEnglish(true) the flags hold 0x20, which matches mask 0x60, so the language
            // label reads English; false selects the other literal.
            englishMboundView2AndroidStringEnglishMboundView2AndroidStringMboundView2AndroidString = isEnglish ? "English" : "\u7e41\u4e2d";
        }

        // Each remaining mask pairs one variable's bit with 0x40, so a full invalidation refreshes
        // all five views.
        if ((dirtyFlags & 0x42L) != 0) {
            app.common.view.ViewExtensionsKt.setVisible(this.checkImage, checked);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            app.common.view.ViewExtensionsKt.setVisible(this.headerImage, headerVisible);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            binding.TextBindingAdapter.setText(this.mboundView1, englishMboundView2AndroidStringEnglishMboundView2AndroidStringMboundView2AndroidString);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView2.setVisibility(shadowMboundView1Visibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            binding.TextBindingAdapter.setText(this.mboundView5, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
