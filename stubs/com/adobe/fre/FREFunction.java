// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which can't be had here.
package com.adobe.fre;

/** A function that ActionScript calls by name through its context. */
public interface FREFunction {

  FREObject call(FREContext context, FREObject[] args);
}
