/*
 * Shows one sticker pack and passes it to WhatsApp through the inherited addStickerPackToWhatsApp.
 * onCreate shows the progress bar and hides the grid and add button, and bindPack reverses this
 * and gives the pack to the adapter. When a uid is supplied, loadPackById fetches the pack,
 * notifies the content provider and sorts its stickers. startDownload then queues the pack's
 * images, and onDownloadsComplete stores the local file URIs on the pack and rebinds on the UI
 * thread. The pack field links these steps, since download results are matched against it.
 */
package com.fenbetec.mtrmobile.whatsappSticker.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import whatsapp.sticker.ui.StickerGridAdapter;
import app.binding9.AbstractStickerPackBinding;
import app.stickers.StickerRepository;
import utilV2.AnalyticsTracker;

import java.util.Map;
import java.util.Objects;

/**
 * Shows one pack in a three-column grid. The pack is fetched and downloaded when
 * "sticker_pack_uid" is given; otherwise it is taken from StickerRepository by the "sticker_pack"
 * id.
 */
public class LSWhatsappStickerDetailActivity extends LSWhatsappStickerAddActivity implements ImageDownloadManager.DownloadListener {
    /**
     * Stays null until onCreate's lookup or the fetch callback sets it; bindPack and
     * onDownloadsComplete both tolerate null.
     */
    private LSWhatsappStickerPack pack = null;
    private StickerGridAdapter stickerAdapter;
    private AbstractStickerPackBinding binding;
    public LSWhatsappStickerDetailActivity() { new MutableLiveData<Boolean>();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_whatsapp_sticker_detail);

        // Three columns, the same span count passed to StickerGridAdapter below.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        ((GridLayoutManager)mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
        binding.rvStickers.setLayoutManager(mLayoutManager);

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rvStickers.setVisibility(View.GONE);
        binding.bottomButton.getRoot().setVisibility(View.GONE);
        // The adapter is built with the pack field, which is still null at this point; bindPack
        // supplies the pack later through setPack.
        if (stickerAdapter == null) {
            this.stickerAdapter = new StickerGridAdapter(getLayoutInflater(), 3, R.drawable.video_empty_case_img,
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_bottom_margin), pack);

