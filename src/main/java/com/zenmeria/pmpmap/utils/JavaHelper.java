package com.zenmeria.pmpmap.utils;

import java.util.HashMap;
import java.util.Map;

/** Maps boxed classes to their primitives, for looking up the map engine's native methods by argument. */
public class JavaHelper {

    private static final Map<Class<?>, Class<?>> PRIMITIVES = new HashMap<Class<?>, Class<?>>();

    static {
        PRIMITIVES.put(Boolean.class, boolean.class);
        PRIMITIVES.put(Character.class, char.class);
        PRIMITIVES.put(Byte.class, byte.class);
        PRIMITIVES.put(Short.class, short.class);
        PRIMITIVES.put(Integer.class, int.class);
        PRIMITIVES.put(Long.class, long.class);
        PRIMITIVES.put(Float.class, float.class);
        PRIMITIVES.put(Double.class, double.class);
        PRIMITIVES.put(Void.class, void.class);
    }

    public static boolean isWrapperType(Class<?> clazz) {
        return PRIMITIVES.containsKey(clazz);
    }

    public static Class<?> toPrimitiveType(Class<?> clazz) {
        return PRIMITIVES.get(clazz);
    }
}
