/*
 * Parses one step-message entry: a numeric id plus a list of Message items, where "message" may be
 * an array or a single object.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StepMessages {
	private double id;
	private ArrayList<Message> message;
	public StepMessages() {
	}
	public StepMessages(JSONObject jsonObject) {
		this.id=jsonObject.optDouble("id");
		this.message=new ArrayList<Message>();
		// An absent or non-object "message" leaves an empty list, and non-object array elements
		// are skipped, so the list is never null after this constructor.
		JSONArray messageJSONArray = jsonObject.optJSONArray("message");
		if(messageJSONArray != null){
			for (int i = 0,size = messageJSONArray.length(); i < size; i++) {
				JSONObject messageJSONObject = messageJSONArray.optJSONObject(i);
				if(messageJSONObject != null){
					this.message.add(new Message(messageJSONObject));
				}
			}
		}else{
			JSONObject messageJSONObject = jsonObject.optJSONObject("message");
			if(messageJSONObject != null){
				this.message.add(new Message(messageJSONObject));
			}
		}
		
	}
	/**
	 * @return the id
	 */
	public double getId() {
		return id;
	}
	/**
	 * @return the message
	 */
	public ArrayList<Message> getMessage() {
		return message;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(double id) {
		this.id = id;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(ArrayList<Message> message) {
		this.message = message;
	}

}
