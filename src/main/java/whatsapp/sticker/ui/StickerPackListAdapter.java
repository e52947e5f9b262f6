/*
 * Lists every sticker pack from StickerRepository followed by one footer ad row. loadStickers
 * rebuilds the rows; getItemType gives packs and any other row two different layouts;
 * bindViewHolder fills up to four preview images per pack, or asks the activity to place ads in
 * the footer's container, then calls the base binding. Clicks forward the view's tag to the
 * listener when one is set and are reported to the Sensors Data tracking helper. Stable IDs come
 * from each pack's sticker ID.
 */
package whatsapp.sticker.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.fenbetec.mtrmobile.whatsappSticker.activity.LSWhatsappStickerActivity;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stickers.StickerPackBinding;
import app.stickers.StickerRepository;
import fileutils.FileExtensionUtils;

public class StickerPackListAdapter extends MixedItemAdapter {
    private OnItemClickListener listener;
    /**
     * Rows shown: pack objects followed by one HashMap that marks the footer; any row that is not
     * a pack is treated as the footer.
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * Repository list kept alongside rows; replaced on each loadStickers call.
     */
    private List packs = new ArrayList();
    private LSWhatsappStickerActivity activity;
    private final StickerRepository helper;

    public StickerPackListAdapter(LSWhatsappStickerActivity activityNew) {
        this.activity = activityNew;
        // Stable IDs need getItemId to return a consistent value per item.
        setHasStableIds(true);
        helper = StickerRepository.getInstance();
    }

    private void onItemClicked(View v) {
        if (listener != null) {
            listener.onItemClick(v.getTag());
        }
        // Tracking runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getItemType(int position) {
        // Layout resource IDs serve as view types, so the footer HashMap, like any non-pack row,
        // gets the ad layout.
        if (getItem(position) instanceof LSWhatsappStickerPack) {
            return R.layout.cell_ls_whatsapp_sticker_list;
        }
        return R.layout.cell_footer_ad;
    }

    @Override
    protected Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int position) {
        // Each call creates a new listener that forwards to onItemClicked.
        return v -> onItemClicked(v);
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        Object item = getItem(position);

        if (item instanceof LSWhatsappStickerPack) {
            LSWhatsappStickerPack pack = (LSWhatsappStickerPack) item;
            StickerPackBinding views = (StickerPackBinding) holder.binding;

            views.setStickerPack(pack);

            SimpleDraweeView[] imageViews = {views.imageView1, views.imageView2, views.imageView3, views.imageView4};
            // Slots are cleared before loading so a recycled row with fewer stickers shows no old
            // previews; a pack with 2 stickers leaves slots 3 and 4 blank.
            resetImages(views);

            // Only the first four stickers are previewed: the loop breaks at index 4 and the
            // switch maps each index to its slot.
            for (int i = 0; i < pack.getStickerGroup().size(); i++) {
                if (i >= imageViews.length) {
                    break;
                }

                SimpleDraweeView imageView = null;
                switch (i) {
                    case 0:
                        imageView = views.imageView1;
                        break;
                    case 1:
                        imageView = views.imageView2;
                        break;
                    case 2:
                        imageView = views.imageView3;
                        break;
                    case 3:
                        imageView = views.imageView4;
                        break;
                }

                if (imageView != null) {
                    String[] fileextensionlist = new String[] {"jpg", "gif", "png", "webp"};
                    String stickerFilePath = String.valueOf(pack.getStickerGroup().get(i).getSticker().getUri());
                    String fileExtension = FileExtensionUtils.getExtension(stickerFilePath);
                    MtrLog.Companion.log("stickerFilePath: " + stickerFilePath + " fileExtension: " + fileExtension);
                    String result = null;
                    for (int k = 0; k < fileextensionlist.length; k++) {
                        String item2 = fileextensionlist[k];
                        if (item2.equals(fileExtension)) {
                            result = item2;
                        }
                    }
                    // Same filter as the grid: only an exact match with jpg, gif, png or webp
                    // loads the file, and any other extension leaves the slot blank.
                    if (result != null && !result.isEmpty()) {
                        if (pack.isAnimatedStickerPack()) {
                            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(stickerFilePath))).setAutoPlayAnimations(true).build();
                            imageView.setController(controller);
                        } else {
                            imageView.setImageURI(Uri.fromFile(new File(stickerFilePath)));
                        }
                    }
                }
            }
        } else {
            // Footer rows hand their container view to the activity, which shows the ad in it.
            activity.showAds((ViewGroup) holder.binding.getRoot().findViewById(R.id.container));
        }

        // Runs after the custom binding, for pack and footer rows alike.
        super.bindViewHolder(holder, position);
    }

    private void resetImages(StickerPackBinding views) {
        views.imageView1.setImageResource(0);
        views.imageView2.setImageResource(0);
        views.imageView3.setImageResource(0);
        views.imageView4.setImageResource(0);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        // Packs hash their sticker ID; the footer uses its own hashCode, which is 0 for the empty
        // HashMap.
        return item instanceof LSWhatsappStickerPack
                ? ((LSWhatsappStickerPack) item).getStickerId().hashCode()
                : item.hashCode();
    }

    public void loadStickers() {
        // Repository list replaces any earlier one on each call.
        packs = helper.getAllPacks();
        // Rows are cleared first, so each call holds the packs once plus a single footer.
        rows.clear();
        rows.addAll(packs);
        // Trailing row for the footer ad
        rows.add(new HashMap());
        // Full refresh; stable IDs let RecyclerView match unchanged packs by ID.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes RecyclerView's bind to bindViewHolder; the cast expects the base adapter to have
        // created a ListItemViewHolder.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}
