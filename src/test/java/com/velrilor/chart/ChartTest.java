/*
 * Builds each chart through the app's own registered view managers, the way React does: find the
 * manager by name, create a view, then set a "data" prop parsed from a relaxed JSON string. The
 * tests then read the resulting chart data, axis range, label count and formatter. This pins down
 * how XVals, DataSets, Label, Colors, Entry with Index and Val, Size and Shape are interpreted.
 */
package com.velrilor.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.caldarel.app.TestApp;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.velrilor.smc.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
  /**
   * Three labels give the x axis three slots; the trailing comma and space let DataSets follow.
   */
  private static final String X_VALS = "XVals: ['Mon', 'Tue', 'Wed'], ";

  /** A view of the named manager of the started app, handed the data map as its "data" prop. */
  private static ChartWrapperView chart(String name, String data) throws Exception {
    // Starting the activity brings up the React context whose managers are searched below.
    TestApp.start(TestApp.launcher());
    ReactInstanceManager host = TestApp.host();
    for (ViewManager manager : host.getOrCreateViewManagers(host.getCurrentReactContext())) {
      if (manager.getName().equals(name)) {
        ChartWrapperView view = (ChartWrapperView) manager.createView(
            new ThemedReactContext(host.getCurrentReactContext(), host.getCurrentReactContext()));
        JavaOnlyMap props = new JavaOnlyMap();
        // org.json accepts single quotes and unquoted keys, which keeps the test strings short.
        props.putMap("data", JsonUtils.jsonToReact(new JSONObject("{" + data + "}")));
        // updateProperties dispatches to the @ReactProp setter, the same path that a prop update
        // from JS takes.
        manager.updateProperties(view, props);
        return view;
      }
    }
    // No manager with that name is registered.
    throw new AssertionError(name);
  }

  private static DataSet<?> set(ChartWrapperView view, int index) {
    return (DataSet<?>) ((ChartData<?>) view.mChart.getData()).getDataSets().get(index);
  }

  private static Entry entry(ChartWrapperView view, int index) {
    return (Entry) set(view, 0).getValues().get(index);
  }

  @Test
  public void barChartHoldsEntriesLabelsAndRange() throws Exception {
    ChartWrapperView view = chart("RNBarChart", X_VALS + "DataSets: [{Label: 'sales', Colors: ['#FF0000'],"
        + " YValueFontSize: 12, Entry: [{Index: 0, Val: 5}, {Index: 2, Val: 7.5}]}]");
    // init() has added the chart as this view's child.
    assertEquals(view, view.mChart.getParent());
    assertEquals("sales", set(view, 0).getLabel());
    assertEquals(Color.RED, set(view, 0).getColor());
    assertEquals(12f, set(view, 0).getValueTextSize(), 0);
    // Index becomes the entry's x and Val its y, so the second entry sits at x 2.
    assertEquals(2f, entry(view, 1).getX(), 0);
    assertEquals(7.5f, entry(view, 1).getY(), 0);
    XAxis x = view.mChart.getXAxis();
    // A single bar set widens the index range 0..2 by one slot on each side, which gives min -1
    // and max 3.
    assertEquals(-1f, x.getAxisMinimum(), 0);
    assertEquals(3f, x.getAxisMaximum(), 0);
    assertEquals(3, x.getLabelCount());
    assertFalse(x.isCenterAxisLabelsEnabled());
    assertEquals(XAxis.XAxisPosition.BOTH_SIDED, x.getPosition());
    // The formatter maps x 1 to the second label and gives empty strings past either end.
    assertEquals("Tue", x.getValueFormatter().getFormattedValue(1f, x));
    assertEquals("", x.getValueFormatter().getFormattedValue(3f, x));
    assertEquals("", x.getValueFormatter().getFormattedValue(-1f, x));
  }

  @Test
  public void twoBarDataSetsAreGrouped() throws Exception {
    ChartWrapperView view = chart("RNBarChart", X_VALS + "DataSets: ["
        + "{Label: 'a', Colors: ['#00FF00'], Entry: [{Index: 0, Val: 1}, {Index: 1, Val: 2}]},"
        + "{Label: 'b', Colors: ['#0000FF'], Entry: [{Index: 0, Val: 3}, {Index: 1, Val: 4}]}]");
    // With two sets each bar is 0.92 / 2 - 0.03 = 0.43 wide, and the axis runs from 0 to 3 with
    // centred labels, as grouped bars need.
    assertEquals(0.92f / 2 - 0.03f, ((BarData) view.mChart.getData()).getBarWidth(), 1e-6);
    assertTrue(view.mChart.getXAxis().isCenterAxisLabelsEnabled());
    assertEquals(0f, view.mChart.getXAxis().getAxisMinimum(), 0);
    assertEquals(3f, view.mChart.getXAxis().getAxisMaximum(), 0);
  }

  @Test
  public void bubbleChartHoldsSizes() throws Exception {
    ChartWrapperView view = chart("RNBubbleChart", X_VALS + "DataSets: [{Label: 'b', Colors: ['#123456'],"
        + " Entry: [{Index: 0, Val: 1, Size: 4}, {Index: 1, Val: 2, Size: 9}]}]");
    // Size becomes the bubble size, and Val still sets y.
    assertEquals(9f, ((BubbleEntry) entry(view, 1)).getSize(), 0);
    assertEquals(2f, entry(view, 1).getY(), 0);
    // A null axis works because the formatter never reads it.
    assertEquals("Mon", view.mChart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
  }

  @Test
  public void candleValNeedsFourFields() throws Exception {
    // A candle's Val is four comma-separated numbers read as high, low, open and close, so
    // '12,8,9,11' gives high 12, low 8, open 9 and close 11.
    ChartWrapperView view = chart("RNCandleChart", X_VALS + "DataSets: [{Label: 'c', Colors: ['#000000'],"
        + " Entry: [{Index: 0, Val: '12,8,9,11'}, {Index: 1, Val: '13,9,12,10'}]}]");
    CandleEntry candle = (CandleEntry) entry(view, 0);
    assertEquals(12f, candle.getHigh(), 0);
    assertEquals(8f, candle.getLow(), 0);
    assertEquals(9f, candle.getOpen(), 0);
    assertEquals(11f, candle.getClose(), 0);
    assertEquals(3, view.mChart.getXAxis().getLabelCount());
    // A Val with only three numbers makes setting the prop throw.
    assertThrows(RuntimeException.class, () -> chart("RNCandleChart",
        "DataSets: [{Label: 'c', Entry: [{Index: 0, Val: '12,8,9'}]}]"));
  }

  @Test
  public void scatterShapesFallBackToSquare() throws Exception {
    // Shape names match case-sensitively: CIRCLE is known, while 'circle' falls back to SQUARE.
    ChartWrapperView view = chart("RNScatterChart", X_VALS + "DataSets: ["
        + "{Label: 'a', Shape: 'CIRCLE', ShapeSize: 6, Entry: [{Index: 0, Val: 1}, {Index: 2, Val: 3}]},"
        + "{Label: 'b', Shape: 'circle', Entry: [{Index: 1, Val: 2}]}]");
    ScatterDataSet circles = (ScatterDataSet) set(view, 0);
    assertEquals(ScatterChart.ScatterShape.CIRCLE, circles.getScatterShape());
    assertEquals(6f, circles.getScatterShapeSize(), 0);
    // Without a Colors key the set's color stays 0.
    assertEquals(0, circles.getColor());
    assertEquals(ScatterChart.ScatterShape.SQUARE, ((ScatterDataSet) set(view, 1)).getScatterShape());
    // Scatter padding is half a slot, so indexes 0..2 give -0.5 and 2.5.
    assertEquals(-0.5f, view.mChart.getXAxis().getAxisMinimum(), 0);
    assertEquals(2.5f, view.mChart.getXAxis().getAxisMaximum(), 0);
    // Entries keep their given order, so the second one is Index 2 with Val 3.
    assertEquals(3f, entry(view, 1).getY(), 0);
  }
}
