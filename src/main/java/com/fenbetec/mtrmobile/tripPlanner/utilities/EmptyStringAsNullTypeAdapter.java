/*
 * Gson deserializer that turns a JSON string primitive with no characters into null; every other
 * element, including non-string primitives, objects, arrays and JSON null, goes back to the
 * deserialization context for the requested type.
 */
package com.fenbetec.mtrmobile.tripPlanner.utilities;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public final class EmptyStringAsNullTypeAdapter<T> implements JsonDeserializer<T> {
	private EmptyStringAsNullTypeAdapter() {
	}

	@Override
	public T deserialize(final JsonElement json,
						 final Type typeOfT,
						 final JsonDeserializationContext context) {

		if (json.isJsonPrimitive()) {
			JsonPrimitive primitive = json.getAsJsonPrimitive();
			if (primitive.isString() && primitive.getAsString().isEmpty())
				return null;
		}
		return context.deserialize(json, typeOfT);
	}
}
