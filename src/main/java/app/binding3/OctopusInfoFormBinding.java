/*
 * Declares the views and the view-model slot of the octopus information form, which
 * EditProfileFormBinding also embeds as an included layout. The constructor forwards eight of its
 * views to ConvertInfoBinding in that class's own order and also stores all fourteen in fields of
 * its own. The subclass implements setViewModel and reads the protected viewModel field when it
 * rebinds.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.octopus.OctopusViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class OctopusInfoFormBinding extends ConvertInfoBinding {
    
    // views
    @NonNull
    public final LSFooterActionButton primaryButton;
    @NonNull
    public final LSFooterActionButton secondaryButton;
    @NonNull
    public final EditText checkDigitField;
    @NonNull
    public final EditText octopusNumberField;
    @NonNull
    public final ImageView rewardImage;
    @NonNull
    public final LinearLayout checkDigitLayout;
    @NonNull
    public final LinearLayout linkLayout;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final ShadowLayout footerLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextView infoTextView;
    @NonNull
    public final TextView infoErrorView;
    @NonNull
    public final TextView footerDescView;
    // variables
    protected OctopusViewModel viewModel;

    protected OctopusInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LSFooterActionButton primaryButton
            , LSFooterActionButton secondaryButton
            , EditText checkDigitField
            , EditText octopusNumberField
            , ImageView rewardImage
            , LinearLayout checkDigitLayout
            , LinearLayout linkLayout
            , LinearLayout hintLayout
            , ShadowLayout footerLayout
            , ScrollView scrollView
            , TextView errorView
            , TextView infoTextView
            , TextView infoErrorView
            , TextView footerDescView
    ) {
        // The parent takes the number field first and the buttons last, so the argument order
        // differs from this constructor's parameter order. Swapping two arguments of the same type
        // would still compile but would wire the wrong views.
        super(_bindingComponent, _root, _localFieldCount, octopusNumberField, checkDigitField, checkDigitLayout,
                infoErrorView, infoTextView, rewardImage, primaryButton, secondaryButton);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.checkDigitField = checkDigitField;
        this.octopusNumberField = octopusNumberField;
        this.rewardImage = rewardImage;
        this.checkDigitLayout = checkDigitLayout;
        this.linkLayout = linkLayout;
        this.hintLayout = hintLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.infoTextView = infoTextView;
        this.infoErrorView = infoErrorView;
        this.footerDescView = footerDescView;
    }

    /**
     * Implementations store the model and request a rebind; EditProfileFormBinding calls this to
     * pass its own view model down.
     */
    public abstract void setViewModel(@Nullable OctopusViewModel ViewModel);
}
