/*
 * Declares the view references and the MemberViewModel variable for a layout built from a scroll
 * view, a web view, an image, text views and three buttons. A concrete subclass locates the views,
 * passes them here in a fixed order, and handles dirty flags and rebinding itself.
 */
package app.binding11;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.MemberViewModel;

/**
 * All view fields are final and assigned only in the constructor, so they stay fixed for the
 * binding's lifetime. Nothing in this class reads viewModel.
 */
public abstract class RegistrationIntroBaseBinding extends ViewDataBinding {

    // views
    public final ImageButton backButton;
    public final LinearLayout backButtonWrapper;
    public final Button btnAlreadyRegister;
    public final Button btnJoin;
    public final Button btnNotNow;
    public final LinearLayout buttonWrapper;
    public final ImageView myImageView;
    public final LinearLayout rootLayout;
    public final ScrollView svMain;
    public final TextView tvDescription;
    public final WebView tvDescriptionWebviewVi;
    public final TextView tvPersonalInformationCollectionStatement;
    public final TextView tvPersonalInformationCollectionStatementViPart1;
    public final TextView tvPersonalInformationCollectionStatementViPart2;
    // variables
    protected MemberViewModel viewModel;


    /**
     * The parameter order must match the subclass's call. Views of the same type, such as the
     * three Buttons, three LinearLayouts or four TextViews, would be swapped without any error if
     * reordered.
     */
    protected RegistrationIntroBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , LinearLayout backButtonWrapper
        , Button btnAlreadyRegister
        , Button btnJoin
        , Button btnNotNow
        , LinearLayout buttonWrapper
        , ImageView myImageView
        , LinearLayout rootLayout
        , ScrollView svMain
        , TextView tvDescription
        , WebView tvDescriptionWebviewVi
        , TextView tvPersonalInformationCollectionStatement
        , TextView tvPersonalInformationCollectionStatementViPart1
        , TextView tvPersonalInformationCollectionStatementViPart2
    ) {
        // localFieldCount sizes the base class's observer slots; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.backButtonWrapper = backButtonWrapper;
        this.btnAlreadyRegister = btnAlreadyRegister;
        this.btnJoin = btnJoin;
        this.btnNotNow = btnNotNow;
        this.buttonWrapper = buttonWrapper;
        this.myImageView = myImageView;
        this.rootLayout = rootLayout;
        this.svMain = svMain;
        this.tvDescription = tvDescription;
        this.tvDescriptionWebviewVi = tvDescriptionWebviewVi;
        this.tvPersonalInformationCollectionStatement = tvPersonalInformationCollectionStatement;
        this.tvPersonalInformationCollectionStatementViPart1 = tvPersonalInformationCollectionStatementViPart1;
        this.tvPersonalInformationCollectionStatementViPart2 = tvPersonalInformationCollectionStatementViPart2;
    }

}
