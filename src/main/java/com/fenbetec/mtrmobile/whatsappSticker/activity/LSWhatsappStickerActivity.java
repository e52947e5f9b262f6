/*
 * Lists the available sticker packs and prepares their images for WhatsApp. onCreate builds the
 * list screen, then asks StickerRepository to load packs. On success, downloadPacks queues the
 * tray image and sticker images of each qualifying pack into one ImageDownloadManager batch. Every
 * queued key is linked to its pack through trayKeyToPackId and packsById, and onDownloadsComplete
 * uses these maps to store local file URIs on the matching tray or sticker. onImagesReady then
 * reloads the adapter and opens the detail screen when the intent carries a "sticker_id" extra.
 */
package com.fenbetec.mtrmobile.whatsappSticker.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import whatsapp.sticker.ui.StickerPackListAdapter;
import app.binding9.AbstractListBinding;
import app.stickers.StickerRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import collection.CollectionUtils2;
import utilV2.LogUtil;

public class LSWhatsappStickerActivity extends LifeStyleBaseActivity implements ImageDownloadManager.DownloadListener {

    private AbstractListBinding binding;

    private final String logTag = LSWhatsappStickerActivity.class.getSimpleName();

    private StickerPackListAdapter stickerAdapter;
    /**
     * Static, so it is shared by all instances. onDestroy clears it only when this instance owns
     * it, and downloadPacks sets its maximum to the queue length.
     */
    public static ProgressDialog progressDialog;

    /**
     * Holds every tray and sticker image queued across all packs; the whole list goes to a single
     * downloadAll call.
     */
    private final List<ImageDownloadManager.ImageItem> downloadQueue = new ArrayList<>();
    /**
     * Maps both tray keys and sticker keys to the owning pack's id, so any key in the download
     * result leads back to its pack.
     */
    private final Map<String, String> trayKeyToPackId = new HashMap<>();
    private final Map<String, LSWhatsappStickerPack> packsById = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fresco.initialize(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_whatsapp_sticker);
        binding.setLifecycleOwner(this);

        stickerAdapter = new StickerPackListAdapter(this);

        final ImageDownloadManager downloader = new ImageDownloadManager(this, true);
        downloader.setListener(this);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.setAdapter(stickerAdapter);

        stickerAdapter.setOnItemClickListener(this::openPackDetail);

        // The loading indicator stays up until onImagesReady or showServerErrorDialog dismisses
        // it.
        showLoading(getResources().getString(R.string.Loading));

        progressDialog = new ProgressDialog(this);
        progressDialog.setOwnerActivity(this);

        mainSource.setValue("Settings");
        secondarySource.setValue("Get WhatsApp Stickers");

