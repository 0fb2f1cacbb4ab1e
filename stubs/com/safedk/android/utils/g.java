// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.utils;

import java.lang.reflect.Field;

/** Reads a field by name by reflection, looking up the class chain for where it is declared. */
public class g {

  public static Object a(Object object, String fieldName) {
    for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
      } catch (NoSuchFieldException e) {
        // declared further up the chain
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }
}
