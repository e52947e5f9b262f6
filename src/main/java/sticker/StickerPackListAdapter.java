/*
 * Shows every sticker pack from the shared StickerRepository, followed by one footer row for ads.
 * loadPacks rebuilds items as the packs plus a HashMap marker. getLayoutIdForPosition, getItemId
 * and onBindViewHolder tell pack rows from the footer by type. Pack rows bind the pack and preview
 * up to four of its stickers. The footer row hands its container to the activity to show ads.
 * Clicks on any row pass the view's tag to the registered listener.
 */
package sticker;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.v3.utils.AppLogger;
import com.fenbetec.mtrmobile.whatsappSticker.activity.LSWhatsappStickerActivity;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import app.stickers.StickerPackBinding;
import app.stickers.StickerRepository;

import fileutils.FileExtensionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StickerPackListAdapter extends IndexAdapter{
    public interface ItemClickListener {
        /**
         * Receives the clicked view's tag unchanged, whatever that tag holds.
         */
        void onItemClick(Object item);
    }
    private List<LSWhatsappStickerPack> packs = new ArrayList<>();
    /**
     * The display list is the packs in repository order, then the one non-pack marker. It is empty
     * until loadPacks runs.
     */
    private List<Object> items = new ArrayList<>();
    private ItemClickListener listener;
    private final StickerRepository repository;
    private LSWhatsappStickerActivity activity;

    public StickerPackListAdapter(LSWhatsappStickerActivity activity) {
        this.activity = activity;
        // Stable IDs require getItemId to return the same value for the same item across reloads.
        // Pack rows derive it from the sticker ID, so a reloaded pack keeps its ID.
        setHasStableIds(true);
        // One shared repository instance is used, so every load sees the same source.
        this.repository = StickerRepository.getInstance();
    }


    /**
     * Resource 0 clears each preview, so a recycled row showing a pack with fewer than four
     * stickers drops the earlier pack's extra images.
     */
    private void clearImages(StickerPackBinding binding) {
        binding.imageView1.setImageResource(0);
        binding.imageView2.setImageResource(0);
        binding.imageView3.setImageResource(0);
        binding.imageView4.setImageResource(0);
    }

    /**
     * items is cleared first, so each call holds the packs once plus a single footer marker.
     */
    public void loadPacks() {
        // The packs reference is replaced with the repository's result on every load.
        packs = repository.getAllPacks();
        items.clear();
        items.addAll(packs);
        // placeholder item for the footer ad row
        items.add(new HashMap());
        // The whole list rebinds because items was rebuilt rather than edited.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Pack IDs come from the sticker ID string's hash, so getStickerId must not be null. The
        // empty map marker hashes to 0 under the Map contract, giving the footer ID 0.
        Object item = getObjForPosition(position);
        return (item instanceof LSWhatsappStickerPack)
                ? (((LSWhatsappStickerPack) item).getStickerId().hashCode())
                : item.hashCode();
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        Object item = getObjForPosition(position);
        // Any non-pack entry, which after loadPacks is only the HashMap marker, uses the footer ad
        // layout.
        return (item instanceof LSWhatsappStickerPack)
                ? R.layout.cell_ls_whatsapp_sticker_list
                : R.layout.cell_footer_ad;
    }


    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);
        if (item instanceof LSWhatsappStickerPack) {
            LSWhatsappStickerPack pack = (LSWhatsappStickerPack) item;
            // The cast relies on pack rows having been created from the pack layout chosen in
            // getLayoutIdForPosition.
            StickerPackBinding binding = (StickerPackBinding) holder.binding;
            binding.setStickerPack(pack);
            clearImages(binding);

            // Fills at most four previews. For example, a pack with 2 stickers fills imageView1
            // and imageView2, and the other two stay cleared.
            for (int i = 0; i < pack.getStickerGroup().size() && i < 4; i++) {
                SimpleDraweeView imageView = null;
                switch (i) {
                    case 0:
                        imageView = binding.imageView1;
                        break;
                    case 1:
                        imageView = binding.imageView2;
                        break;
                    case 2:
                        imageView = binding.imageView3;
                        break;
                    case 3:
                        imageView = binding.imageView4;
                        break;
                }

                if (imageView != null) {
                    // Same rule as the sticker grid: an exact, case-sensitive match on jpg, gif,
                    // png or webp, or the preview stays blank.
                    String[] supportedExtensions = new String[]{"jpg","gif","png","webp"};
                    String matchedExtension =null;
                    String stickerFilePath=  String.valueOf(pack.getStickerGroup().get(i).getSticker().getUri());
                    String fileExtension = FileExtensionUtils.getExtension(stickerFilePath);

                    // Logs each preview's path and extension on every bind.
                    AppLogger.Companion.log("stickerFilePath: "+stickerFilePath+" fileExtension: " + fileExtension);
                        for (int j = 0; j < supportedExtensions.length; j++) {
                            if ( supportedExtensions[j].equals(fileExtension) ) {
                                matchedExtension = supportedExtensions[j];
                            }
                        }
                    if (matchedExtension != null && !matchedExtension.isEmpty()) {
                        // Animated packs get an auto-playing controller; static packs load the
                        // file URI directly.
                        if (pack.isAnimatedStickerPack()) {
                            DraweeController draweeController =
                                    Fresco.newDraweeControllerBuilder()
                                            .setUri(Uri.fromFile(new File(stickerFilePath)))
                                            .setAutoPlayAnimations(true)
                                            .build();
                            imageView.setController(draweeController);
                        } else {
                            imageView.setImageURI(Uri.fromFile(new File(stickerFilePath)));
                        }
                    }
                }
            }
        } else {
            // The footer's container is looked up on each bind and passed to the activity, which
            // fills it with ads.
            ViewGroup container = holder.binding.getRoot().findViewById(R.id.container);
            activity.showAds(container);
        }
        // The base class binding runs after this class's own binding, for pack and footer rows
        // alike.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected View.OnClickListener getOnClickListener(int position) {
        // Every position gets the same behaviour; the position is not used, and the clicked item
        // is identified only by the view's tag.
        return view -> dispatchClick(view);
    }

    private void dispatchClick(View view) {
        // With no listener registered, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(view.getTag());
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // After loadPacks this is the pack count plus one for the footer; before any load it is 0.
        return items.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        // The position must lie within items, or get throws IndexOutOfBoundsException.
        return items.get(position);
    }
}
