/*
 * Turns a JSON object such as {"en": "Exit", "fr": "Sortie"} into a LocalizationString with one
 * entry per key.
 */
package com.zenmeria.starbeacon.databundle.localization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LocalizationStringJsonDeserializer implements JsonDeserializer<LocalizationString> {
    @Override
    public LocalizationString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonObject throws if the element is not an object, and getAsString below throws for
        // nested objects or arrays, so each value must be a primitive.
        JsonObject localizedStringObject = json.getAsJsonObject();

        LocalizationString localizationString = new LocalizationString();

        for (String langCode : localizedStringObject.keySet()) {
            localizationString.setLanguageContent(langCode, localizedStringObject.get(langCode).getAsString());
        }

        return localizationString;
    }
}
