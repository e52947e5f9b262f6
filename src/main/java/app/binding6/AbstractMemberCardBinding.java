/*
 * Base binding for a card layout that exposes its views as public final fields and holds one
 * nullable Boolean variable, member. A subclass finds the views and passes them in through the
 * constructor in the listed order. MemberCardBindingImpl implements setMember to store the value,
 * mark it dirty and request a rebind, and getMember reads the stored field back. In that subclass
 * the value picks which of memberCardLayout and nonMemberCardLayout gets true in its setVisible
 * call.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import utilV2.SpecialImageView;

public abstract class AbstractMemberCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnRegister;

  @NonNull
  public final RoundWrapperView cardContentContainer;

  @NonNull
  public final ConstraintLayout clMemberCard;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivMemberBackCard;

  @NonNull
  public final ImageView ivMemberCard;

  @NonNull
  public final ImageView ivNonMemberCard;

  @NonNull
  public final ImageView ivQRButton;

  @NonNull
  public final LinearLayout llMemberNumberContainer;

  @NonNull
  public final LinearLayout llMultiPointExpiry;

  @NonNull
  public final LinearLayout llSinglePointExpiry;

  @NonNull
  public final LinearLayout memberCardBackInfoContainer;

  @NonNull
  public final LinearLayout memberCardFrontInfoContainer;

  /**
   * MemberCardBindingImpl passes the unboxed member value to setVisible for this layout on each
   * rebind where member or the whole binding was marked dirty, so it gets true only when member is
   * TRUE.
   */
  @NonNull
  public final ConstraintLayout memberCardLayout;

  /**
   * Receives the negation of the unboxed member value, so setVisible gets true here when member is
   * null or false, because null unboxes to false.
   */
  @NonNull
  public final ConstraintLayout nonMemberCardLayout;

  @NonNull
  public final ShadowLayout qrCodeContainer;

  @NonNull
  public final SpecialImageView qrImage;

  @NonNull
  public final TextView tvFirstPoint;

  @NonNull
  public final TextView tvFirstPointExpiry;

  @NonNull
  public final AppCompatTextView tvMemberCardName;

  @NonNull
  public final TextView tvMemberCardNumber;

  @NonNull
  public final TextView tvNextPoint;

  @NonNull
  public final TextView tvNextPointExpiry;

  @NonNull
  public final TextView tvSinglePointExpiry;

  @NonNull
  public final TextView tvTotalPoint;

  /**
   * The last value given to setMember. It is null until the first call, and a null value is read
   * as false when bound.
   */
  protected Boolean member;

  /**
   * Stores each view argument as given. The parameter order must match the subclass call, since
   * many parameters share a type and a swap would compile but bind the wrong view.
   */
  protected AbstractMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnRegister, RoundWrapperView cardContentContainer,
      ConstraintLayout clMemberCard, ImageView ivCloseButton, ImageView ivMemberBackCard,
      ImageView ivMemberCard, ImageView ivNonMemberCard, ImageView ivQRButton,
      LinearLayout llMemberNumberContainer, LinearLayout llMultiPointExpiry,
      LinearLayout llSinglePointExpiry, LinearLayout memberCardBackInfoContainer,
      LinearLayout memberCardFrontInfoContainer, ConstraintLayout memberCardLayout,
      ConstraintLayout nonMemberCardLayout, ShadowLayout qrCodeContainer, SpecialImageView qrImage,
      TextView tvFirstPoint, TextView tvFirstPointExpiry, AppCompatTextView tvMemberCardName,
      TextView tvMemberCardNumber, TextView tvNextPoint, TextView tvNextPointExpiry,
      TextView tvSinglePointExpiry, TextView tvTotalPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.cardContentContainer = cardContentContainer;
    this.clMemberCard = clMemberCard;
    this.ivCloseButton = ivCloseButton;
    this.ivMemberBackCard = ivMemberBackCard;
    this.ivMemberCard = ivMemberCard;
    this.ivNonMemberCard = ivNonMemberCard;
    this.ivQRButton = ivQRButton;
    this.llMemberNumberContainer = llMemberNumberContainer;
    this.llMultiPointExpiry = llMultiPointExpiry;
    this.llSinglePointExpiry = llSinglePointExpiry;
    this.memberCardBackInfoContainer = memberCardBackInfoContainer;
    this.memberCardFrontInfoContainer = memberCardFrontInfoContainer;
    this.memberCardLayout = memberCardLayout;
    this.nonMemberCardLayout = nonMemberCardLayout;
    this.qrCodeContainer = qrCodeContainer;
    this.qrImage = qrImage;
    this.tvFirstPoint = tvFirstPoint;
    this.tvFirstPointExpiry = tvFirstPointExpiry;
    this.tvMemberCardName = tvMemberCardName;
    this.tvMemberCardNumber = tvMemberCardNumber;
    this.tvNextPoint = tvNextPoint;
    this.tvNextPointExpiry = tvNextPointExpiry;
    this.tvSinglePointExpiry = tvSinglePointExpiry;
    this.tvTotalPoint = tvTotalPoint;
  }

  /**
   * Takes a nullable value. MemberCardBindingImpl records it, sets dirty bit 0x1 and requests a
   * rebind rather than changing views directly.
   */
  public abstract void setMember(@Nullable Boolean member);

  @Nullable
  public Boolean getMember() {
    return member;
  }
}
