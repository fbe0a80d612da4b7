// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: a labelled list of entries with its colour and value text size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<T extends Entry> {
  private final List<T> mValues;
  private final String mLabel;
  private int mColor;
  private float mValueTextSize;
  private YAxis.AxisDependency mAxisDependency;
  private boolean mDrawIcons;

  public DataSet(List<T> values, String label) {
    mValues = values;
    mLabel = label;
  }

  public List<T> getValues() {
    return mValues;
  }

  public String getLabel() {
    return mLabel;
  }

  public int getColor() {
    return mColor;
  }

  public void setColor(int color) {
    mColor = color;
  }

  public float getValueTextSize() {
    return mValueTextSize;
  }

  /**
   * Stored as given, where MPAndroidChart converts dp to pixels; its default is 17, here 0.
   */
  public void setValueTextSize(float size) {
    mValueTextSize = size;
  }

  public void setAxisDependency(YAxis.AxisDependency dependency) {
    mAxisDependency = dependency;
  }

  public void setDrawIcons(boolean enabled) {
    mDrawIcons = enabled;
  }
}
