/*
 * Holds one shared Gson that pretty-prints and reads Date values through
 * DateFormatUtils.dateDeserializer, used here to parse login responses.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public abstract class ApiJson {

    public static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Date.class, DateFormatUtils.dateDeserializer)
            .create();


}
