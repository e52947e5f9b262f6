/*
 * Holds one promotion entry with English and Chinese variants of its icon, name and description,
 * plus a status id and an error message; only the two Chinese text setters transform their input,
 * and the rest store it unchanged.
 */
package com.cp.mtr.dao;

import android.text.Html;

public class ClubMobPromotion
{
  public String icon_eng;
  public String icon_chi;
  public String name_eng;
  public String name_chi;
  public String description_eng;
  public String description_chi;
  public String status_id;
  public String error_msg;
  
  
  public String getStatus_id() {
	return status_id;
}
public void setStatus_id(String status_id) {
	this.status_id = status_id;
}
public String getError_msg() {
	return error_msg;
}
public void setError_msg(String error_msg) {
	this.error_msg = error_msg;
}
public String getIcon_eng() {
	return icon_eng;
}
public void setIcon_eng(String icon_eng) {
	this.icon_eng = icon_eng;
}
public String getIcon_chi() {
	return icon_chi;
}
public void setIcon_chi(String icon_chi) {
	this.icon_chi = icon_chi;
}
public String getName_eng() {
	return name_eng;
}
public void setName_eng(String name_eng) {
	this.name_eng = name_eng;
}
public String getName_chi() {
	return name_chi;
}
public void setName_chi(String name_chi) {
	// Html.fromHtml parses the input as HTML and toString keeps only the plain text, so tags are
	// dropped and entities decoded before storing; the English name, by contrast, is kept
	// verbatim.
	this.name_chi = Html.fromHtml(name_chi).toString();
}
public String getDescription_eng() {
	return description_eng;
}
public void setDescription_eng(String description_eng) {
	this.description_eng = description_eng;
}
public String getDescription_chi() {
	return description_chi;
}
public void setDescription_chi(String description_chi) {
	// Same HTML-to-plain-text step as the Chinese name.
	this.description_chi = Html.fromHtml(description_chi).toString();
}

}
