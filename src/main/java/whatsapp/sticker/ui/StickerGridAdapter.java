/*
 * Shows one sticker pack's stickers in a square-cell grid. onCreateViewHolder sizes each image to
 * itemSize; bindSticker shows the placeholder, loads the sticker file through Fresco only when its
 * extension is jpg, gif, png or webp (with autoplay for animated packs), then sets the top margin
 * and horizontal alignment from the item's row and column. setPack swaps the pack and rebinds
 * everything, and getItemCount reads the pack's sticker group size.
 */
package whatsapp.sticker.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import java.io.File;

import fileutils.FileExtensionUtils;

public class StickerGridAdapter extends RecyclerView.Adapter {
    /**
     * Pixel size of each cell, top margin between rows, placeholder drawable, and an item cap that
     * the constructor fixes at 0.
     */
    private final int itemSize, margin, placeholderRes, maxCount;
    private final LayoutInflater inflater;
    /**
     * Column count, used to detect the first row and each item's column.
     */
    private final int spanCount;
    /**
     * getItemCount reports 0 while this is null.
     */
    private LSWhatsappStickerPack pack;

    public StickerGridAdapter(LayoutInflater inflater, int spanCount, int placeholderRes, int itemSize, int margin, LSWhatsappStickerPack pack) {
        this.itemSize = itemSize;
        this.margin = margin;
        this.maxCount = 0;
        this.inflater = inflater;
        this.placeholderRes = placeholderRes;
        this.pack = pack;
        this.spanCount = spanCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast holds because onCreateViewHolder creates StickerViewHolder instances.
        bindSticker((StickerViewHolder) holder, position);
    }

    public void bindSticker(StickerViewHolder holder, int position) {
        // Placeholder goes first so a recycled cell does not keep its previous sticker while
        // loading or when the extension is unsupported.
        holder.image.setImageResource(placeholderRes);
        String[] fileextensionlist = new String[] {"jpg", "gif", "png", "webp"};
        // The URI's string form is used as a file path for Uri.fromFile below.
        String stickerFilePath = String.valueOf(pack.getStickerGroup().get(position).getSticker().getUri());
        String fileExtension = FileExtensionUtils.getExtension(stickerFilePath);
        // Only files with a supported image extension are loaded
        String result = null;
        // Exact, case-sensitive match against whatever getExtension returns. Any other
        // extension leaves only the placeholder.
        for (int i = 0; i < fileextensionlist.length; i++) {
            String item = fileextensionlist[i];
            if (item.equals(fileExtension)) {
                result = item;
            }
        }
        if (!TextUtils.isEmpty(result)) {
            // Animated packs need a controller with autoplay enabled; static packs load the URI
            // directly.
            if (pack.isAnimatedStickerPack()) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(stickerFilePath))).setAutoPlayAnimations(true).build();
                holder.image.setController(controller);
            } else {
                holder.image.setImageURI(Uri.fromFile(new File(stickerFilePath)));
            }
        }

        // Items in the first row get no top margin and later rows get margin; with spanCount 4,
        // positions 0 to 3 get 0 and position 4 gets margin.
        if (holder.image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ((ViewGroup.MarginLayoutParams) holder.image.getLayoutParams()).setMargins(
                    0,  // left
                    position < spanCount ? 0 : margin,  // top
                    0,  // right
                    0); // bottom
        }

        // All three alignment rules are cleared first because recycled params may still carry a
        // rule from another column; then first column aligns left, last column right, others
        // centered. With spanCount 3: 0 left, 1 center, 2 right, 3 left.
        if (holder.image.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(
                    position % spanCount == 0 ? RelativeLayout.ALIGN_PARENT_LEFT :
                            position % spanCount == spanCount - 1 ? RelativeLayout.ALIGN_PARENT_RIGHT :
                                    RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE);
        }

        // Layout params were changed in place, so a new layout pass is requested to apply them.
        holder.image.requestLayout();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.cell_ls_whatsapp_sticker_item, parent, false);
        StickerViewHolder vh = new StickerViewHolder(itemView);

        ViewGroup.LayoutParams layoutParams = vh.image.getLayoutParams();
        // Square cell: width and height both set to itemSize.
        layoutParams.width = layoutParams.height = itemSize;
        vh.image.setLayoutParams(layoutParams);

        return vh;
    }

    public void setPack(LSWhatsappStickerPack pack) {
        this.pack = pack;
        // Whole grid is rebound because the new pack may differ in every position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (pack == null) {
            return 0;
        }
        int groupSize = pack.getStickerGroup().size();
        // maxCount is 0 from the constructor, so the group size is returned uncapped.
        if (maxCount > 0) {
            return Math.min(groupSize, maxCount);
        } else {
            return groupSize;
        }
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        StickerViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_sticker);
        }
    }
}
