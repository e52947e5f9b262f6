/*
 * Holds a shadowed card with a title, a RecyclerView and an action button, plus an adapter
 * variable whose setter subclasses must supply.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import app.search3.RecyclerAdapterHolder;

public abstract class RecyclerBinding extends ViewDataBinding {
   protected RecyclerAdapterHolder adapter;
   public final ShadowLayout shadowCard;
   public final TextView title;
   public final RecyclerView recyclerView;
   public final Button actionButton;

   protected RecyclerBinding(Object bindingComponent, View view, int localFieldCount, ShadowLayout shadowCard, TextView title, RecyclerView recyclerView, Button actionButton) {
      super(bindingComponent, view, localFieldCount);
      this.shadowCard = shadowCard;
      this.title = title;
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
   }

   /**
    * Nothing in this class writes the protected adapter field, so it stays null until a subclass's
    * setAdapter assigns it.
    */
   public abstract void setAdapter(RecyclerAdapterHolder adapter);
}
