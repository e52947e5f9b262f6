/*
 * Reads a bundled JSON configuration and registers beacon UUIDs with the shared NetworkManager,
 * choosing per region how beacon ids are decoded: a local 16- or 24-bit decoder built from the
 * region's key, a remote decoder for the data bundle's UUID list, or none. importUUIDList first
 * applies remote decoders for any UUID list the data bundle already holds, then parses the
 * configuration. Regions typed network, and any failure while reading or parsing, take the data
 * bundle path: remote decoders for the current list plus a one-shot receiver that applies them
 * again once a refresh delivers a non-empty list.
 */
package com.zenmeria.starbeacon.network.networksdk.databundle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving16bits.FPE16BitsDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving24bits.FPE24BitsDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.AzureADManager;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.R;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.RemoteDecoder;
import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.network.networksdk.NetworkManager;

import java.io.InputStream;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Imports the UUID information from the StarBeacon configuration.
 */
public class UUIDImporter {
	/**
	 * One decoder instance is built per region and shared by all of its UUIDs; type none registers
	 * the UUIDs with no decoder, and any other type registers nothing. A malformed UUID string
	 * throws IllegalArgumentException out to the caller.
	 */
	private static void applyLocalDecoder(Context context, JSONObject decoderConfig, JSONArray regions) throws JSONException {
		BeaconDecoder beaconDecoder = null;
		NetworkManager networkManager = NetworkManager.getSharedManager(context);
		String key = decoderConfig.getString("decryptionKey");
		String type = decoderConfig.getString("type");
		if (type.equals("local16BitDecryption")) {
			beaconDecoder = new FPE16BitsDecoder(key, context);
		} else if (type.equals("local24BitDecryption")) {
			beaconDecoder = new FPE24BitsDecoder(key, context);
		} else if (type.equals("none")) {
			for (int i = 0; i < regions.length(); i++) {
				UUID uuid = UUID.fromString(regions.getString(i));
				networkManager.registerDevice(uuid);
			}
		}
		if (beaconDecoder != null) {
			for (int i = 0; i < regions.length(); i++) {
				UUID uuid = UUID.fromString(regions.getString(i));
				networkManager.registerDevice(uuid);
				networkManager.getBeaconManager().setBeaconDecoder(beaconDecoder, uuid);
			}
		}
	}

	private static void registerRemoteDecoder(Context context) {
		DataBundle dataBundle = DataBundle.getSharedDataBundle(context);
		// A null or empty list means the data bundle has nothing yet, so no device is registered.
		if (dataBundle.getUUIDList() == null || dataBundle.getUUIDList().size() == 0) {
			return;
		}

		NetworkManager networkManager = NetworkManager.getSharedManager(context);

		for (com.zenmeria.starbeacon.databundle.device.UUID uuid : dataBundle.getUUIDList()) {
			UUID starBeaconUUID = UUID.fromString(uuid.getUUIDString());
			// Set proxy decoder for these UUIDs
			RemoteDecoder remoteDecoder = new RemoteDecoder(new AzureADManager(context), context);
			networkManager.getBeaconManager().setBeaconDecoder(remoteDecoder, starBeaconUUID);
			// Register the device
			networkManager.registerDevice(starBeaconUUID);
		}
	}

	private static void registerDataBundleRefreshListener(final Context context) {
		final DataBundle dataBundle = DataBundle.getSharedDataBundle(context);

		IntentFilter intentFilter = new IntentFilter("com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH");
		ContextCompat.registerReceiver(context, new BroadcastReceiver() {
			@Override
			public void onReceive(final Context receiverContext, Intent intent) {
				// While the list is still empty the receiver stays registered and waits for the
				// next refresh broadcast.
				if (dataBundle.getUUIDList() == null || dataBundle.getUUIDList().size() == 0) {
					return;
				}

				// Decoder setup runs on a separate thread, off the main thread that delivers
				// onReceive.
				new Thread(new Runnable() {
					@Override
					public void run() {
						registerRemoteDecoder(receiverContext);
					}
				}).start();

				// Unregister itself once the UUID list is available
				receiverContext.unregisterReceiver(this);
			}
		}, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// refresh starts only after the receiver is registered, so a refresh broadcast sent as
		// soon as it completes is not missed.
		dataBundle.refresh();
	}

	public static void importUUIDList(Context context) {
		// Remote decoders for a UUID list already held by the data bundle are set before the
		// configuration is read.
		registerRemoteDecoder(context);

		refreshDataBundle(context);
	}

	public static void refreshDataBundle(Context context) {
		try {
			JSONObject jsonObject;
			InputStream is = context.getResources().openRawResource(R.raw.starbeacon_configuration);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			String json = new String(buffer, "UTF-8");
			jsonObject = new JSONObject(json);
			// getJSONObject and getJSONArray throw JSONException when a key is absent, so a
			// configuration lacking services, starbeaconNetwork, regions, uidDecoding or uuids
			// ends in the catch block below.
			JSONObject starbeaconNetwork, services = jsonObject.getJSONObject("services");
			if (services != null) {
				starbeaconNetwork = services.getJSONObject("starbeaconNetwork");
				if (starbeaconNetwork != null) {
					JSONArray regionsJSON, regions = starbeaconNetwork.getJSONArray("regions");
					JSONObject regionObject, uidDecodingObject;
					if (regions != null) {
						for (int i = 0; i < regions.length(); i++) {
							regionObject = regions.getJSONObject(i);
							uidDecodingObject = regionObject.getJSONObject("uidDecoding");
							regionsJSON = regionObject.getJSONArray("uuids");
							String decoderType = uidDecodingObject.getString("type");
							// Example: a region typed local24BitDecryption with two uuids gets one
							// FPE24BitsDecoder applied to both; a region typed network ignores its
							// own uuids and uses the data bundle list instead.
							if (decoderType.equals("local16BitDecryption") || decoderType.equals("local24BitDecryption")) {
								applyLocalDecoder(context, uidDecodingObject, regionsJSON);
							} else if (decoderType.equals("network")) {
								registerRemoteDecoder(context);
								registerDataBundleRefreshListener(context);
							} else if (decoderType.equals("none")) {
								NetworkManager networkManager = NetworkManager.getSharedManager(context);
								for (int j = 0; j < regionsJSON.length(); j++) {
									UUID uuid = UUID.fromString(regionsJSON.getString(j));
									networkManager.registerDevice(uuid);
								}
							}
						}
					}
				}
			} else {
				registerDataBundleRefreshListener(context);
			}
		} catch (Exception e) {
			registerRemoteDecoder(context);
			registerDataBundleRefreshListener(context);
		}
	}
}