            binding.rvStickers.setAdapter(stickerAdapter);
        }
        if (getIntent().getStringExtra("sticker_pack_uid") != null) {
            loadPackById(getIntent().getStringExtra("sticker_pack_uid"));
        } else {
            // This lookup is synchronous, so the pack is bound at once with no download step.
            this.pack = StickerRepository.getInstance().findPackById(getIntent().getStringExtra("sticker_pack"));
            bindPack(pack);
        }
    }

    /**
     * Shows the grid and the bottom button even for a null pack. The adapter is updated only when
     * a pack is present, and the click handler returns early on null.
     */
    private void bindPack(LSWhatsappStickerPack pack) {
        binding.progressBar.setVisibility(View.GONE);
        binding.rvStickers.setVisibility(View.VISIBLE);
        binding.bottomButton.getRoot().setVisibility(View.VISIBLE);
        binding.setStickerPack(pack);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        if (pack != null) {
            stickerAdapter.setPack(pack);
        }
        // The listener captures the pack argument, so each rebind replaces it with the latest
        // object.
        binding.bottomButton.setOnClickListener(v -> onAddToWhatsAppClicked(pack, v));
    }

    /**
     * The value received as isQR is the "sticker_pack_uid" extra; on this path the back button is
     * replaced by a close button.
     */
    private void loadPackById(String isQR) {
        binding.appBar.setBackButtonVisible(false);
        binding.appBar.setCloseButtonVisible(true);

        StickerRepository.getInstance().fetchPack(this, isQR, new StickerRepository.Callback() {
            @Override
            public void onSuccess(Object model) {
                // Any other model is ignored, leaving the progress bar showing.
                if (model instanceof LSWhatsappStickerPack) {
                    pack = (LSWhatsappStickerPack) model;
                    File tray = pack.getTrayImageFile();
                    // Notify the sticker content provider about this pack before downloading
                    try {
                        ContentResolver cr = getContentResolver();

                        Uri deleteUri = Uri.parse("content://com.fenbetec.mtrmobile.WhatsappStickerContentProvider/" + pack.getStickerId());

                        // As on the list screen, the provider is told about the pack id, and any
                        // failure is swallowed so the download still starts.
                        cr.update(deleteUri, null , null , null);

                    } catch (Exception e) {
                        // ignored
                    }

                    // Puts stickers in display order with sticker-less containers last, which also
                    // sets the order of the download queue.
                    java.util.Collections.sort(pack.getStickerGroup(), (p1, p2) -> compareByDisplayOrder(p1, p2));

                    startDownload(pack);
                }
            }

            // Same ordering as the list screen: orders 2, none, 1 become 1, 2, none, since
            // Boolean.compare(true, false) is 1.
            private int compareByDisplayOrder(StickerContainer p1, StickerContainer p2) {
                if (p1.getSticker() == null || p2.getSticker() == null) {
                    return Boolean.compare(p1.getSticker() == null, p2.getSticker() == null);
                }
                return Integer.compare(p1.getSticker().getDisplayOrder(), p2.getSticker().getDisplayOrder());
            }

            @Override
            public void onError() {
                // The only button finishes the activity, so a failed fetch closes the screen.
                new ErrorDialogs.ConfirmDialogBuilder(LSWhatsappStickerDetailActivity.this)
                        .setPositiveButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setMessage(R.string.ls_error_msg_response_invalid)
                        .show();
            }
        });
    }
    /**
     * Each call creates its own downloader with this activity as listener. The tray is queued
     * first, then each sticker that is present, so a tray with stickers of order 1 and 2 gives
     * three items.
     */
    private void startDownload(LSWhatsappStickerPack pack) {
        final ImageDownloadManager downloader = new ImageDownloadManager(this, true);
        downloader.setListener(this);

        java.util.List<ImageDownloadManager.ImageItem> urls = new java.util.ArrayList<ImageDownloadManager.ImageItem>();

        // Keys are built with the same arguments that onDownloadsComplete uses to match results.
        ImageDownloadManager.ImageItem trayItem = new ImageDownloadManager.ImageItem(StickerRepository.getInstance().buildFileName(true, pack, 0, pack.getTrayImageFile().filename),
                pack.getTrayImageFile().url);

        urls.add(trayItem);

        for (StickerContainer stickerContainer : pack.getStickerGroup()) {
            if(stickerContainer.getSticker() == null) {
                continue;
            }
            File file = stickerContainer.getSticker().getFile();
            String stickerKey = StickerRepository.getInstance().buildFileName(false, pack, stickerContainer.getSticker().getDisplayOrder(), file.filename);

            ImageDownloadManager.ImageItem stickerItem = new ImageDownloadManager.ImageItem(stickerKey, file.url);
            urls.add(stickerItem);
        }
        // The returned status is not used here. Binding waits for onDownloadsComplete.
        downloader.downloadAll(urls, false);
    }

    @Override
    public void onDownloadsComplete(Map resultMap, boolean isAutoCancel) {
        // A null map skips matching, but refreshPack is still posted, so the screen leaves the
        // loading state.
        if (resultMap != null) {
            // Raw map: its keys are cast to String here, and its values are cast to String below.
            for (String key : (java.util.Set<String>) resultMap.keySet()) {
                if (this.pack != null) {
                    // Keys are rebuilt exactly as startDownload built them. A tray-key match wins,
                    // otherwise the first matching sticker key receives the file URI.
                    if (key.equals(StickerRepository.getInstance().buildFileName(true, this.pack, 0, pack.getTrayImageFile().filename))) {
                        // requireNonNull throws if the key maps to a null path.
                        pack.setTrayImageUri(Uri.parse(new java.io.File((String) Objects.requireNonNull(resultMap.get(key))).toString()));
                    } else {
                        for (StickerContainer stickerContainer : pack.getStickerGroup()) {
                            if (stickerContainer.getSticker() == null) {
                                continue;
                            }
                            if (key.equals(StickerRepository.getInstance().buildFileName(false, this.pack, stickerContainer.getSticker().getDisplayOrder(), stickerContainer.getSticker().getFile().filename))) {
                                stickerContainer.getSticker().setUri(Uri.parse(new java.io.File((String) Objects.requireNonNull(resultMap.get(key))).toString()));
                                break;
                            }
                        }
                    }
                }
            }
        }
        // bindPack changes views, so it runs on the UI thread.
        runOnUiThread(this::refreshPack);
    }

    private void refreshPack() {
        bindPack(this.pack);
    }

    @Override
    public void onProgress(int percentage) {
    }

    /**
     * Does nothing when the pack is null. Otherwise it logs the add for analytics and passes the
     * pack's id and title to the inherited add flow.
     */
    private void onAddToWhatsAppClicked(LSWhatsappStickerPack pack, View view) {
        if (pack == null) {
            return;
        }
        AnalyticsTracker.trackWhatsappStickersAdd(pack.getUid());
        HockeyAppLogManager.getInstance().trackWhatsappSticker("ClickAddtoWhatsApp", "StickerPackPage", pack.getUid());

        addStickerPackToWhatsApp(pack.getStickerId(), pack.getStickerTitle());
    }

}
