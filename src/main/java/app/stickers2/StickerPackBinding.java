/*
 * Holds the typed views of a sticker pack layout plus the stickerPack variable; a subclass fills
 * them from its bindings array and implements setStickerPack. bottomButton is the nested binding
 * of an included layout rather than a View, and unlike the other view fields it is marked
 * Nullable.
 */
package app.stickers2;

public abstract class StickerPackBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @androidx.annotation.Nullable
    public final bottombutton.BottomButtonBinding bottomButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView description;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progress;
    // variables
    protected com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack stickerPack;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView stickerList;
    /**
     * Parameter order (appBar, bottomButton, progress, stickerList, description) differs from the
     * field declaration order. A subclass must pass its casts in exactly this order, or views land
     * in the wrong fields.
     */
    protected StickerPackBinding(
        Object _bindingComponent, android.view.View _root, int _localFieldCount,
        com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        ,bottombutton.BottomButtonBinding bottomButton
        , android.widget.ProgressBar progress
        , androidx.recyclerview.widget.RecyclerView stickerList
        , android.widget.TextView description
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomButton = bottomButton;
        this.progress = progress;
        this.stickerList = stickerList;
        this.description = description;
    }
    public abstract void setStickerPack(@androidx.annotation.Nullable com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack StickerPack);

}
