package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class FooterBinding extends ViewDataBinding {
    /** Found by id under the root (null where the layout has no such view). */
    public final android.view.View personalSettingsButton;
    public final android.view.View languageButton;
    public final android.view.View notificationButton;
    public final android.view.View dataUpdateButton;
    public final android.view.View mallSettingButton;
    public final android.view.View ticketTypeButton;
    public final android.view.View tutorialButton;
    public final android.view.View videoAutoPlayButton;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personalSettingsButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.personalSettingsButton);
        this.languageButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.languageButton);
        this.notificationButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.notificationButton);
        this.dataUpdateButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.dataUpdateButton);
        this.mallSettingButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.mallSettingButton);
        this.ticketTypeButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.ticketTypeButton);
        this.tutorialButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.tutorialButton);
        this.videoAutoPlayButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.videoAutoPlayButton);
    }

    // variables: the login-dependent rows and the station row read them
    protected boolean mLoggedIn;
    protected boolean mHrStationEnabled;

    public abstract void setLoggedIn(boolean loggedIn);

    public abstract void setHrStationEnabled(boolean hrStationEnabled);

}
