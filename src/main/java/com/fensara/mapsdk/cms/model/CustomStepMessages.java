/*
 * Parses a custom step message entry into its id, the path ids it applies to and its Message
 * objects, accepting paths and message each as either an array or a single value.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomStepMessages {
	private ArrayList<Message> message;
	private ArrayList<Integer> paths;
	private double id;

	public CustomStepMessages(){ }
	
	public CustomStepMessages(JSONObject json){
		this.id = json.optDouble("id");
		
		this.paths = new ArrayList<Integer>();
		JSONArray json_paths = json.optJSONArray("paths");
		if(json_paths != null){
			final int PATHS_COUNT = json_paths.length();
			for(int i = 0; i < PATHS_COUNT; i++){
				// optInt yields 0 for an entry that is not a number, so such an entry adds 0 to
				// the list.
				Integer path = json_paths.optInt(i);
				if(path != null)
					this.paths.add(path);
			}
		}else {
			// A single number becomes a one-element list; when paths is absent, optInt returns 0,
			// so the list holds a single 0.
			Integer path = json.optInt("paths");
			if(path != null)
				this.paths.add(path);
		}
		
		this.message = new ArrayList<Message>();
		JSONArray json_message = json.optJSONArray("message");
		if(json_message != null){
			final int MESSAGES_COUNT = json_message.length();
			for(int i = 0; i < MESSAGES_COUNT; i++){
				JSONObject jsonItem = json_message.optJSONObject(i);
				if(jsonItem != null)
					this.message.add(new Message(jsonItem));
			}
		}else {
			// A single message object becomes a one-element list; when message is absent or not an
			// object, the list stays empty.
			JSONObject jsonItem = json.optJSONObject("message");
			if(jsonItem != null)
				this.message.add(new Message(jsonItem));
		}
	}

	public double getId() {
		return id;
	}

	public ArrayList<Message> getMessage() {
		return message;
	}

	public ArrayList<Integer> getPaths() {
		return paths;
	}

	public void setId(double id) {
		this.id = id;
	}

	public void setMessage(ArrayList<Message> message) {
		this.message = message;
	}

	public void setPaths(ArrayList<Integer> paths) {
		this.paths = paths;
	}
}
