/*
 * Declares the typed view fields and the adapter variable of an app-bar-plus-list layout. A
 * subclass casts its views from a bindings array, passes them in constructor order and implements
 * setAdapter to store the adapter and schedule the rebind that pushes it into recyclerView.
 */
package app.stickers2;

public abstract class AppBarRecyclerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAdsContainer;
    // variables
    protected sticker.StickerPackListAdapter adapter;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected AppBarRecyclerBinding(
        Object _bindingComponent, android.view.View _root, int _localFieldCount,
        com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout llAdsContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llAdsContainer = llAdsContainer;
        this.recyclerView = recyclerView;
    }
    public abstract void setAdapter(@androidx.annotation.Nullable sticker.StickerPackListAdapter Adapter);

}
