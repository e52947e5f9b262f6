/*
 * Serves sticker packs from StickerRepository through a content provider: metadata queries return
 * MatrixCursors of pack details, a stickers query lists each pack's file names, and openAssetFile
 * hands out read descriptors for tray and sticker images. Asset paths are not registered at
 * creation; update adds stickers_asset patterns for one pack to a static UriMatcher, so update has
 * to run for a pack before its images can be typed or opened. insert and delete are rejected.
 */
package com.fenbetec.mtrmobile.whatsappSticker.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StickerContainer;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.stickers.StickerRepository;

import utilV2.AppLogger;

public class LSWhatsappStickerContentProvider extends ContentProvider {

    /**
     * Match codes returned by matchUri; the first three are registered in onCreate, while the two
     * asset codes are only added by update for each pack.
     */
    private static final int METADATA = 1;
    private static final int METADATA_FOR_ONE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final int TRAY_ASSET = 5;

    /**
     * Static, so every instance shares it and patterns added by earlier update calls stay
     * registered; each access locks on it because update adds patterns while other calls match.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static int matchUri(Uri uri) {
        synchronized (uriMatcher) {
            return uriMatcher.match(uri);
        }
    }

    @Override public boolean onCreate() {

        // Must match the sticker_pack_authority extra sent by LSWhatsappStickerAddActivity.
        final String authority = "com.fenbetec.mtrmobile.WhatsappStickerContentProvider";
        uriMatcher.addURI(authority, "metadata", METADATA);
        uriMatcher.addURI(authority, "metadata/*", METADATA_FOR_ONE_PACK);
        // Each pattern takes one segment after its prefix, such as metadata/pack1 or
        // stickers/pack1.
        uriMatcher.addURI(authority, "stickers/*", STICKERS);

        return false;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                  String sortOrder) {
        // Only metadata, metadata/<id> and stickers/<id> produce a cursor; asset URIs and
        // unregistered paths fall through to the exception.
        final int code = matchUri(uri);
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "query: " + uri);
        if (code == METADATA) {
            return getAllStickerPacksCursor(uri);
        } else if (code == METADATA_FOR_ONE_PACK) {
            return getSingleStickerPackCursor(uri);
        } else if (code == STICKERS) {
            return getStickersCursor(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override public String getType(Uri uri) {
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "getType: " + uri);
        final int matchCode = matchUri(uri);
        // The two image MIME types are only reachable after update has registered that pack's
        // asset paths; before that those URIs throw like any unknown URI.
        switch (matchCode) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd.com.mtr.mtrmobile.WhatsappStickerContentProvider.metadata";
            case METADATA_FOR_ONE_PACK:
                return "vnd.android.cursor.item/vnd.com.mtr.mtrmobile.WhatsappStickerContentProvider.metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd.com.mtr.mtrmobile.WhatsappStickerContentProvider.stickers";
            case STICKERS_ASSET:
                return "image/webp";
            case TRAY_ASSET:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override public int update(Uri uri , ContentValues values , String selection ,
            String[] selectionArgs) {

        LSWhatsappStickerPack metaDataMap = StickerRepository.getInstance().findPackById(uri.getPathSegments().get(uri.getPathSegments().size() - 1));
        synchronized (uriMatcher) {
            uriMatcher.addURI("com.fenbetec.mtrmobile.WhatsappStickerContentProvider", "stickers_asset/" + metaDataMap.getStickerId() + "/" +
                    metaDataMap.getTrayImageFile().filename , TRAY_ASSET );
            for (StickerContainer stickerDetails: metaDataMap.getStickerGroup()) {
                uriMatcher.addURI( "com.fenbetec.mtrmobile.WhatsappStickerContentProvider" ,
                        "stickers_asset/" + metaDataMap.getStickerId() + "/" + stickerDetails.getSticker().getFile().filename , STICKERS_ASSET );
            }
        }
        return 0;
    }

    @Override public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        //this method is called by Whatsapp to fetch the bytes of the sticker image and tray image

        //content://AUTHORITY/stickers_asset/identifier/some.webp

        List<String> pathSegments = uri.getPathSegments();
        String identifier = pathSegments.get(pathSegments.size() - 2);
        final int matchCode = matchUri(uri);
        try {
            LSWhatsappStickerPack stickerPackMap = StickerRepository.getInstance().findPackById(identifier);
            ParcelFileDescriptor descriptor = null;
            if (matchCode == TRAY_ASSET) {
                Context context = getContext();
                Objects.requireNonNull(context);
                descriptor = context.getContentResolver().openFileDescriptor(stickerPackMap.getTrayImageFileUri() , "r");
            }
            else {
                if (matchCode == STICKERS_ASSET) {
                    String filename = pathSegments.get(pathSegments.size() - 1);
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    // The registered pattern, not the file name, decides between tray and sticker;
                    // the sticker file is then found by name within the pack.
                    descriptor = context.getContentResolver().openFileDescriptor(stickerPackMap.getStickerFileUri(filename) , "r");
                }
            }
            // Reached when the URI matched neither asset code.
            if (descriptor == null) {
                return null;
            }
            // Wraps the whole file from offset 0 with an unknown length.
            return new AssetFileDescriptor(descriptor , 0 , AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (Exception e) {
            // Any exception while looking up the pack or opening the file is logged and reported
            // to the caller as null.
            AppLogger.logException("LSWhatsappStickerContentProvider","Cannot open uri " + uri, e);
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    private Cursor getSingleStickerPackCursor(Uri uri) {
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "getCursorForSingleStickerPack: " + uri);
        // Compares the last segment to each pack's sticker id in turn; the first match yields a
        // one-row cursor, and no match yields a cursor with the same columns but no rows.
        final String identifier = uri.getLastPathSegment();
        List<LSWhatsappStickerPack> allStickerPacks = StickerRepository.getInstance().getAllPacks();
        for (LSWhatsappStickerPack stickerPack : allStickerPacks) {
            if (identifier.equals(stickerPack.getStickerId())) {
                return getStickerPackInfoCursor(uri, Collections.singletonList(stickerPack));
            }
        }
        return getStickerPackInfoCursor(uri, new ArrayList<>());
    }

    private Cursor getAllStickerPacksCursor(Uri uri) {
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "getPackForAllStickerPacks: " + uri);
        List<LSWhatsappStickerPack> allStickerPacks = StickerRepository.getInstance().getAllPacks();
        return getStickerPackInfoCursor(uri, allStickerPacks);
    }

    private Cursor getStickerPackInfoCursor(Uri uri, List<LSWhatsappStickerPack> stickerPackList) {
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "getStickerPackInfo: " + uri);
        // Each row describes one pack; sticker_pack_icon holds the tray file name, the same name
        // update registers under stickers_asset/<id>/ as TRAY_ASSET.
        MatrixCursor cursor = new MatrixCursor(
                new String[]{"sticker_pack_identifier",
                        "sticker_pack_name",
                        "sticker_pack_publisher",
                        "sticker_pack_icon",
                        "android_play_store_link",
                        "ios_app_download_link",
                        "sticker_pack_publisher_email",
                        "sticker_pack_publisher_website",
                        "sticker_pack_privacy_policy_website",
                        "sticker_pack_license_agreement_website",
                        "image_data_version",
                        "whatsapp_will_not_cache_stickers",
                        "animated_sticker_pack"
                });
        for (LSWhatsappStickerPack stickerPack : stickerPackList) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.getStickerId() );
            builder.add(stickerPack.getStickerTitle());
            builder.add(stickerPack.getPublisher());
            builder.add(stickerPack.getTrayImageFile().filename);
            builder.add(stickerPack.getAndroidPlayStoreLink());
            builder.add(stickerPack.getIosAppStoreLink());
            builder.add(stickerPack.getPublisherEmail());
            builder.add(stickerPack.getPublisherWebsite());
            builder.add(stickerPack.getPrivacyPolicyWebsite());
            builder.add(stickerPack.getLicenseAgreementWebsite());
            // image_data_version comes from the pack version, whatsapp_will_not_cache_stickers is
            // fixed at 0, and animated_sticker_pack is stored as 1 or 0.
            builder.add(stickerPack.getVersion());
            builder.add(0);
            builder.add(stickerPack.isAnimatedStickerPack() ? 1 : 0);
        }
        // Ties the cursor to the queried URI so observers registered for that URI are notified of
        // changes.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        // an empty cursor has no row to log
        if (cursor.moveToFirst()) {
            // Only the first row is logged column by column, even when several packs are listed.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "cursor " + cursor.getColumnName(i) + ": " + cursor.getString(i));
            }
        }

        return cursor;
    }

    private Cursor getStickersCursor(Uri uri) {
        AppLogger.logErrorMessage("LSWhatsappStickerContentProvider" , "getStickersForAStickerPack: " + uri);
        final String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(
                new String[]{"sticker_file_name", "sticker_emoji"});
        LSWhatsappStickerPack stickerPack = StickerRepository.getInstance().findPackById(identifier);
        // One row per sticker with its file name and an empty emoji string; these names are the
        // ones update registers as STICKERS_ASSET paths for this pack.
        for (StickerContainer sticker : stickerPack.getStickerGroup()) {
            cursor.addRow(new Object[]{sticker.getSticker().getFile().filename , ""});
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }
}
