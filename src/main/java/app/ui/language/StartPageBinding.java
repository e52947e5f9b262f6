/*
 * Holds ten non-null view references for a layout, set once by the constructor and exposed as
 * public final fields; this binding declares no bindable variables.
 */
package app.ui.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class StartPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView startButton;
    @NonNull
    public final RoundWrapperView switchEnWrapper;
    @NonNull
    public final RoundWrapperView switchTcWrapper;
    @NonNull
    public final RoundWrapperView roundWrapper;
    @NonNull
    public final LinearLayout languageWrapper;
    @NonNull
    public final RoundWrapperView cardView;
    @NonNull
    public final TextView tvSwitchEn;
    @NonNull
    public final TextView tvSwitchTc;
    @NonNull
    public final TextView tvStartInfo;

    /**
     * Parameter order is the contract with StartPageBindingImpl, which passes entries of its
     * bindings array by position. Four RoundWrapperView and four TextView parameters share types,
     * so a swapped argument would go unnoticed at compile time.
     */
    protected StartPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView backgroundImage, TextView startButton, RoundWrapperView switchEnWrapper, RoundWrapperView switchTcWrapper, RoundWrapperView roundWrapper, LinearLayout languageWrapper, RoundWrapperView cardView, TextView tvSwitchEn, TextView tvSwitchTc, TextView tvStartInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.startButton = startButton;
        this.switchEnWrapper = switchEnWrapper;
        this.switchTcWrapper = switchTcWrapper;
        this.roundWrapper = roundWrapper;
        this.languageWrapper = languageWrapper;
        this.cardView = cardView;
        this.tvSwitchEn = tvSwitchEn;
        this.tvSwitchTc = tvSwitchTc;
        this.tvStartInfo = tvStartInfo;
    }
}
