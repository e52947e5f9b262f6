/*
 * Lays out one sticker pack as a grid of square cells of itemSize pixels. Each bind first shows
 * the placeholder, then loads the sticker's local file only if its extension is jpg, gif, png or
 * webp. Animated packs use an auto-playing Fresco controller; static packs use a plain image URI.
 * Cell placement depends on the index: the first row gets no top margin, and each cell is pinned
 * left, right or centre by its column. setPack swaps the pack and rebinds everything.
 */
package sticker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import fileutils.FileExtensionUtils;

import java.io.File;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.StickerViewHolder> {
    private final int placeholderRes;
    private LSWhatsappStickerPack pack;

    private final LayoutInflater inflater;
    private final int itemSize;
    /**
     * Always 0 from the constructor, so getItemCount never caps the sticker count.
     */
    private final int maxCount;
    private final int spacing;
    /**
     * Used as a modulo divisor, so it must be non-zero. A value of 0 makes binding throw
     * ArithmeticException.
     */
    private final int columnCount;

    public StickerPackAdapter(@NonNull LayoutInflater inflater, int columSize, @DrawableRes int placeholderRes, int itemSizePx,
                              int spacingPx, final LSWhatsappStickerPack pack) {
        itemSize = itemSizePx;
        spacing = spacingPx;
        this.maxCount = 0;
        this.inflater = inflater;
        this.placeholderRes = placeholderRes;
        this.pack = pack;
        this.columnCount = columSize;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int index) {
        // Resetting to the placeholder first keeps a recycled cell from showing the previous
        // sticker when this file's extension is unsupported.
        holder.image.setImageResource(placeholderRes);

        String[] supportedExtensions = new String[]{"jpg","gif","png","webp"};
        // The sticker URI's string form is treated as a filesystem path and later wrapped with new
        // File.
        String mystr = String.valueOf(pack.getStickerGroup().get(index).getSticker().getUri());
        String extension = FileExtensionUtils.getExtension(mystr);
        String matchedExtension = null;
        // The comparison is exact and case-sensitive against whatever getExtension returns. An
        // unmatched extension leaves the placeholder in place.
        for (int i = 0; i < supportedExtensions.length; i++) {
            if ( supportedExtensions[i].equals(extension) ) {
                matchedExtension = supportedExtensions[i];
            }
        }

        if (matchedExtension != null && !matchedExtension.isEmpty()) {
            // Animated packs need a controller with auto-play so the animation actually runs;
            // static stickers load through setImageURI.
            if (pack.isAnimatedStickerPack()) {
                AbstractDraweeController draweeController =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.fromFile(new File(mystr)))
                                .setAutoPlayAnimations(true)
                                .build();
                holder.image.setController(draweeController);
            } else {
                holder.image.setImageURI(Uri.fromFile(new File(mystr)));
            }
        }



        // Cells in the first row get no top margin; later rows get spacing. For example, with 4
        // columns, index 2 gets 0 and index 5 gets spacing.
        if (holder.image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) holder.image.getLayoutParams())
                    .setMargins(0, index < columnCount ? 0 : spacing, 0, 0);
        }
        // All three alignment rules are cleared first because a recycled cell may still carry an
        // earlier one. Then exactly one rule is set to true (-1). With 4 columns, index 4 aligns
        // left, index 7 aligns right, and indexes 5 and 6 are centred. With 1 column every index
        // aligns left.
        if (holder.image.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rules = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            rules.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rules.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            rules.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            rules.addRule(index % columnCount == 0 ?
                    RelativeLayout.ALIGN_PARENT_LEFT : index % columnCount == columnCount - 1 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL, -1);
        }
        // Forces the changed margins and rules to take effect on an already-attached view.
        holder.image.requestLayout();
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View imageFrame = inflater.inflate(R.layout.cell_ls_whatsapp_sticker_item, parent, false);
        StickerViewHolder holder = new StickerViewHolder(imageFrame);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Width and height are both set to itemSize once at creation; binding never changes the
        // cell size.
        layoutParams.width = layoutParams.height = itemSize;
        holder.image.setLayoutParams(layoutParams);
        return holder;
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        StickerViewHolder(@NonNull View imageFrame) {
            super(imageFrame);
            image = imageFrame.findViewById(R.id.iv_sticker);
        }
    }

    /**
     * A null pack is allowed and makes the grid empty, since getItemCount returns 0.
     */
    public void setPack(LSWhatsappStickerPack pack) {
        this.pack = pack;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (pack == null) {
            return 0;
        }
        int count = pack.getStickerGroup().size();
        // With maxCount at 0 this returns the pack's full sticker count.
        return maxCount > 0 ? Math.min(count, maxCount) : count;
    }
}
