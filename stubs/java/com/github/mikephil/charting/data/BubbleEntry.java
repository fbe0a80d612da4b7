// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: one bubble, with its size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
  private final float mSize;

  public BubbleEntry(float x, float y, float size) {
    super(x, y);
    mSize = size;
  }

  public float getSize() {
    return mSize;
  }
}