        // The packs of the CMS (and a member's badge rewards), then their images
        StickerRepository.getInstance().loadPacks(this, true, new StickerRepository.Callback() {
            @Override
            public void onSuccess(Object data) {
                downloadPacks(downloader);
            }

            @Override
            public void onError() {
                showServerErrorDialog();
            }
        });
    }

    /**
     * Keeps only packs that have a tray file and a non-empty sticker group, and skips containers
     * without a sticker. For example, a pack with a tray and stickers of display order 2 and 1
     * adds three items in the order tray, order 1, order 2.
     */
    private void downloadPacks(ImageDownloadManager downloader) {
        List<LSWhatsappStickerPack> packs = StickerRepository.getInstance().getAllPacks();

        for (LSWhatsappStickerPack pack: packs) {
            File tray = pack.getTrayImageFile();

            if (tray!= null && !CollectionUtils2.isEmpty(pack.getStickerGroup())) {
                // Notify the sticker content provider about this pack before downloading
                try {
                    ContentResolver cr = getContentResolver();

                    // The URI ends with the pack id and update is sent with no values. Any
                    // exception is swallowed, so a provider failure does not stop the pack from
                    // downloading.
                    Uri deleteUri = Uri.parse("content://com.fenbetec.mtrmobile.WhatsappStickerContentProvider/" + pack.getStickerId());

                    cr.update(deleteUri, null , null , null);

                } catch (Exception e) {
                    // ignored
                }

                // Sorts the pack's sticker list in place by display order, with containers lacking
                // a sticker at the end, so stickers are queued in that order.
                java.util.Collections.sort(pack.getStickerGroup(), (p1, p2) -> compareByDisplayOrder(p1, p2));

                packsById.put(pack.getStickerId(), pack);

                // The tray key uses true and order 0. onDownloadsComplete rebuilds it with the
                // same arguments to tell the tray result apart from sticker results.
                String trayKey = StickerRepository.getInstance().buildFileName(true, pack, 0, tray.filename);

                ImageDownloadManager.ImageItem trayItem = new ImageDownloadManager.ImageItem(trayKey, tray.url);
                trayKeyToPackId.put(trayKey, pack.getStickerId());
                downloadQueue.add(trayItem);

                for (StickerContainer stickerContainer : pack.getStickerGroup()) {
                    if(stickerContainer.getSticker() == null) {
                        continue;
                    }
                    File file = stickerContainer.getSticker().getFile();
                    String stickerKey = StickerRepository.getInstance().buildFileName(false, pack, stickerContainer.getSticker().getDisplayOrder(), file.filename);

                    ImageDownloadManager.ImageItem stickerItem = new ImageDownloadManager.ImageItem(stickerKey, file.url);
                    trayKeyToPackId.put(stickerKey, pack.getStickerId());
                    downloadQueue.add(stickerItem);
                }
            }
        }

        if (progressDialog != null) {
            progressDialog.setMax(downloadQueue.size());
        }

        // DOWNLOAD_ERROR and EMPTY both show the server-error dialog on the UI thread; any other
        // status leaves the rest to onDownloadsComplete.
        switch (downloader.downloadAll(downloadQueue, false)) {
            case DOWNLOAD_ERROR:
            case EMPTY:
                runOnUiThread(this::showServerErrorDialog);
                break;
            default:
        }
    }
    /**
     * Receives download keys mapped to local file paths and ignores keys with no known pack. A key
     * equal to the rebuilt tray key sets the tray URI. Otherwise the first sticker whose rebuilt
     * key matches gets the URI. onImagesReady is posted to the UI thread even when paths is null.
     */
    @Override
    public void onDownloadsComplete(Map paths, boolean isAutoCancel) {
        Map<String, String> resultMap = paths;
        if (resultMap != null) {
            for (String key : resultMap.keySet()) {
                LSWhatsappStickerPack pack = packsById.get(trayKeyToPackId.get(key));

                if (pack != null) {
                    LogUtil.debug(logTag, "onAllImageDownloaded: " + key);

                    if (key.equals(StickerRepository.getInstance().buildFileName(true, pack, 0, pack.getTrayImageFile().filename))){
                        // The plain file path is wrapped in a Uri; requireNonNull throws if the
                        // key's value is null.
                        pack.setTrayImageUri(Uri.parse(new java.io.File(Objects.requireNonNull(resultMap.get(key))).toString()));
                    } else {
                        for (StickerContainer stickerContainer : pack.getStickerGroup()) {
                            if (stickerContainer.getSticker() == null) {
                                continue;
                            }
                            if (key.equals(StickerRepository.getInstance().buildFileName(false, pack, stickerContainer.getSticker().getDisplayOrder(), stickerContainer.getSticker().getFile().filename))) {
                                stickerContainer.getSticker().setUri(Uri.parse(new java.io.File(Objects.requireNonNull(resultMap.get(key))).toString()));
                                break;
                            }
                        }
                    }
                    // Puts the same object back under the same id, so the map's contents are
                    // unchanged.
                    packsById.put(pack.getStickerId(), pack);
                }

            }
        }
        runOnUiThread(this::onImagesReady);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may have replaced the static dialog, so it is cleared only when this
        // one owns it.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog = null;
        }
    }

    @Override
    public void onProgress(int percentage) {
        LogUtil.debug(logTag,"onProgressUpdate: " + percentage);
    }

    /**
     * Dismisses loading and reloads the adapter before the intent check. The check is posted to
     * the list view, so it runs after this message finishes.
     */
    private void onImagesReady() {
        dismissLoading();
        this.stickerAdapter.loadStickers();
        binding.recyclerView.post(this::openDetailFromIntent);
    }

    private void openDetailFromIntent() {
        Intent intent = getIntent();
        // The "sticker_id" extra is forwarded to the detail screen as "sticker_pack", which that
        // screen looks up in StickerRepository.
        String stickerId = intent.getStringExtra("sticker_id");
        if (!TextUtils.isEmpty(stickerId)) {
            Intent detailActivity = new Intent(this, LSWhatsappStickerDetailActivity.class);
            Bundle b = new Bundle();
            b.putString("sticker_pack", stickerId);
            detailActivity.putExtras(b);
            startActivity(detailActivity);
        }
    }

    private void openPackDetail(Object item) {
        HockeyAppLogManager.getInstance().trackWhatsappSticker("ClickStickerPack", "GetWhatsAppStickerPage", ((LSWhatsappStickerPack)item).getUid());
        Intent detailActivity = new Intent(this, LSWhatsappStickerDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("sticker_pack", ((LSWhatsappStickerPack)item).getStickerId());
        detailActivity.putExtras(b);
        startActivity(detailActivity);
    }

    /**
     * For example, display orders 3, none, 1 sort to 1, 3, none. Boolean.compare(true, false) is
     * 1, so the sticker-less entry ranks later, and two sticker-less entries compare equal.
     */
    private static int compareByDisplayOrder(StickerContainer p1, StickerContainer p2) {
        // Entries with no sticker are placed after all others.
        if (p1.getSticker() == null || p2.getSticker() == null) {
            return Boolean.compare(p1.getSticker() == null, p2.getSticker() == null);
        }
        return Integer.compare(p1.getSticker().getDisplayOrder(), p2.getSticker().getDisplayOrder());
    }

    private void showServerErrorDialog() {
        dismissLoading();
        new ErrorDialogs.ConfirmDialogBuilder(this)
                .setMessage(getString(R.string.traffic_new_msg_serverErr))
                .setCancelable(false)
                .setPositiveButton(R.string.Button_OK, null)
                .show();
    }

    /**
     * Skipped while isShowBigVideo is set. Otherwise the ad is placed relative to the list and the
     * llAdsContainer view, using the sticker-page ad unit, size and type and the same two labels
     * set in onCreate.
     */
    public void showAds(ViewGroup parent) {
        if (!isShowBigVideo) {
            showGoogleCellAd(parent,binding.recyclerView,
                    (ViewGroup)findViewById(R.id.llAdsContainer), "Settings",
                    "Get WhatsApp Stickers",
                    AdBannerLoader.STICKER_PAGE_AD_UNIT, AdBannerLoader.STICKER_PAGE_AD_SIZE, AdBannerLoader.STICKER_PAGE_AD_TYPE);
        }
    }
}
