/*
 * Abstract binding for the loyalty dialog. It exposes its close image, titles, two button layouts
 * and their register, login and face-ID controls, all supplied by the concrete subclass's
 * constructor.
 */
package app.loyalty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoyaltyDialogBaseBinding extends ViewDataBinding {
   /**
    * A LinearLayout acting as the face-ID login control, inside the second layout in the concrete
    * mapping.
    */
   public final LinearLayout btnFaceIDLogin;
   public final Button btnLogin;
   public final Button btnRegister;
   /**
    * Holds the first register/login button pair; layout2 holds the second pair and the face-ID
    * control.
    */
   public final LinearLayout layout1;
   public final LinearLayout layout2;
   public final ImageView lsLoyaltyDialogBtnClose;
   /**
    * Separate from btnLogin; each pair sits in its own layout.
    */
   public final Button lsLoyaltyDialogBtnLogin;
   public final Button lsLoyaltyDialogBtnRegister;
   public final TextView lsLoyaltyDialogSubTitle;
   public final TextView lsLoyaltyDialogTitle;

   /**
    * The subclass passes the views in this parameter order, which differs from their index order
    * in the map.
    */
   protected LoyaltyDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnFaceIDLogin, Button btnLogin, Button btnRegister, LinearLayout layout1, LinearLayout layout2, ImageView lsLoyaltyDialogBtnClose, Button lsLoyaltyDialogBtnLogin, Button lsLoyaltyDialogBtnRegister, TextView lsLoyaltyDialogSubTitle, TextView lsLoyaltyDialogTitle) {
      super(bindingComponent, root, localFieldCount);
      this.btnFaceIDLogin = btnFaceIDLogin;
      this.btnLogin = btnLogin;
      this.btnRegister = btnRegister;
      this.layout1 = layout1;
      this.layout2 = layout2;
      this.lsLoyaltyDialogBtnClose = lsLoyaltyDialogBtnClose;
      this.lsLoyaltyDialogBtnLogin = lsLoyaltyDialogBtnLogin;
      this.lsLoyaltyDialogBtnRegister = lsLoyaltyDialogBtnRegister;
      this.lsLoyaltyDialogSubTitle = lsLoyaltyDialogSubTitle;
      this.lsLoyaltyDialogTitle = lsLoyaltyDialogTitle;
   }
}
