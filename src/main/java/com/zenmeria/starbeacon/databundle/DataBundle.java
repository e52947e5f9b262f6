/*
 * Keeps one process-wide, in-memory copy of a project's data fetched from a REST server: UUIDs,
 * devices, areas, floors, map device types, language codes, general map settings, proximity
 * messages, sites and per-device additional options. Each set is also saved to a serialized file
 * in app-private storage. Callers get the singleton, set the base URL, project code and server
 * name, then call refresh(). refresh() runs six conditional GET requests in parallel and
 * broadcasts DATA_BUNDLE_DID_REFRESH once all of them complete. On a 200 reply a request merges
 * its records into the maps by identifier and rewrites its cache files; on any other status it
 * reloads its fields from those files. The getters read the maps directly.
 */
package com.zenmeria.starbeacon.databundle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zenmeria.starbeacon.common.Base;
import com.zenmeria.starbeacon.databundle.device.Device;
import com.zenmeria.starbeacon.databundle.device.DeviceAdditionalOptions;
import com.zenmeria.starbeacon.databundle.device.MapDeviceType;
import com.zenmeria.starbeacon.databundle.device.UUID;
import com.zenmeria.starbeacon.databundle.localization.LocalizationString;
import com.zenmeria.starbeacon.databundle.localization.LocalizationStringJsonDeserializer;
import com.zenmeria.starbeacon.databundle.maps.Floor;
import com.zenmeria.starbeacon.databundle.project.Site;
import com.zenmeria.starbeacon.databundle.proximitymessage.ProximityMessage;
import com.zenmeria.starbeacon.databundle.response.MainResponse;
import com.zenmeria.starbeacon.databundle.response.UUIDListResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function6;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A class to bridge between raw data and API.
 * 
 * Get SharedDataBundle: {@link #getSharedDataBundle(Context)}
 * 
 */
public class DataBundle extends Base {

	/**
	 * Action of the broadcast Intent sent after a refresh() whose six requests all completed;
	 * receivers register for this string to learn that the maps hold new data.
	 */
	public static final String DATA_BUNDLE_DID_REFRESH = "com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH";
	private static final String TAG = "DataBundle";
	private String baseUrl;
	/**
	 * Each map below is keyed by the server identifier of its records. A 200 reply merges records
	 * into the map, and records missing from the reply stay in it.
	 */
	private Map<Long, Area> areaMap;
	private Map<Long, Device> deviceMap;
	private Map<Long, Site> siteMap;
	private Map<Long, UUID> uuidMap;
	private Map<Long, Floor> floorMap;
	private GeneralInfo generalInfo;
	private Map<Long, DeviceAdditionalOptions> deviceAdditionalOptionsMap; // deviceId, DeviceAdditionalOptions mapping

	private Map<Long, ProximityMessage> proximityMessageMap; // id, proximityMessage
	private Map<Long, MapDeviceType> mapDeviceTypeMap; // id, MapDeviceType
	private String currentLanguageCode;
	private String projectCode;
	private String serverName;

	public final Object serverResponse;
	/**
	 * Public flag used by refresh() as its re-entry guard; it is cleared from the stream
	 * callbacks, which run on an io-scheduler thread rather than the caller's.
	 */
	public boolean requesting;

	protected Context context;
	/**
	 * Singleton created by getSharedDataBundle; being static, it and the application context it
	 * holds live for the whole process.
	 */
	private static DataBundle sharedDataBundle;
	private OkHttpClient client;
	/**
	 * Built in the constructor with a fixed date pattern and a custom LocalizationString
	 * deserializer; every response body is parsed with it.
	 */
	private Gson gson;
	/**
	 * Filled from the main response or its cache; its first entry seeds currentLanguageCode when
	 * no language was chosen yet.
	 */
	private List<String> languageCodes;
	private UUIDListResponse uuidListResponse;
	/**
	 * Maps an encryption mode to the UUIDs that use it. buildUUIDEncryptionMapping rebuilds it
	 * from uuidMap after each UUID request.
	 */
	private Map<Integer, List<UUID>> uuidEncryptions;
	/**
	 * Sent as the User-Agent header on every request and built once, in the constructor.
	 */
	private String userAgent;

	/**
	 * Private, so instances come only from getSharedDataBundle. Every map starts empty and
	 * generalInfo is read back from its cache file (null when there is none), so the getters
	 * return data only after a refresh() or a cache reload.
	 */
	private DataBundle(Context context) {
		super(context);
		this.serverResponse = null;
		this.baseUrl = "";
		this.projectCode = "";
		this.serverName = "app";
		this.requesting = false;
		// A default OkHttpClient has no HTTP cache configured; this class caches responses itself,
		// in its own ".cache" files.
		this.client = new OkHttpClient();
		this.gson = null;
		this.languageCodes = null;
		this.uuidEncryptions = new HashMap<>();
		this.context = context;

		GsonBuilder builder = new GsonBuilder();
		// Pattern Gson applies to Date fields: a timestamp with milliseconds and a numeric zone
		// offset, such as +0800.
		builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		builder.registerTypeAdapter(LocalizationString.class,
				new LocalizationStringJsonDeserializer());
		this.gson = builder.create();

		this.uuidMap = new HashMap<Long, UUID>();
		this.deviceMap = new HashMap<Long, Device>();
		this.areaMap = new HashMap<Long, Area>();
		this.mapDeviceTypeMap = new HashMap<>();
		this.floorMap = new HashMap<>();
		// Unlike generalInfo, the other fields are not read from cache here; they are reloaded
		// only when a request gets a non-200 reply.
		this.generalInfo = (GeneralInfo) getCachedObjectForKey("generalInfo");
		this.proximityMessageMap = new HashMap<Long, ProximityMessage>();
		this.siteMap = new HashMap<Long, Site>();
		this.deviceAdditionalOptionsMap = new HashMap<Long, DeviceAdditionalOptions>();
		//prepare user agent
		Context appContext = context.getApplicationContext();
		String packageName = appContext.getPackageName();
		String appVersion = null;

		try {
			// If the lookup fails, appVersion stays null and String.format writes it as the text
			// "null".
			appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String osVersion = Build.VERSION.RELEASE;

		// The Build fields may be null; each null is replaced with "unknown" so those slots in the
		// agent string are always filled.
		if (osVersion == null) {
			osVersion = "unknown";
		} else {
			osVersion = "Android " + osVersion;
		}

		String manufacturer = Build.MANUFACTURER;

		if (manufacturer == null) {
			manufacturer = "unknown";
		}

		String model = Build.MODEL;

		if (model == null) {
			model = "unknown";
		}

		// Example: package com.example.app, version 2.1, release 11, maker M, model X1 give
		// "com.example.app/2.1 (Android; Android 11; M/X1)".
		this.userAgent = String.format("%s/%s (Android; %s; %s/%s)", packageName, appVersion, osVersion, manufacturer, model);
	}

	/**
	 * Groups every UUID in uuidMap by its encryption mode. The map is cleared first, so UUIDs gone
	 * from a reloaded uuidMap do not linger, and because it is cleared in place the view returned
	 * by getSupportedEncryptionMode keeps up. Example: a and c with mode 1 and b with mode 2 give
	 * {1: [a, c], 2: [b]}.
	 */
	private void buildUUIDEncryptionMapping() {
		uuidEncryptions.clear();

		for (Map.Entry<Long, UUID> entry : uuidMap.entrySet()) {
			List<UUID> mapping;

			// The list for a mode is created the first time that mode is seen and reused for the
			// UUIDs after it.
			if (uuidEncryptions.containsKey(entry.getValue().getEncryptionMode())) {
				mapping = uuidEncryptions.get(entry.getValue().getEncryptionMode());
			} else {
				mapping = new ArrayList<>();
				uuidEncryptions.put(entry.getValue().getEncryptionMode(), mapping);
			}

			mapping.add(entry.getValue());
		}
	}

	/**
	 * Wraps the object with its Last-Modified value and max-age and writes it to "<key>.cache" in
	 * app-private storage with Java serialization. The object and everything it references must be
	 * Serializable, otherwise writeObject throws an IOException. Returns true on success and false
	 * on any IOException.
	 */
	private <T> boolean cacheObject(T object, String key, String lastModified, int maxAge) {
		System.out.println("Sam testing cacheObject, key = " + key);
		boolean success = true;
		Cache<T> cache = new Cache<>(maxAge, lastModified, object);

		try {
			FileOutputStream fos = context.openFileOutput(key + ".cache",
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(cache);
			oos.close();
		} catch (IOException e) {
			success = false;
		}

		return success;
	}

	private CacheControl getCacheControl(int maxAge) {
		CacheControl.Builder builder = new CacheControl.Builder();
		builder.maxAge(maxAge, TimeUnit.SECONDS);
		return builder.build();
	}

	/**
	 * Reads "<key>.cache" and unwraps the stored object. Returns null when the file is missing or
	 * unreadable or its class is unknown. The cast is unchecked, so a mismatched T shows up as a
	 * ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getCachedObjectForKey(String key) {
		T object = null;
		FileInputStream fis = null;

		try {
			fis = context.openFileInput(key + ".cache");
			ObjectInputStream ois = new ObjectInputStream(fis);
			object = (T) ((Cache<?>) ois.readObject()).getObject();
			ois.close();
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		} finally {
			// Closing the file stream here also covers the case where the ObjectInputStream
			// constructor threw before ois existed.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		return object;
	}

	/**
	 * Used after any non-200 reply: returns the cached object, or keeps the current field value
	 * when nothing could be read.
	 */
	private <T> T getCachedObjectOrDefault(String key, T fallback) {
		T object = getCachedObjectForKey(key);
		return object != null ? object : fallback;
	}

	@SuppressWarnings("unchecked")
	private <T> String getCachedObjectLastModified(String key) {
		String lastModified = "";
		try {
			FileInputStream fis = context.openFileInput(key + ".cache");
			ObjectInputStream ois = new ObjectInputStream(fis);
			Cache<T> cache = (Cache<T>) ois.readObject();
			lastModified = cache.getLastModified();
			fis.close();
			ois.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastModified;
	}

	@SuppressWarnings("unchecked")
	private <T> int getCachedObjectMaxAge(String key) {
		int maxAge = 0;
		try {
			FileInputStream fis = context.openFileInput(key + ".cache");
			ObjectInputStream ois = new ObjectInputStream(fis);
			Cache<T> cache = (Cache<T>) ois.readObject();
			maxAge = cache.getMaxAge();
			fis.close();
			ois.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return maxAge;
	}

	/**
	 * Lazily created singleton. Only the application context from the first call is kept;
	 * contexts passed later are ignored.
	 */
	public static DataBundle getSharedDataBundle(Context context) {
		// The instance is created from the first caller's application context and reused
		// afterwards.
		if (sharedDataBundle == null)
			sharedDataBundle = new DataBundle(context.getApplicationContext());
		return sharedDataBundle;
	}

	/**
	 * Deletes "<key>.cache"; each cache rewrite removes the old file before writing the new one.
	 */
	private void removeCache(String key) {
		context.deleteFile(key + ".cache");
	}

	/**
	 * Options are keyed by their device id rather than by an id of their own. Like every update
	 * method, this builds its URL by resolving "api/<serverName>/<projectCode>/<resource>" against
	 * baseUrl. A base path of "/v1/" with server "app" and project "p1" gives
	 * "/v1/api/app/p1/device_additional_options", while "/v1" without a trailing slash gives
	 * "/api/app/p1/device_additional_options".
	 */
	private Observable<Response> updateDeviceAdditionalOptions() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				// fromCallable defers the work until subscription. execute() below blocks, so
				// refresh() subscribes this on Schedulers.io().
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode
								+ "/device_additional_options");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.get()
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("deviceAdditionalOptionsMap"))
						.addHeader("User-Agent", userAgent);
				Request request = requestbuilder.build();
				// A network failure throws here; it becomes this Observable's error and makes the
				// zip in refresh() fail.
				Response response = client.newCall(request).execute();
				System.out.println("updateDeviceAdditionalOptions, response.code() = " + response.code());
				// Only 200 counts as new data; a 304 reply to the conditional request goes to the
				// else branch.
				if (response.code() == 200) {
					InputStreamReader reader = new InputStreamReader(response.body()
							.byteStream());
					DeviceAdditionalOptions[] deviceAdditionalOptionsArray = gson
							.fromJson(reader, DeviceAdditionalOptions[].class);
					reader.close();
					if (deviceAdditionalOptionsArray != null) {
						for (DeviceAdditionalOptions deviceAdditionalOptions : deviceAdditionalOptionsArray) {
							// An existing entry is updated in place with copy(), so references
							// already handed out through the getters keep pointing at the current
							// object.
							if (deviceAdditionalOptionsMap
									.containsKey(deviceAdditionalOptions
											.getDeviceId())) {
								deviceAdditionalOptionsMap
										.get(deviceAdditionalOptions
												.getDeviceId())
										.copy(deviceAdditionalOptions);
							} else {
								deviceAdditionalOptionsMap.put(
										deviceAdditionalOptions.getDeviceId(),
										deviceAdditionalOptions);
							}
						}

						// OkHttp's maxAgeSeconds() returns -1 when the reply has no max-age
						// directive, and that -1 is what gets stored.
						String lastModified = response.headers().get("Last-Modified");
						int maxAge = response.cacheControl().maxAgeSeconds();
						// The cache is rewritten only when the server sent Last-Modified.
						// Otherwise the next request repeats the previously stored date, or an
						// empty one.
						if (!TextUtils.isEmpty(lastModified)) {
							removeCache("deviceAdditionalOptionsMap");
							cacheObject(deviceAdditionalOptionsMap,
									"deviceAdditionalOptionsMap", lastModified,
									maxAge);
						}
					}
				} else {
					response.close();
					// The same fallback to the cached map as in updateDevices.
					deviceAdditionalOptionsMap = getCachedObjectOrDefault("deviceAdditionalOptionsMap", deviceAdditionalOptionsMap);
				}

				// The response is returned only so that the zip in refresh() has an item; its body
				// has already been read or closed.
				return response;
			}
		});
	}

	/**
	 * Fetches the device list and merges it into deviceMap, caching it under "deviceMap".
	 */
	private Observable<Response> updateDevices() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode + "/devices");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("deviceMap"))
						.addHeader("User-Agent", userAgent).get();
				Request request = requestbuilder.build();
				Response response = client.newCall(request).execute();
				System.out.println("Sam testing updateDevices, response.code() = " + response.code());
				if (response.code() == 200) {
					Device[] devices = null;
					// A parse failure here is logged and leaves devices null, so neither the map
					// nor the cache changes. The other update methods let parse errors propagate
					// as stream errors.
					try {
						InputStreamReader reader = new InputStreamReader(response
								.body().byteStream());
						devices = gson.fromJson(reader, Device[].class);
						reader.close();
					}
					catch (Exception e) {
						Log.e(TAG, "error: " + e);
					}
					

					if (devices != null) {
						for (Device device : devices) {
							if (deviceMap.containsKey(device.getIdentifier())) {
								deviceMap.get(device.getIdentifier()).copy(device);
							} else {
								deviceMap
										.put(device.getIdentifier(), device);
							}
						}
						String lastModified = response.headers().get("Last-Modified");
						int maxAge = response.cacheControl().maxAgeSeconds();
						if (!TextUtils.isEmpty(lastModified)) {
							removeCache("deviceMap");
							cacheObject(deviceMap, "deviceMap", lastModified,
									maxAge);
						}
					}
				} else {
					// Any reply other than 200 replaces the field with the map object read from
					// the cache file (kept as is when there is none). This includes a not-modified
					// reply to the conditional request. Collections returned earlier by the getters still refer to the
					// previous map.
					response.close();
					deviceMap = getCachedObjectOrDefault("deviceMap", deviceMap);
				}

				return response;
			}
		});
	}

	/**
	 * One request fills five fields: areas, map device types, language codes, floors and general
	 * info. Its If-Modified-Since comes from the areaMap cache alone, although all five caches are
	 * written with the same Last-Modified.
	 */
	private Observable<Response> updateMain() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode + "/main");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("areaMap"))
						.addHeader("User-Agent", userAgent).get();
				Request request = requestbuilder.build();
				Response response = client.newCall(request).execute();
				System.out.println("Sam testing updateMain, response.code() = " + response.code());
				if (response.code() == 200) {
					InputStreamReader reader = new InputStreamReader(response.body()
							.byteStream());
					MainResponse mainResponse = gson.fromJson(reader, MainResponse.class);
					reader.close();

					// Null entries in each list are skipped.
					for (Area area : mainResponse.getAreas()) {
						if (area != null) {
							if (areaMap.containsKey(area.getIdentifier())) {
								areaMap.get(area.getIdentifier()).copy(area);
							} else {
								areaMap.put(area.getIdentifier(), area);
							}
						}
					}

					for (MapDeviceType mapDeviceType : mainResponse
							.getMapDeviceTypes()) {
						if (mapDeviceType != null) {
							if (mapDeviceTypeMap.containsKey(mapDeviceType
									.getIdentifier())) {
								mapDeviceTypeMap.get(
										mapDeviceType.getIdentifier()).copy(
										mapDeviceType);
							} else {
								mapDeviceTypeMap.put(
										mapDeviceType.getIdentifier(),
										mapDeviceType);
							}
						}
					}

					languageCodes = mainResponse.getLanguageCodes();
					// Seeds the language only when none was set. Example: with codes ["en", "fr"]
					// and currentLanguageCode null it becomes "en"; after
					// setCurrentLanguageCode("fr") it stays "fr".
					if (currentLanguageCode == null && languageCodes != null
							&& languageCodes.size() != 0)
						currentLanguageCode = languageCodes.get(0);
					for (Floor floor : mainResponse.getFloors()) {
						if (floor != null) {
							if (floorMap.containsKey(floor.getIdentifier())) {
								floorMap.get(floor.getIdentifier()).copy(floor);
							} else {
								floorMap.put(floor.getIdentifier(), floor);
							}
						}
					}

					// generalInfo is replaced as a whole rather than merged.
					generalInfo = new GeneralInfo(
							mainResponse.getMapNumSearchPaths(),
							mainResponse.getMapNumRecentSearch(),
							mainResponse.getPushMessageTimeout(),
							mainResponse.getMapDirection(),
							mainResponse.getMapScale(),
							mainResponse.getMapLat(), mainResponse.getMapLng(),
							mainResponse.getMapDefaultZoom(),
							mainResponse.getTileURLPrefix());

					String lastModified = response.headers().get("Last-Modified");
					int maxAge = response.cacheControl().maxAgeSeconds();
					if (!TextUtils.isEmpty(lastModified)) {
						// Each cache is written only when its data is non-empty, so an empty list
						// in the reply leaves the previous file and its older Last-Modified in
						// place.
						if (!areaMap.isEmpty()) {
							removeCache("areaMap");
							cacheObject(areaMap, "areaMap", lastModified,
									maxAge);
						}

						if (!mapDeviceTypeMap.isEmpty()) {
							removeCache("mapDeviceTypeMap");
							cacheObject(mapDeviceTypeMap, "mapDeviceTypeMap",
									lastModified, maxAge);
						}

						if (languageCodes != null && !languageCodes.isEmpty()) {
							removeCache("languageCodes");
							cacheObject(languageCodes, "languageCodes",
									lastModified, maxAge);
						}

						if (!floorMap.isEmpty()) {
							removeCache("floorMap");
							cacheObject(floorMap, "floorMap", lastModified,
									maxAge);
						}

						if (generalInfo != null) {
							removeCache("generalInfo");
							cacheObject(generalInfo, "generalInfo",
									lastModified, maxAge);
						}
					}
				} else {
					response.close();
					// Each of the five fields is reloaded from its own file, independently; a
					// field whose file is missing keeps its current value.
					areaMap = getCachedObjectOrDefault("areaMap", areaMap);
					mapDeviceTypeMap = getCachedObjectOrDefault("mapDeviceTypeMap", mapDeviceTypeMap);
					languageCodes = getCachedObjectOrDefault("languageCodes", languageCodes);
					floorMap = getCachedObjectOrDefault("floorMap", floorMap);
					generalInfo = getCachedObjectOrDefault("generalInfo", generalInfo);
				}

				return response;
			}
		});
	}

	/**
	 * Fetches proximity messages and merges them into proximityMessageMap by message identifier,
	 * caching the result under "proximityMessageMap".
	 */
	private Observable<Response> updateProximityMessage() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode
								+ "/proximity_messages");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.get()
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("proximityMessageMap"))
						.addHeader("User-Agent", userAgent);
				Request request = requestbuilder.build();
				Response response = client.newCall(request).execute();
				System.out.println("Sam testing updateProximityMessage, response.code() = " + response.code());
				if (response.code() == 200) {
					InputStreamReader reader = new InputStreamReader(response.body()
							.byteStream());
					ProximityMessage[] proximityMessages = gson.fromJson(
							reader, ProximityMessage[].class);
					reader.close();

					if (proximityMessages != null) {
						for (ProximityMessage proximityMessage : proximityMessages) {
							if (proximityMessageMap
									.containsKey(proximityMessage
											.getIdentifier())) {
								proximityMessageMap.get(
										proximityMessage.getIdentifier())
										.copy(proximityMessage);
							} else {
								proximityMessageMap.put(
										proximityMessage.getIdentifier(),
										proximityMessage);
							}
						}
						String lastModified = response.headers().get("Last-Modified");
						int maxAge = response.cacheControl().maxAgeSeconds();
						if (!TextUtils.isEmpty(lastModified)) {
							removeCache("proximityMessageMap");
							cacheObject(proximityMessageMap,
									"proximityMessageMap", lastModified, maxAge);
						}
					}
				} else {
					response.close();
					proximityMessageMap = getCachedObjectOrDefault("proximityMessageMap", proximityMessageMap);
				}
				return response;
			}
		});
	}

	/**
	 * Fetches sites and merges them into siteMap by site identifier, caching the result under
	 * "siteMap".
	 */
	private Observable<Response> updateSites() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode + "/sites");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.get()
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("siteMap"))
						.addHeader("User-Agent", userAgent);
				Request request = requestbuilder.build();
				Response response = client.newCall(request).execute();
				new StringBuilder().append("updateSites, response.code() = ").append(response.code());
				if (response.code() == 200) {
					InputStreamReader reader = new InputStreamReader(response.body()
							.byteStream());
					Site[] sites = gson.fromJson(reader, Site[].class);
					reader.close();

					if (sites != null) {
						for (Site site : sites) {
							if (siteMap.containsKey(site.getIdentifier())) {
								siteMap.get(site.getIdentifier()).copy(site);
							} else {
								siteMap.put(site.getIdentifier(), site);
							}
						}
						String lastModified = response.headers().get("Last-Modified");
						int maxAge = response.cacheControl().maxAgeSeconds();
						if (!TextUtils.isEmpty(lastModified)) {
							removeCache("siteMap");
							cacheObject(siteMap, "siteMap", lastModified, maxAge);
						}
					}
				} else {
					response.close();
					siteMap = getCachedObjectOrDefault("siteMap", siteMap);
				}
				return response;
			}
		});
	}

	/**
	 * Fetches UUIDs into uuidMap and then regroups them by encryption mode, so uuidEncryptions
	 * follows whichever map ends up in uuidMap.
	 */
	private Observable<Response> updateUUIDList() {
		return Observable.fromCallable(new Callable<Response>() {
			@Override
			public Response call() throws Exception {
				HttpUrl url = HttpUrl.parse(baseUrl).resolve(
						"api/" + serverName + "/" + projectCode + "/uuids");
				Request.Builder requestbuilder = new Request.Builder()
						.url(url)
						.get()
						.addHeader("If-Modified-Since",
								getCachedObjectLastModified("uuidMap"))
						.addHeader("User-Agent", userAgent);
				Request request = requestbuilder.build();
				Response response = client.newCall(request).execute();
				System.out.println("Sam testing updateUUIDList, response.code() = " + response.code());
				if (response.code() == 200) {
					InputStreamReader reader = new InputStreamReader(response.body()
							.byteStream());
					UUID[] uuids = gson.fromJson(reader, UUID[].class);
					reader.close();

					if (uuids != null) {
						for (UUID uuid : uuids) {
							if (uuidMap.containsKey(uuid.getIdentifier())) {
								uuidMap.get(uuid.getIdentifier()).copy(uuid);
							} else {
								uuidMap.put(uuid.getIdentifier(), uuid);
							}
						}
						String lastModified = response.headers().get("Last-Modified");
						int maxAge = response.cacheControl().maxAgeSeconds();
						if (!TextUtils.isEmpty(lastModified)) {
							removeCache("uuidMap");
							cacheObject(uuidMap, "uuidMap", lastModified, maxAge);
						}
						// Rebuilt only when the reply parsed to a non-null array.
						buildUUIDEncryptionMapping();
					}
				} else {
					response.close();
					uuidMap = getCachedObjectOrDefault("uuidMap", uuidMap);
					// Rebuilt even when no cache existed, so uuidEncryptions matches whatever
					// uuidMap now holds.
					buildUUIDEncryptionMapping();
				}

				return response;
			}
		});
	}

	/**
	 * Get area by identifier
	 * 
	 * @param identifier
	 * @return Area
	 */
	public Area getAreaByIdentifier(long identifier) {
		// Returns null for an unknown identifier, otherwise the live object that a later refresh
		// may update in place through copy().
		Area area = null;

		if (areaMap.containsKey(identifier)) {
			area = areaMap.get(identifier);
		}

		return area;
	}

	/**
	 * Get area list
	 * 
	 * @return All available Area from server
	 */
	public Collection<Area> getAreaList() {
		// A live view rather than a copy: entries merged into the same map object by a later
		// refresh appear in it.
		return areaMap.values();
	}

	/**
	 * Get base url
	 * 
	 * @return DataBundle's base url
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Null until setCurrentLanguageCode is called or a main response supplies language codes.
	 */
	public String getCurrentLanguageCode() {
		return currentLanguageCode;
	}

	/**
	 * Get device additional option by device identifier
	 * 
	 * @param identifier
	 * @return DeviceAdditionalOptions
	 */
	public DeviceAdditionalOptions getDeviceAdditionalOptionByDeviceIdentifier(
			long identifier) {
		// Looked up by device identifier; returns null when that device has no options.
		DeviceAdditionalOptions deviceAdditionalOptions = null;

		if (deviceAdditionalOptionsMap.containsKey(identifier)) {
			deviceAdditionalOptions = deviceAdditionalOptionsMap
					.get(identifier);
		}

		return deviceAdditionalOptions;
	}

	/**
	 * Get device by identifier
	 * 
	 * @param identifier
	 * @return Device
	 */
	public Device getDeviceByIdentifier(long identifier) {
		// Returns null for an unknown identifier.
		Device device = null;

		if (deviceMap.containsKey(identifier)) {
			device = deviceMap.get(identifier);
		}

		return device;
	}

	/**
	 * Get device list
	 * 
	 * @return All available devices from server
	 */
	public Collection<Device> getDeviceList() {
		// A live view of deviceMap's values, as with getAreaList.
		return deviceMap.values();
	}

	/**
	 * Get map device type by identifier
	 * 
	 * @param identifier
	 * @return MapDeviceType
	 */
	public MapDeviceType getMapDeviceTypeByIdentifier(long identifier) {
		// Returns null for an unknown identifier.
		MapDeviceType mapDeviceType = null;

		if (mapDeviceTypeMap.containsKey(identifier)) {
			mapDeviceType = mapDeviceTypeMap.get(identifier);
		}

		return mapDeviceType;
	}

	/**
	 * Get project code
	 * 
	 * @return DataBundle's project code
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * Get proximity message by identifier
	 * 
	 * @param identifier
	 * @return ProximityMessage
	 */
	public ProximityMessage getProximityMessageByIdentifier(long identifier) {
		// Returns null for an unknown identifier.
		ProximityMessage proximityMessage = null;

		if (proximityMessageMap.containsKey(identifier)) {
			proximityMessage = proximityMessageMap.get(identifier);
		}

		return proximityMessage;
	}

	/**
	 * Get proximity message list
	 * 
	 * @return All available proximity messages
	 */
	public Collection<ProximityMessage> getProximityMessageList() {
		// A live view of proximityMessageMap's values.
		return proximityMessageMap.values();
	}

	/**
	 * Get server name
	 * 
	 * @return DataBundle's server name
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * Get site by identifier
	 * 
	 * @param identifier
	 * @return Site
	 */
	public Site getSiteByIdentifier(long identifier) {
		// Returns null for an unknown identifier.
		Site site = null;

		if (siteMap.containsKey(identifier)) {
			site = siteMap.get(identifier);
		}

		return site;
	}

	/**
	 * Get site list
	 * 
	 * @return All available Site from server
	 */
	public Collection<Site> getSiteList() {
		// A live view of siteMap's values.
		return siteMap.values();
	}

	/**
	 * Get supported encryption mode
	 * 
	 * @return all supported encryption mode
	 */
	public Set<Integer> getSupportedEncryptionMode() {
		// The key-set view of uuidEncryptions. That map is cleared and refilled in place and never
		// reassigned, so the view reflects the latest grouping.
		return uuidEncryptions.keySet();
	}

	/**
	 * Returns null, not an empty list, when no UUID uses the given mode.
	 */
	public List<UUID> getUUIDByEncryptionMode(int encryptionMode) {
		List<UUID> uuidList = null;

		if (uuidEncryptions.containsKey(encryptionMode)) {
			uuidList = uuidEncryptions.get(encryptionMode);
		}

		return uuidList;
	}

	/**
	 * Get UUID by identifier
	 * 
	 * @param identifier
	 * @return UUID
	 */
	public UUID getUUIDByIdentifier(long identifier) {
		// Returns null for an unknown identifier.
		UUID uuid = null;

		if (uuidMap.containsKey(identifier)) {
			uuid = uuidMap.get(identifier);
		}

		return uuid;
	}

	/**
	 * Get UUID list
	 * 
	 * @return All UUID
	 */
	public Collection<UUID> getUUIDList() {
		// A live view of uuidMap's values.
		return uuidMap.values();
	}

	/**
	 * Refresh data from server
	 */
	public void refresh() {
		if (baseUrl == null) {
			Log.e(TAG, "Missing base url");
			return;
		}

		if (projectCode == null) {
			Log.e(TAG, "Missing project code");
			return;
		}

		// Set before subscribing, so a second call made while the requests are still running
		// returns here.
		if (requesting)
			return;

		requesting = true;

		// The six requests are combined into one. The combiner ignores its six arguments (each
		// update call has already applied its own results to the fields inside call()); its item
		// is a plain TRUE, as the stream takes no null item.
		Observable<Boolean> ds = Observable.zip(updateUUIDList().subscribeOn(Schedulers.io()),
				updateDevices().subscribeOn(Schedulers.io()),
				updateMain().subscribeOn(Schedulers.io()),
				updateProximityMessage().subscribeOn(Schedulers.io()),
				updateSites().subscribeOn(Schedulers.io()),
				updateDeviceAdditionalOptions().subscribeOn(Schedulers.io()),
				new Function6<Response, Response, Response, Response, Response, Response, Boolean>() {

					@Override
					public Boolean apply(Response t1, Response t2, Response t3,
							Response t4, Response t5, Response t6)
							throws Exception {
						return Boolean.TRUE;
					}
				});

		// Runs only when all six requests succeed. If one fails, the zip ends with an error, no
		// broadcast is sent, and the requests that already finished have already changed their
		// fields.
		ds.doOnComplete(new Action() {
			@Override
			public void run() throws Exception {
				// requesting is cleared here once the combined request completes, or in the error
				// consumer below if it fails. A refresh() called before that returns at once and
				// is not queued.
				requesting = false;
				// The Intent carries only the action, with no extras, and is sent from the thread
				// that completed the stream.
				Intent intent = new Intent();
				intent.setAction(DATA_BUNDLE_DID_REFRESH);
				context.sendBroadcast(intent);
			}
		}).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean result) throws Exception {
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable t) throws Exception {
				requesting = false;
			}
		});

		// errors from the requests are ignored
		RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
			@Override
			public void accept(Throwable t) throws Exception {

			}
		});
	}

	/**
	 * Set base url. This base url is used for all requests.
	 * 
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		// Takes effect on the next refresh(). The value must parse with HttpUrl.parse, and a
		// trailing slash decides how the request paths resolve.
		this.baseUrl = baseUrl;
	}

	/**
	 * Set language code
	 * 
	 * @param languageCode
	 * @see #getCurrentLanguageCode()
	 */
	public void setCurrentLanguageCode(String languageCode) {
		// Once this is non-null, updateMain no longer changes the language.
		this.currentLanguageCode = languageCode;
	}

	/**
	 * Set project code. This code is used for all requests.
	 * 
	 * @param projectCode
	 */
	public void setProjectCode(String projectCode) {
		// Inserted as a path segment in every request URL on the next refresh().
		this.projectCode = projectCode;
	}

	/**
	 * Set server name
	 * 
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		// Inserted as the segment after "api/" in every request URL; it defaults to "app".
		this.serverName = serverName;
	}

	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
