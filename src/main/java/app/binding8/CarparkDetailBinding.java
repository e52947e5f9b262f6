/*
 * Exposes the views of a detail screen as final fields that a concrete binding fills once through
 * the constructor. These are an app bar, a shadowed card, title, subtitle and value text, a scroll
 * area, footer layouts with two buttons, and ten labels.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class CarparkDetailBinding extends ViewDataBinding {
   public final LSAppBar appBar;
   public final ShadowLayout shadowCard;
   public final ConstraintLayout root;
   public final ImageView icon;
   public final TextView titleView;
   public final ImageView arrowIcon;
   public final TextView subtitleView;
   public final TextView valueView;
   public final RelativeLayout contentLayout;
   public final ScrollView scrollView;
   public final LinearLayout footerLayout;
   public final LinearLayout bottomLayout;
   public final TextView primaryText;
   /**
    * No variable or listener is declared in this class, so any click handling for the two buttons
    * has to be set on these fields directly.
    */
   public final Button primaryButton;
   public final Button secondaryButton;
   /**
    * The ten labels share one type, so only their argument position tells them apart when a
    * subclass builds the binding.
    */
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView labelFour;
   public final TextView labelFive;
   public final TextView labelSix;
   public final TextView labelSeven;
   public final TextView labelEight;
   public final TextView labelNine;
   public final TextView labelTen;

   /**
    * Arguments are assigned strictly by position. Passing two views of the same type in the wrong
    * order still compiles but binds each field to the wrong view, so this order must match the
    * order in which the subclass passes the views it found. localFieldCount goes to
    * ViewDataBinding, which sizes its observed-field slots from it.
    */
   protected CarparkDetailBinding(Object bindingComponent, View view, int localFieldCount, LSAppBar appBar, ShadowLayout shadowCard, ConstraintLayout root, ImageView icon, TextView titleView, ImageView arrowIcon, TextView subtitleView, TextView valueView, RelativeLayout contentLayout, ScrollView scrollView, LinearLayout footerLayout, LinearLayout bottomLayout, TextView primaryText, Button primaryButton, Button secondaryButton, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen) {
      super(bindingComponent, view, localFieldCount);
      this.appBar = appBar;
      this.shadowCard = shadowCard;
      this.root = root;
      this.icon = icon;
      this.titleView = titleView;
      this.arrowIcon = arrowIcon;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.contentLayout = contentLayout;
      this.scrollView = scrollView;
      this.footerLayout = footerLayout;
      this.bottomLayout = bottomLayout;
      this.primaryText = primaryText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      this.labelEight = labelEight;
      this.labelNine = labelNine;
      this.labelTen = labelTen;
   }
}
