/*
 * Abstract data-binding holder for a sticker pack detail screen. It keeps final references to its
 * app bar, bottom button, description text, progress bar and sticker list. It declares a sticker
 * pack variable whose description subclasses bind to the views.
 */
package app.binding9;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.ShadowButtonBase;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

public abstract class AbstractStickerPackBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final ShadowButtonBase bottomButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvStickers;

    protected LSWhatsappStickerPack mStickerPack;

    /**
     * Constructor parameter order differs from field order: progress bar comes before the sticker
     * list, and description is last, so callers must pass views in this order.
     */
    @SuppressWarnings("WeakerAccess")
    protected AbstractStickerPackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ShadowButtonBase bottomButton
        , ProgressBar progressBar
        , RecyclerView rvStickers
        , TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomButton = bottomButton;
        this.progressBar = progressBar;
        this.rvStickers = rvStickers;
        this.description = description;
    }

    /**
     * Implementations keep the pack in mStickerPack and request a rebind so the description view
     * is redrawn.
     */
    public abstract void setStickerPack(@Nullable LSWhatsappStickerPack stickerPack);
}
