/*
 * Parses a map-content JSON response into typed lists and numeric settings. A single constructor
 * pass reads each key. List keys accept either a JSON array or a lone object, and a lone object
 * becomes a one-item list. While it parses device types and uuids, the constructor builds two
 * id-keyed lookup maps. It hands these maps, together with the parsed nodes, to each Devices
 * entry, so those three sections must be read before devices. After construction every list is
 * non-null, and the getters and setters expose the fields directly.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Response {
	/**
	 * Numeric settings are read with optDouble, so a missing or non-numeric key leaves NaN rather
	 * than 0; callers comparing these values should test with Double.isNaN.
	 */
	private double                    mapScale;
	private double                    mapNumRecentSearch;
	private ArrayList<MapDeviceTypes> mapDeviceTypes;
	private ArrayList<Maps> maps;
	private ArrayList<PathTypes> pathTypes;
	private ArrayList<Uuids>     uuids;
	/**
	 * These two filter lists hold ints read with optInt, unlike the other numeric fields, which
	 * are doubles.
	 */
	private ArrayList<Integer>   aosChangeFloorFilters;
	private ArrayList<Integer>   iosChangeFloorFilters;
	private ArrayList<Pois>   pois;
	private ArrayList<String> notifications;
	private ArrayList<StepMessages> stepMessages;
	private double                  mapNumSearchPaths;
	private ArrayList<Nodes>      nodes;
	private ArrayList<Devices>    devices;
	private ArrayList<Promotions> promotions;
	private double                      errorCode;
	private double                      mapDirection;
	private ArrayList<Markers>          markers;
	private ArrayList<Paths>            paths;
	private ArrayList<PoiCategories>    poiCategories;
	private String                      tileUrlPrefix;
	private double                      mapLng;
	private ArrayList<CustomStepMessages> customStepMessages;
	private double                        mapLat;
	private DbInfo                        dbInfo;
	private ArrayList<String> dateGroups;
	/**
	 * Keeps the exact object passed to the parsing constructor, so raw keys this class does not
	 * map stay reachable through getJsonObject.
	 */
	private JSONObject jsonObject;

	/**
	 * Leaves every list and the dbInfo reference null and every double at 0.0. Callers using this
	 * form must fill fields through the setters before reading lists.
	 */
	public Response(){
	}

	/**
	 * Each section follows the same shape: create an empty list, try the key as an array,
	 * otherwise try it as a single object. A key that is absent, or holds a scalar where an object
	 * is expected, leaves an empty list. Array entries that are not objects are skipped one by
	 * one, so ["x", {..}] yields a single item.
	 */
	public Response(JSONObject jsonObject) {
		this.jsonObject=jsonObject;
		this.mapScale=jsonObject.optDouble("map_scale");
		this.mapNumRecentSearch=jsonObject.optDouble("map_num_recent_search");
		// Collects device-type thresholds by id for the Devices constructor. A repeated id keeps
		// the last threshold seen. Entries without an id all land on one NaN key, because
		// Double.equals treats NaN as equal to NaN.
		HashMap<Double, Double> mapDeviceTypeIdThresholdMap = new HashMap<Double, Double>();
		this.mapDeviceTypes=new ArrayList<MapDeviceTypes>();
		// For example, "map_device_types": [{"id":1,...},{"id":2,...}] yields two items, while
		// "map_device_types": {"id":1,...} takes the else branch and yields one.
		JSONArray mapDeviceTypesJSONArray = jsonObject.optJSONArray("map_device_types");
		if(mapDeviceTypesJSONArray != null){
			for (int i = 0,size = mapDeviceTypesJSONArray.length(); i < size; i++) {
				JSONObject mapDeviceTypesJSONObject = mapDeviceTypesJSONArray.optJSONObject(i);	
				if(mapDeviceTypesJSONObject != null){
					// The map is filled in the same pass that builds the list, so the map and the
					// list stay in step for object entries.
					mapDeviceTypeIdThresholdMap.put(mapDeviceTypesJSONObject.optDouble("id"), mapDeviceTypesJSONObject.optDouble("threshold"));
					this.mapDeviceTypes.add(new MapDeviceTypes(mapDeviceTypesJSONObject));
				}
			}
		}else{
			// optJSONArray returned null, so the key is either a single object, some other value,
			// or missing. Only the object case adds anything.
			JSONObject mapDeviceTypesJSONObject = jsonObject.optJSONObject("map_device_types");
			if(mapDeviceTypesJSONObject != null){
				mapDeviceTypeIdThresholdMap.put(mapDeviceTypesJSONObject.optDouble("id"), mapDeviceTypesJSONObject.optDouble("threshold"));
				this.mapDeviceTypes.add(new MapDeviceTypes(mapDeviceTypesJSONObject));
			}
		}
		this.maps=new ArrayList<Maps>();
		JSONArray mapsJSONArray = jsonObject.optJSONArray("maps");
		if(mapsJSONArray != null){
			for (int i = 0,size = mapsJSONArray.length(); i < size; i++) {
				JSONObject mapsJSONObject = mapsJSONArray.optJSONObject(i);	
				if(mapsJSONObject != null){
					this.maps.add(new Maps(mapsJSONObject));
				}
			}
		}else{
			JSONObject mapsJSONObject = jsonObject.optJSONObject("maps");
			if(mapsJSONObject != null){
				this.maps.add(new Maps(mapsJSONObject));
			}
		}
		this.pathTypes=new ArrayList<PathTypes>();
		JSONArray pathTypesJSONArray = jsonObject.optJSONArray("path_types");
		if(pathTypesJSONArray != null){
			for (int i = 0,size = pathTypesJSONArray.length(); i < size; i++) {
				JSONObject pathTypesJSONObject = pathTypesJSONArray.optJSONObject(i);
				if(pathTypesJSONObject != null){
					this.pathTypes.add(new PathTypes(pathTypesJSONObject));
				}
			}
		}else{
			JSONObject pathTypesJSONObject = jsonObject.optJSONObject("path_types");
			if(pathTypesJSONObject != null){
				this.pathTypes.add(new PathTypes(pathTypesJSONObject));
			}
		}

		// Maps each uuids entry's id to its content string. Despite the variable's name, it is
		// filled from "uuids", not from the device types. It is later passed to every Devices
		// entry, and a repeated id keeps the last content.
		HashMap<Double, String> mapDeviceTypeIdDeviceTypeContentMap = new HashMap<Double, String>();
		this.uuids=new ArrayList<Uuids>();
		JSONArray uuidsJSONArray = jsonObject.optJSONArray("uuids");
		if(uuidsJSONArray != null){
			for (int i = 0,size = uuidsJSONArray.length(); i < size; i++) {
				JSONObject uuidsJSONObject = uuidsJSONArray.optJSONObject(i);	
				if(uuidsJSONObject != null){
					mapDeviceTypeIdDeviceTypeContentMap.put(uuidsJSONObject.optDouble("id"), uuidsJSONObject.optString("content"));
					this.uuids.add(new Uuids(uuidsJSONObject));
				}
			}
		}else{
			JSONObject uuidsJSONObject = jsonObject.optJSONObject("uuids");
			if(uuidsJSONObject != null){
				mapDeviceTypeIdDeviceTypeContentMap.put(uuidsJSONObject.optDouble("id"), uuidsJSONObject.optString("content"));
				this.uuids.add(new Uuids(uuidsJSONObject));
			}
		}
		// Unlike the object sections, the fallback here adds a value even when the key is missing.
		this.aosChangeFloorFilters=new ArrayList<Integer>();
		JSONArray aosChangeFloorFiltersJSONArray = jsonObject.optJSONArray("aos_change_floor_filters");
		if(aosChangeFloorFiltersJSONArray != null){
			for (int i = 0,size = aosChangeFloorFiltersJSONArray.length(); i < size; i++) {
				// optInt converts each element. A non-numeric element becomes 0, and a fractional
				// one is truncated: [3, "a", 2.9] gives [3, 0, 2].
				int aosChangeFloorFilters=aosChangeFloorFiltersJSONArray.optInt(i);
				this.aosChangeFloorFilters.add(aosChangeFloorFilters);
			}
		}else{
			// When the key is absent or not an array, optInt still yields a number (0 when
			// absent), so this list always ends with at least one entry.
			int aosChangeFloorFilters=jsonObject.optInt("aos_change_floor_filters");
			this.aosChangeFloorFilters.add(aosChangeFloorFilters);
		}	
		this.iosChangeFloorFilters=new ArrayList<Integer>();
		JSONArray iosChangeFloorFiltersJSONArray = jsonObject.optJSONArray("ios_change_floor_filters");
		if(iosChangeFloorFiltersJSONArray != null){
			for (int i = 0,size = iosChangeFloorFiltersJSONArray.length(); i < size; i++) {
				int iosChangeFloorFilters=iosChangeFloorFiltersJSONArray.optInt(i);
				this.iosChangeFloorFilters.add(iosChangeFloorFilters);
			}
		}else{
			int iosChangeFloorFilters=jsonObject.optInt("ios_change_floor_filters");
			this.iosChangeFloorFilters.add(iosChangeFloorFilters);
		}
		this.pois=new ArrayList<Pois>();
		JSONArray poisJSONArray = jsonObject.optJSONArray("pois");
		if(poisJSONArray != null){
			for (int i = 0,size = poisJSONArray.length(); i < size; i++) {
				JSONObject poisJSONObject = poisJSONArray.optJSONObject(i);
				if(poisJSONObject != null){
					this.pois.add(new Pois(poisJSONObject));
				}
			}
		}else{
			JSONObject poisJSONObject = jsonObject.optJSONObject("pois");
			if(poisJSONObject != null){
				this.pois.add(new Pois(poisJSONObject));
			}
		}
		// Strings are taken with optString, so a number in the array is stored as its text form,
		// for example 5 becomes "5".
		this.notifications=new ArrayList<String>();
		JSONArray notificationsJSONArray = jsonObject.optJSONArray("notifications");
		if(notificationsJSONArray != null){
			for (int i = 0,size = notificationsJSONArray.length(); i < size; i++) {
				String notifications=notificationsJSONArray.optString(i);
				if(notifications != null){
					this.notifications.add(notifications);
				}
			}
		}else{
			// When "notifications" is missing, optString yields an empty string, so the list holds
			// one empty entry instead of none.
			String notifications=jsonObject.optString("notifications");
			if(notifications != null){
				this.notifications.add(notifications);
			}
		}		
		this.stepMessages=new ArrayList<StepMessages>();
		JSONArray stepMessagesJSONArray = jsonObject.optJSONArray("step_messages");
		if(stepMessagesJSONArray != null){
			for (int i = 0,size = stepMessagesJSONArray.length(); i < size; i++) {
				JSONObject stepMessagesJSONObject = stepMessagesJSONArray.optJSONObject(i);
				if(stepMessagesJSONObject != null){
					this.stepMessages.add(new StepMessages(stepMessagesJSONObject));
				}
			}
		}else{
			JSONObject stepMessagesJSONObject = jsonObject.optJSONObject("step_messages");
			if(stepMessagesJSONObject != null){
				this.stepMessages.add(new StepMessages(stepMessagesJSONObject));
			}
		}
		// Read here, but stored with the other scalar settings; its position in the sequence does
		// not matter.
		this.mapNumSearchPaths=jsonObject.optDouble("map_num_search_paths");
		// Nodes must be parsed before devices, because the same list object is handed to every
		// Devices constructor below.
		this.nodes=new ArrayList<Nodes>();
		JSONArray nodesJSONArray =jsonObject.optJSONArray("nodes");
		if(nodesJSONArray != null){
			for (int i = 0,size = nodesJSONArray.length(); i < size; i++) {
				JSONObject nodesJSONObject = nodesJSONArray.optJSONObject(i);
				if(nodesJSONObject != null){
					this.nodes.add(new Nodes(nodesJSONObject));
				}
			}
		}else{
			JSONObject nodesJSONObject =jsonObject.optJSONObject("nodes");
			if(nodesJSONObject != null){
				this.nodes.add(new Nodes(nodesJSONObject));
			}

		}
		// Devices depend on three earlier results: the threshold map from map_device_types, the
		// content map from uuids, and the nodes list. Moving this block above any of those
		// sections would pass empty maps or an empty list.
		this.devices=new ArrayList<Devices>();
		JSONArray devicesJSONArray = jsonObject.optJSONArray("devices");
		if(devicesJSONArray != null){
			for (int i = 0,size = devicesJSONArray.length(); i < size; i++) {
				JSONObject devicesJSONObject = devicesJSONArray.optJSONObject(i);
				if(devicesJSONObject != null){
					// All devices share the same two maps and the same nodes list instance rather
					// than copies made per device.
					this.devices.add(new Devices(devicesJSONObject,mapDeviceTypeIdDeviceTypeContentMap,mapDeviceTypeIdThresholdMap,this.nodes));
				}
			}
		}else{
			JSONObject devicesJSONObject = jsonObject.optJSONObject("devices");
			if(devicesJSONObject != null){
				this.devices.add(new Devices(devicesJSONObject,mapDeviceTypeIdDeviceTypeContentMap,mapDeviceTypeIdThresholdMap,this.nodes));
			}
		}	
		this.promotions=new ArrayList<Promotions>();
		JSONArray promotionsJSONArray = jsonObject.optJSONArray("promotions");
		if(promotionsJSONArray != null){
			for (int i = 0,size = promotionsJSONArray.length(); i < size; i++) {
				JSONObject promotionsJSONObject = promotionsJSONArray.optJSONObject(i);	
				if(promotionsJSONObject != null){
					this.promotions.add(new Promotions(promotionsJSONObject));
				}
			}
		}else{
			JSONObject promotionsJSONObject = jsonObject.optJSONObject("promotions");
			if(promotionsJSONObject != null){
				this.promotions.add(new Promotions(promotionsJSONObject));
			}
		}
		// errorCode is NaN when the key is absent, so a test such as errorCode == 0 is false for a
		// response with no error field.
		this.errorCode=jsonObject.optDouble("errorCode");
		this.mapDirection=jsonObject.optDouble("map_direction");
		this.markers=new ArrayList<Markers>();
		JSONArray markersJSONArray = jsonObject.optJSONArray("markers");
		if(markersJSONArray != null){
			for (int i = 0,size = markersJSONArray.length(); i < size; i++) {
				JSONObject markersJSONObject = markersJSONArray.optJSONObject(i);	
				if(markersJSONObject != null){
					this.markers.add(new Markers(markersJSONObject));
				}
			}
		}else{
			JSONObject markersJSONObject = jsonObject.optJSONObject("markers");
			if(markersJSONObject != null){
				this.markers.add(new Markers(markersJSONObject));
			}
		}
		this.paths=new ArrayList<Paths>();
		JSONArray pathsJSONArray = jsonObject.optJSONArray("paths");
		if(pathsJSONArray != null){
			for (int i = 0,size = pathsJSONArray.length(); i < size; i++) {
				JSONObject pathsJSONObject = pathsJSONArray.optJSONObject(i);	
				if(pathsJSONObject != null){
					this.paths.add(new Paths(pathsJSONObject));
				}
			}
		}else{
			JSONObject pathsJSONObject = jsonObject.optJSONObject("paths");
			if(pathsJSONObject != null){
				this.paths.add(new Paths(pathsJSONObject));
			}
		}
		this.poiCategories=new ArrayList<PoiCategories>();
		JSONArray poiCategoriesJSONArray = jsonObject.optJSONArray("poi_categories");
		if(poiCategoriesJSONArray != null){
			for (int i = 0,size = poiCategoriesJSONArray.length(); i < size; i++) {
				JSONObject poiCategoriesJSONObject = poiCategoriesJSONArray.optJSONObject(i);	
				if(poiCategoriesJSONObject != null){
					this.poiCategories.add(new PoiCategories(poiCategoriesJSONObject));
				}
			}
		}else{
			JSONObject poiCategoriesJSONObject = jsonObject.optJSONObject("poi_categories");
			if(poiCategoriesJSONObject != null){
				this.poiCategories.add(new PoiCategories(poiCategoriesJSONObject));
			}
		}
		// tileUrlPrefix is an empty string, not null, when the key is absent.
		this.tileUrlPrefix=jsonObject.optString("tile_url_prefix");
		this.mapLng=jsonObject.optDouble("map_lng");
		this.customStepMessages=new ArrayList<CustomStepMessages>();
		JSONArray customStepMessagesJSONArray = jsonObject.optJSONArray("custom_step_messages");
		if(customStepMessagesJSONArray != null){
			for (int i = 0,size = customStepMessagesJSONArray.length(); i < size; i++) {
				JSONObject customStepMessagesJSONObject = customStepMessagesJSONArray.optJSONObject(i);
				if(customStepMessagesJSONObject != null){
					this.customStepMessages.add(new CustomStepMessages(customStepMessagesJSONObject));
				}
			}
		}else{
			JSONObject customStepMessagesJSONObject = jsonObject.optJSONObject("custom_step_messages");
			if(customStepMessagesJSONObject != null){
				this.customStepMessages.add(new CustomStepMessages(customStepMessagesJSONObject));
			}
		}	
		this.mapLat=jsonObject.optDouble("map_lat");
		// Unlike the list sections, dbInfo is always constructed. The argument is null when
		// "db_info" is absent or is not an object, and DbInfo's constructor receives that null.
		this.dbInfo=new DbInfo(jsonObject.optJSONObject("db_info"));
		this.dateGroups=new ArrayList<String>();
		JSONArray dateGroupsJSONArray = jsonObject.optJSONArray("date_groups");
		if(dateGroupsJSONArray != null){
			for (int i = 0,size = dateGroupsJSONArray.length(); i < size; i++) {
				String dateGroups=dateGroupsJSONArray.optString(i);
				if(dateGroups != null){
					this.dateGroups.add(dateGroups);
				}
			}
		}else{
			// As with notifications, a missing "date_groups" key leaves one empty-string entry.
			String dateGroups=jsonObject.optString("date_groups");
			if(dateGroups != null){
				this.dateGroups.add(dateGroups);
			}
		}

	}
	/**
	 * @return the aosChangeFloorFilters
	 */
	public ArrayList<Integer> getAosChangeFloorFilters() {
		// Returns the live list held by this object, so changes a caller makes to it also change
		// what later getters return.
		return aosChangeFloorFilters;
	}
	/**
	 * @return the customStepMessages
	 */
	public ArrayList<CustomStepMessages> getCustomStepMessages() {
		return customStepMessages;
	}
	/**
	 * @return the dateGroups
	 */
	public ArrayList<String> getDateGroups() {
		return dateGroups;
	}
	/**
	 * @return the dbInfo
	 */
	public DbInfo getDbInfo() {
		return dbInfo;
	}
	/**
	 * @return the devices
	 */
	public ArrayList<Devices> getDevices() {
		// ResponseData reads this list during its own construction to split beacons, so it is
		// complete by the time a subclass constructor runs.
		return devices;
	}
	/**
	 * @return the errorCode
	 */
	public double getErrorCode() {
		return errorCode;
	}
	/**
	 * @return the iosChangeFloorFilters
	 */
	public ArrayList<Integer> getIosChangeFloorFilters() {
		return iosChangeFloorFilters;
	}
	/**
	 * @return the mapDeviceTypes
	 */
	public ArrayList<MapDeviceTypes> getMapDeviceTypes() {
		return mapDeviceTypes;
	}
	/**
	 * @return the mapDirection
	 */
	public double getMapDirection() {
		return mapDirection;
	}
	/**
	 * @return the mapLat
	 */
	public double getMapLat() {
		return mapLat;
	}
	/**
	 * @return the mapLng
	 */
	public double getMapLng() {
		return mapLng;
	}
	/**
	 * @return the mapNumRecentSearch
	 */
	public double getMapNumRecentSearch() {
		return mapNumRecentSearch;
	}
	/**
	 * @return the mapNumSearchPaths
	 */
	public double getMapNumSearchPaths() {
		return mapNumSearchPaths;
	}
	/**
	 * @return the mapScale
	 */
	public double getMapScale() {
		return mapScale;
	}
	/**
	 * @return the maps
	 */
	public ArrayList<Maps> getMaps() {
		return maps;
	}
	/**
	 * @return the markers
	 */
	public ArrayList<Markers> getMarkers() {
		return markers;
	}
	/**
	 * @return the nodes
	 */
	public ArrayList<Nodes> getNodes() {
		return nodes;
	}
	/**
	 * @return the notifications
	 */
	public ArrayList<String> getNotifications() {
		return notifications;
	}
	/**
	 * @return the pathTypes
	 */
	public ArrayList<PathTypes> getPathTypes() {
		return pathTypes;
	}
	/**
	 * @return the paths
	 */
	public ArrayList<Paths> getPaths() {
		return paths;
	}
	/**
	 * @return the poiCategories
	 */
	public ArrayList<PoiCategories> getPoiCategories() {
		return poiCategories;
	}
	/**
	 * @return the pois
	 */
	public ArrayList<Pois> getPois() {
		return pois;
	}
	/**
	 * @return the promotions
	 */
	public ArrayList<Promotions> getPromotions() {
		return promotions;
	}
	/**
	 * @return the stepMessages
	 */
	public ArrayList<StepMessages> getStepMessages() {
		return stepMessages;
	}
	/**
	 * @return the tileUrlPrefix
	 */
	public String getTileUrlPrefix() {
		return tileUrlPrefix;
	}
	/**
	 * @return the uuids
	 */
	public ArrayList<Uuids> getUuids() {
		return uuids;
	}
	/**
	 * @param aosChangeFloorFilters the aosChangeFloorFilters to set
	 */
	public void setAosChangeFloorFilters(ArrayList<Integer> aosChangeFloorFilters) {
		// Setters replace the stored reference only. The source jsonObject is left untouched, so
		// getJsonObject still reflects the original parse.
		this.aosChangeFloorFilters = aosChangeFloorFilters;
	}
	/**
	 * @param customStepMessages the customStepMessages to set
	 */
	public void setCustomStepMessages(
			ArrayList<CustomStepMessages> customStepMessages) {
		this.customStepMessages = customStepMessages;
	}
	/**
	 * @param dateGroups the dateGroups to set
	 */
	public void setDateGroups(ArrayList<String> dateGroups) {
		this.dateGroups = dateGroups;
	}
	/**
	 * @param dbInfo the dbInfo to set
	 */
	public void setDbInfo(DbInfo dbInfo) {
		this.dbInfo = dbInfo;
	}
	/**
	 * @param devices the devices to set
	 */
	public void setDevices(ArrayList<Devices> devices) {
		// Replacing devices after construction does not rebuild anything derived from the old
		// list, such as ResponseData's beacon lists.
		this.devices = devices;
	}
	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(double errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @param iosChangeFloorFilters the iosChangeFloorFilters to set
	 */
	public void setIosChangeFloorFilters(
			ArrayList<Integer> iosChangeFloorFilters) {
		this.iosChangeFloorFilters = iosChangeFloorFilters;
	}
	/**
	 * @param mapDeviceTypes the mapDeviceTypes to set
	 */
	public void setMapDeviceTypes(ArrayList<MapDeviceTypes> mapDeviceTypes) {
		this.mapDeviceTypes = mapDeviceTypes;
	}
	/**
	 * @param mapDirection the mapDirection to set
	 */
	public void setMapDirection(double mapDirection) {
		this.mapDirection = mapDirection;
	}
	/**
	 * @param mapLat the mapLat to set
	 */
	public void setMapLat(double mapLat) {
		this.mapLat = mapLat;
	}
	/**
	 * @param mapLng the mapLng to set
	 */
	public void setMapLng(double mapLng) {
		this.mapLng = mapLng;
	}
	/**
	 * @param mapNumRecentSearch the mapNumRecentSearch to set
	 */
	public void setMapNumRecentSearch(double mapNumRecentSearch) {
		this.mapNumRecentSearch = mapNumRecentSearch;
	}
	/**
	 * @param mapNumSearchPaths the mapNumSearchPaths to set
	 */
	public void setMapNumSearchPaths(double mapNumSearchPaths) {
		this.mapNumSearchPaths = mapNumSearchPaths;
	}
	/**
	 * @param mapScale the mapScale to set
	 */
	public void setMapScale(double mapScale) {
		this.mapScale = mapScale;
	}
	/**
	 * @param maps the maps to set
	 */
	public void setMaps(ArrayList<Maps> maps) {
		this.maps = maps;
	}
	/**
	 * @param markers the markers to set
	 */
	public void setMarkers(ArrayList<Markers> markers) {
		this.markers = markers;
	}
	/**
	 * @param nodes the nodes to set
	 */
	public void setNodes(ArrayList<Nodes> nodes) {
		this.nodes = nodes;
	}
	/**
	 * @param notifications the notifications to set
	 */
	public void setNotifications(ArrayList<String> notifications) {
		this.notifications = notifications;
	}
	/**
	 * @param pathTypes the pathTypes to set
	 */
	public void setPathTypes(ArrayList<PathTypes> pathTypes) {
		this.pathTypes = pathTypes;
	}
	/**
	 * @param paths the paths to set
	 */
	public void setPaths(ArrayList<Paths> paths) {
		this.paths = paths;
	}
	/**
	 * @param poiCategories the poiCategories to set
	 */
	public void setPoiCategories(ArrayList<PoiCategories> poiCategories) {
		this.poiCategories = poiCategories;
	}
	/**
	 * @param pois the pois to set
	 */
	public void setPois(ArrayList<Pois> pois) {
		this.pois = pois;
	}
	/**
	 * @param promotions the promotions to set
	 */
	public void setPromotions(ArrayList<Promotions> promotions) {
		this.promotions = promotions;
	}
	/**
	 * @param stepMessages the stepMessages to set
	 */
	public void setStepMessages(ArrayList<StepMessages> stepMessages) {
		this.stepMessages = stepMessages;
	}
	/**
	 * @param tileUrlPrefix the tileUrlPrefix to set
	 */
	public void setTileUrlPrefix(String tileUrlPrefix) {
		this.tileUrlPrefix = tileUrlPrefix;
	}
	/**
	 * @param uuids the uuids to set
	 */
	public void setUuids(ArrayList<Uuids> uuids) {
		this.uuids = uuids;
	}


	/**
	 * Returns the object given to the parsing constructor, or null if the no-arg constructor was
	 * used.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}
}
