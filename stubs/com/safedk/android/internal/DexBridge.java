// Stand-in for SafeDK's runtime (com.safedk.android), which can't be had here.
package com.safedk.android.internal;

/** Tells whether an SDK may run, and makes the empty values that a switched-off call returns. */
public class DexBridge {

  /** Nothing here switches an SDK off, so every SDK runs. */
  public static boolean isSDKEnabled(String sdkPackage) {
    return true;
  }

  /** An empty instance of the type that a descriptor such as "Ljava/lang/String;" names. */
  public static Object generateEmptyObject(String descriptor) {
    String className = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
    try {
      return Class.forName(className).getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }
}
