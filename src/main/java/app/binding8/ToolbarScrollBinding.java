/*
 * Declares the view references of a layout built from a toolbar, a scroll view, one
 * RelativeLayout, 27 LinearLayouts and 57 TextViews, and leaves the binding logic to a concrete
 * subclass. The protected constructor receives every view in a fixed order and stores each in a
 * public final field, so callers reach views directly once the subclass has located them. Only the
 * binding component, root and local field count are forwarded to ViewDataBinding.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so an instance exists only through a subclass that locates the views and passes them
 * in. No bound variables are declared here.
 */
public abstract class ToolbarScrollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sectionLayout1;

  @NonNull
  public final LinearLayout sectionLayout2;

  @NonNull
  public final LinearLayout sectionLayout3;

  @NonNull
  public final LinearLayout sectionLayout4;

  @NonNull
  public final LinearLayout sectionLayout5;

  @NonNull
  public final LinearLayout sectionLayout6;

  @NonNull
  public final LinearLayout sectionLayout7;

  @NonNull
  public final LinearLayout sectionLayout8;

  @NonNull
  public final LinearLayout sectionLayout9;

  @NonNull
  public final LinearLayout sectionLayout10;

  @NonNull
  public final LinearLayout sectionLayout11;

  @NonNull
  public final LinearLayout sectionLayout12;

  @NonNull
  public final LinearLayout sectionLayout13;

  @NonNull
  public final LinearLayout sectionLayout14;

  @NonNull
  public final LinearLayout sectionLayout15;

  @NonNull
  public final LinearLayout sectionLayout16;

  @NonNull
  public final LinearLayout sectionLayout17;

  @NonNull
  public final LinearLayout sectionLayout18;

  @NonNull
  public final LinearLayout sectionLayout19;

  @NonNull
  public final LinearLayout sectionLayout20;

  @NonNull
  public final LinearLayout sectionLayout21;

  @NonNull
  public final LinearLayout sectionLayout22;

  @NonNull
  public final LinearLayout sectionLayout23;

  @NonNull
  public final LinearLayout sectionLayout24;

  /**
   * The only RelativeLayout. In the constructor it sits between sectionLayout24 and
   * sectionLayout25, so the parameter list is not grouped by type.
   */
  @NonNull
  public final RelativeLayout sectionRelativeLayout;

  @NonNull
  public final LinearLayout sectionLayout25;

  /**
   * contentScrollView follows sectionLayout25 in the constructor, and its differing type is one of
   * the few points where the compiler can catch a shifted argument.
   */
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final LinearLayout sectionLayout26;

  @NonNull
  public final LinearLayout sectionLayout27;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so a subclass must cast
   * its view to this class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The 57 TextViews follow the toolbar in numeric order, both as fields and as constructor
   * parameters.
   */
  @NonNull
  public final TextView detailLabel1;

  @NonNull
  public final TextView detailLabel2;

  @NonNull
  public final TextView detailLabel3;

  @NonNull
  public final TextView detailLabel4;

  @NonNull
  public final TextView detailLabel5;

  @NonNull
  public final TextView detailLabel6;

  @NonNull
  public final TextView detailLabel7;

  @NonNull
  public final TextView detailLabel8;

  @NonNull
  public final TextView detailLabel9;

  @NonNull
  public final TextView detailLabel10;

  @NonNull
  public final TextView detailLabel11;

  @NonNull
  public final TextView detailLabel12;

  @NonNull
  public final TextView detailLabel13;

  @NonNull
  public final TextView detailLabel14;

  @NonNull
  public final TextView detailLabel15;

  @NonNull
  public final TextView detailLabel16;

  @NonNull
  public final TextView detailLabel17;

  @NonNull
  public final TextView detailLabel18;

  @NonNull
  public final TextView detailLabel19;

  @NonNull
  public final TextView detailLabel20;

  @NonNull
  public final TextView detailLabel21;

  @NonNull
  public final TextView detailLabel22;

  @NonNull
  public final TextView detailLabel23;

  @NonNull
  public final TextView detailLabel24;

  @NonNull
  public final TextView detailLabel25;

  @NonNull
  public final TextView detailLabel26;

  @NonNull
  public final TextView detailLabel27;

  @NonNull
  public final TextView detailLabel28;

  @NonNull
  public final TextView detailLabel29;

  @NonNull
  public final TextView detailLabel30;

  @NonNull
  public final TextView detailLabel31;

  @NonNull
  public final TextView detailLabel32;

  @NonNull
  public final TextView detailLabel33;

  @NonNull
  public final TextView detailLabel34;

  @NonNull
  public final TextView detailLabel35;

  @NonNull
  public final TextView detailLabel36;

  @NonNull
  public final TextView detailLabel37;

  @NonNull
  public final TextView detailLabel38;

  @NonNull
  public final TextView detailLabel39;

  @NonNull
  public final TextView detailLabel40;

  @NonNull
  public final TextView detailLabel41;

  @NonNull
  public final TextView detailLabel42;

  @NonNull
  public final TextView detailLabel43;

  @NonNull
  public final TextView detailLabel44;

  @NonNull
  public final TextView detailLabel45;

  @NonNull
  public final TextView detailLabel46;

  @NonNull
  public final TextView detailLabel47;

  @NonNull
  public final TextView detailLabel48;

  @NonNull
  public final TextView detailLabel49;

  @NonNull
  public final TextView detailLabel50;

  @NonNull
  public final TextView detailLabel51;

  @NonNull
  public final TextView detailLabel52;

  @NonNull
  public final TextView detailLabel53;

  @NonNull
  public final TextView detailLabel54;

  @NonNull
  public final TextView detailLabel55;

  @NonNull
  public final TextView detailLabel56;

  @NonNull
  public final TextView detailLabel57;

  /**
   * Arguments must arrive in exactly this order. Runs of 24 LinearLayouts and 57 TextViews share a
   * type, so a swapped or shifted argument still compiles and only shows up as the wrong view at
   * run time.
   */
  protected ToolbarScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout sectionLayout1, LinearLayout sectionLayout2, LinearLayout sectionLayout3,
      LinearLayout sectionLayout4, LinearLayout sectionLayout5, LinearLayout sectionLayout6,
      LinearLayout sectionLayout7, LinearLayout sectionLayout8, LinearLayout sectionLayout9,
      LinearLayout sectionLayout10, LinearLayout sectionLayout11, LinearLayout sectionLayout12,
      LinearLayout sectionLayout13, LinearLayout sectionLayout14, LinearLayout sectionLayout15,
      LinearLayout sectionLayout16, LinearLayout sectionLayout17, LinearLayout sectionLayout18,
      LinearLayout sectionLayout19, LinearLayout sectionLayout20, LinearLayout sectionLayout21,
      LinearLayout sectionLayout22, LinearLayout sectionLayout23, LinearLayout sectionLayout24,
      RelativeLayout sectionRelativeLayout, LinearLayout sectionLayout25, ScrollView contentScrollView,
      LinearLayout sectionLayout26, LinearLayout sectionLayout27, Toolbar toolbar, TextView detailLabel1,
      TextView detailLabel2, TextView detailLabel3, TextView detailLabel4, TextView detailLabel5,
      TextView detailLabel6, TextView detailLabel7, TextView detailLabel8, TextView detailLabel9,
      TextView detailLabel10, TextView detailLabel11, TextView detailLabel12, TextView detailLabel13,
      TextView detailLabel14, TextView detailLabel15, TextView detailLabel16, TextView detailLabel17,
      TextView detailLabel18, TextView detailLabel19, TextView detailLabel20, TextView detailLabel21,
      TextView detailLabel22, TextView detailLabel23, TextView detailLabel24, TextView detailLabel25,
      TextView detailLabel26, TextView detailLabel27, TextView detailLabel28, TextView detailLabel29,
      TextView detailLabel30, TextView detailLabel31, TextView detailLabel32, TextView detailLabel33,
      TextView detailLabel34, TextView detailLabel35, TextView detailLabel36, TextView detailLabel37,
      TextView detailLabel38, TextView detailLabel39, TextView detailLabel40, TextView detailLabel41,
      TextView detailLabel42, TextView detailLabel43, TextView detailLabel44, TextView detailLabel45,
      TextView detailLabel46, TextView detailLabel47, TextView detailLabel48, TextView detailLabel49,
      TextView detailLabel50, TextView detailLabel51, TextView detailLabel52, TextView detailLabel53,
      TextView detailLabel54, TextView detailLabel55, TextView detailLabel56, TextView detailLabel57) {
    // _localFieldCount goes to ViewDataBinding and sizes the table of observed fields a subclass
    // may register. _bindingComponent is typed Object here and passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor only stores references and neither inflates nor looks up views, so the
    // subclass must have found them all beforehand.
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.sectionLayout3 = sectionLayout3;
    this.sectionLayout4 = sectionLayout4;
    this.sectionLayout5 = sectionLayout5;
    this.sectionLayout6 = sectionLayout6;
    this.sectionLayout7 = sectionLayout7;
    this.sectionLayout8 = sectionLayout8;
    this.sectionLayout9 = sectionLayout9;
    this.sectionLayout10 = sectionLayout10;
    this.sectionLayout11 = sectionLayout11;
    this.sectionLayout12 = sectionLayout12;
    this.sectionLayout13 = sectionLayout13;
    this.sectionLayout14 = sectionLayout14;
    this.sectionLayout15 = sectionLayout15;
    this.sectionLayout16 = sectionLayout16;
    this.sectionLayout17 = sectionLayout17;
    this.sectionLayout18 = sectionLayout18;
    this.sectionLayout19 = sectionLayout19;
    this.sectionLayout20 = sectionLayout20;
    this.sectionLayout21 = sectionLayout21;
    this.sectionLayout22 = sectionLayout22;
    this.sectionLayout23 = sectionLayout23;
    this.sectionLayout24 = sectionLayout24;
    this.sectionRelativeLayout = sectionRelativeLayout;
    this.sectionLayout25 = sectionLayout25;
    this.contentScrollView = contentScrollView;
    this.sectionLayout26 = sectionLayout26;
    this.sectionLayout27 = sectionLayout27;
    this.toolbar = toolbar;
    // From here on, each detailLabel parameter is stored in the field with the same number.
    this.detailLabel1 = detailLabel1;
    this.detailLabel2 = detailLabel2;
    this.detailLabel3 = detailLabel3;
    this.detailLabel4 = detailLabel4;
    this.detailLabel5 = detailLabel5;
    this.detailLabel6 = detailLabel6;
    this.detailLabel7 = detailLabel7;
    this.detailLabel8 = detailLabel8;
    this.detailLabel9 = detailLabel9;
    this.detailLabel10 = detailLabel10;
    this.detailLabel11 = detailLabel11;
    this.detailLabel12 = detailLabel12;
    this.detailLabel13 = detailLabel13;
    this.detailLabel14 = detailLabel14;
    this.detailLabel15 = detailLabel15;
    this.detailLabel16 = detailLabel16;
    this.detailLabel17 = detailLabel17;
    this.detailLabel18 = detailLabel18;
    this.detailLabel19 = detailLabel19;
    this.detailLabel20 = detailLabel20;
    this.detailLabel21 = detailLabel21;
    this.detailLabel22 = detailLabel22;
    this.detailLabel23 = detailLabel23;
    this.detailLabel24 = detailLabel24;
    this.detailLabel25 = detailLabel25;
    this.detailLabel26 = detailLabel26;
    this.detailLabel27 = detailLabel27;
    this.detailLabel28 = detailLabel28;
    this.detailLabel29 = detailLabel29;
    this.detailLabel30 = detailLabel30;
    this.detailLabel31 = detailLabel31;
    this.detailLabel32 = detailLabel32;
    this.detailLabel33 = detailLabel33;
    this.detailLabel34 = detailLabel34;
    this.detailLabel35 = detailLabel35;
    this.detailLabel36 = detailLabel36;
    this.detailLabel37 = detailLabel37;
    this.detailLabel38 = detailLabel38;
    this.detailLabel39 = detailLabel39;
    this.detailLabel40 = detailLabel40;
    this.detailLabel41 = detailLabel41;
    this.detailLabel42 = detailLabel42;
    this.detailLabel43 = detailLabel43;
    this.detailLabel44 = detailLabel44;
    this.detailLabel45 = detailLabel45;
    this.detailLabel46 = detailLabel46;
    this.detailLabel47 = detailLabel47;
    this.detailLabel48 = detailLabel48;
    this.detailLabel49 = detailLabel49;
    this.detailLabel50 = detailLabel50;
    this.detailLabel51 = detailLabel51;
    this.detailLabel52 = detailLabel52;
    this.detailLabel53 = detailLabel53;
    this.detailLabel54 = detailLabel54;
    this.detailLabel55 = detailLabel55;
    this.detailLabel56 = detailLabel56;
    this.detailLabel57 = detailLabel57;
  }
}
