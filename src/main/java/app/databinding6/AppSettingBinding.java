package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that SettingsMenuBinding binds; SettingsMenuBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AppSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView checkImage;

    @NonNull
    public final android.widget.ImageView headerImage;

    @NonNull
    public final android.widget.LinearLayout llAppLanguage;

    @NonNull
    public final android.widget.LinearLayout llAppTutorialSetting;

    @NonNull
    public final android.widget.LinearLayout llAppVideoSetting;

    @NonNull
    public final android.widget.LinearLayout llDataUpdate;

    @NonNull
    public final android.widget.LinearLayout llMallSetting;

    @NonNull
    public final android.widget.LinearLayout llNotification;

    @NonNull
    public final android.widget.LinearLayout llPersonalSetting;

    @NonNull
    public final android.widget.TextView llSetting;

    @NonNull
    public final android.widget.LinearLayout llTicketType;

    @Nullable
    protected String title;

    @Nullable
    protected boolean checked;

    @Nullable
    protected String subtitle;

    @Nullable
    protected boolean shadowVisible;

    @Nullable
    protected boolean headerVisible;

    @Nullable
    protected boolean english;

    protected AppSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkImage
        , android.widget.ImageView headerImage
        , android.widget.LinearLayout llAppLanguage
        , android.widget.LinearLayout llAppTutorialSetting
        , android.widget.LinearLayout llAppVideoSetting
        , android.widget.LinearLayout llDataUpdate
        , android.widget.LinearLayout llMallSetting
        , android.widget.LinearLayout llNotification
        , android.widget.LinearLayout llPersonalSetting
        , android.widget.TextView llSetting
        , android.widget.LinearLayout llTicketType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.headerImage = headerImage;
        this.llAppLanguage = llAppLanguage;
        this.llAppTutorialSetting = llAppTutorialSetting;
        this.llAppVideoSetting = llAppVideoSetting;
        this.llDataUpdate = llDataUpdate;
        this.llMallSetting = llMallSetting;
        this.llNotification = llNotification;
        this.llPersonalSetting = llPersonalSetting;
        this.llSetting = llSetting;
        this.llTicketType = llTicketType;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setChecked(@Nullable boolean checked);

    @Nullable
    public boolean getChecked() {
        return checked;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setShadowVisible(@Nullable boolean shadowVisible);

    @Nullable
    public boolean getShadowVisible() {
        return shadowVisible;
    }

    public abstract void setHeaderVisible(@Nullable boolean headerVisible);

    @Nullable
    public boolean getHeaderVisible() {
        return headerVisible;
    }

    public abstract void setEnglish(@Nullable boolean english);

    @Nullable
    public boolean getEnglish() {
        return english;
    }

}
