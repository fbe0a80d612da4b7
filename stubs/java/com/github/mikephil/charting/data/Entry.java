// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: one entry, at x with value y.
package com.github.mikephil.charting.data;

public class Entry {
  private final float mX;
  private final float mY;

  public Entry(float x, float y) {
    mX = x;
    mY = y;
  }

  public float getX() {
    return mX;
  }

  public float getY() {
    return mY;
  }
}
