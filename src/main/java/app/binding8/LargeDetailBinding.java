/*
 * Abstract holder for a large detail layout with two images, seven linear-layout rows and twelve
 * text views, each kept in a public final field. The constructor passes the binding component,
 * root and local field count to the data-binding base class and then assigns every view reference
 * in parameter order. There are no binding variables or rebind logic here, so a concrete subclass
 * supplies those.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LargeDetailBinding extends ViewDataBinding {
	@NonNull

	public final ImageView iconOne;

	@NonNull

	public final ImageView iconTwo;

	@NonNull

	public final LinearLayout rowOne;

	@NonNull

	public final LinearLayout rowTwo;

	@NonNull

	public final LinearLayout rowThree;

	@NonNull

	public final LinearLayout rowFour;

	@NonNull

	public final LinearLayout rowFive;

	@NonNull

	public final LinearLayout rowSix;

	@NonNull

	public final LinearLayout rowSeven;

	@NonNull

	public final TextView textOne;

	@NonNull

	public final TextView textTwo;

	@NonNull

	public final TextView textThree;

	@NonNull

	public final TextView textFour;

	@NonNull

	public final TextView textFive;

	@NonNull

	public final TextView textSix;

	/**
	 * Unlike most fields here this one is nullable, so code that uses textSeven must check for
	 * null first.
	 */
	@Nullable

	public final TextView textSeven;

	@NonNull

	public final TextView textEight;

	@NonNull

	public final TextView textNine;

	@NonNull

	public final TextView textTen;

	@NonNull

	public final TextView textEleven;

	/**
	 * Nullable like textSeven, so it needs the same null check before use.
	 */
	@Nullable

	public final TextView textTwelve;

	/**
	 * Each argument is stored in the field of the same position with no checks, so callers must
	 * keep this exact order.
	 */
	protected LargeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView iconOne, ImageView iconTwo, LinearLayout rowOne, LinearLayout rowTwo
		, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix
		, LinearLayout rowSeven, TextView textOne, TextView textTwo, TextView textThree
		, TextView textFour, TextView textFive, TextView textSix, TextView textSeven
		, TextView textEight, TextView textNine, TextView textTen, TextView textEleven
		, TextView textTwelve) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.rowThree = rowThree;
		this.rowFour = rowFour;
		this.rowFive = rowFive;
		this.rowSix = rowSix;
		this.rowSeven = rowSeven;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.textFive = textFive;
		this.textSix = textSix;
		this.textSeven = textSeven;
		this.textEight = textEight;
		this.textNine = textNine;
		this.textTen = textTen;
		this.textEleven = textEleven;
		this.textTwelve = textTwelve;
	}
}
