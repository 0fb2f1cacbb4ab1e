// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which can't be had here.
package com.adobe.fre;

/** What AIR loads: it asks the extension for a context by id. */
public interface FREExtension {

  FREContext createContext(String ext_id);

  void dispose();

  void initialize();
}
