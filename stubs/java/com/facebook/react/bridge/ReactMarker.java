// Stand-in for React Native's ReactMarker: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactMarker {
  public interface MarkerListener {
    void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
  }

  private static final List<MarkerListener> sListeners = new CopyOnWriteArrayList<>();

  public static void addListener(MarkerListener listener) {
    // Duplicates are kept and called twice; React Native ignores re-adds.
    sListeners.add(listener);
  }

  public static void logMarker(ReactMarkerConstants name) {
    for (MarkerListener listener : sListeners) {
      listener.logMarker(name, null, 0);
    }
  }
}
