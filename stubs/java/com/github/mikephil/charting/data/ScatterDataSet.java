// Stand-in for MPAndroidChart v3 (JitPack only, not to be had here), a renderer: a set of points with their shape and shape size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {
  private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;
  /**
   * Starts at 0, where MPAndroidChart's default shape size is 15.
   */
  private float mShapeSize;

  public ScatterDataSet(List<Entry> values, String label) {
    super(values, label);
  }

  public ScatterChart.ScatterShape getScatterShape() {
    return mShape;
  }

  public void setScatterShape(ScatterChart.ScatterShape shape) {
    mShape = shape;
  }

  public float getScatterShapeSize() {
    return mShapeSize;
  }

  public void setScatterShapeSize(float size) {
    mShapeSize = size;
  }
}
