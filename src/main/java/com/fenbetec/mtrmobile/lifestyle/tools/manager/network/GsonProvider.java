/*
 * Supplies one shared Gson that pretty-prints output and reads Date fields through DateFormatter's
 * deserializer.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import app.format.DateFormatter;

public class GsonProvider {

    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Date.class, DateFormatter.dateDeserializer)
            .create();
}
