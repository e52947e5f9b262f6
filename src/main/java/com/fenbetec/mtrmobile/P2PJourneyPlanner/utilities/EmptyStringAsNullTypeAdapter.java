/*
 * Gson deserializer that turns a JSON empty string into null and hands every other element back to
 * the deserialization context, which parses it as usual for the requested type.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public final class EmptyStringAsNullTypeAdapter<T> implements JsonDeserializer<T> {

    private EmptyStringAsNullTypeAdapter() {
    }

    @Override
    public T deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    ) throws JsonParseException {
        // Check for empty string
        if (json.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) json;
            // Only a string of zero characters matches; a blank string of spaces, a number or a
            // JSON null falls through to the context.
            if (jsonPrimitive.isString() && jsonPrimitive.getAsString().isEmpty()) {
                return null;
            }
        }

        // round trip back to Gson to avoid infinite recursion
        return context.deserialize(json, typeOfT);
    }

}
