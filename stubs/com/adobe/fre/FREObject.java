// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which can't be had here.
package com.adobe.fre;

/** An ActionScript value: it keeps its value and checks the type it is read as. */
public class FREObject {

  private final Object value;

  private FREObject(Object value) {
    this.value = value;
  }

  public static FREObject newObject(int value) throws FREWrongThreadException {
    return new FREObject(value);
  }

  public static FREObject newObject(boolean value) throws FREWrongThreadException {
    return new FREObject(value);
  }

  public static FREObject newObject(String value) throws FREWrongThreadException {
    return new FREObject(value);
  }

  public int getAsInt()
      throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
    return read(Integer.class);
  }

  public String getAsString()
      throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
    return read(String.class);
  }

  /** The host's part: AIR reads a function's boolean result. */
  public boolean getAsBool()
      throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
    return read(Boolean.class);
  }

  private <T> T read(Class<T> type) throws FRETypeMismatchException {
    if (value != null && !type.isInstance(value)) {
      throw new FRETypeMismatchException(value.getClass().getSimpleName() + " read as " + type.getSimpleName());
    }
    return type.cast(value);
  }
}
