/*
 * Builds an MPAndroidChart scatter chart from a React Native map. The constructor sets up the x
 * axis with a minimum of -0.5 before calling init(). updateDatasets reads optional category labels
 * in XVals to set the axis formatter and maximum, turns each DataSets item into a ScatterDataSet,
 * and adds these to the chart's existing data.
 */
package com.velrilor.chart;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import java.util.ArrayList;

public class ScatterChartView extends ChartWrapperView {
    public ScatterChartView(Context context) {
        super(context);

        mChart = new ScatterChart(context);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setGranularityEnabled(true);
        // Pairs with the maximum of size - 0.5 set in updateDatasets, so each integer index sits
        // half a step inside the axis; three labels give a range of -0.5 to 2.5.
        mChart.getXAxis().setAxisMinimum(-0.5f);
        init();
    }

    /**
     * Matches exact, case-sensitive names, so "circle", null, empty or any unknown name all give
     * SQUARE.
     */
    private static ScatterChart.ScatterShape getShape(String shape) {
        if(shape==null||shape.isEmpty())
            return ScatterChart.ScatterShape.SQUARE;
        if(shape.equals("SQUARE"))
            return ScatterChart.ScatterShape.SQUARE;
        if(shape.equals("CIRCLE"))
            return ScatterChart.ScatterShape.CIRCLE;
        if(shape.equals("TRIANGLE"))
            return ScatterChart.ScatterShape.TRIANGLE;
        if(shape.equals("CROSS"))
            return ScatterChart.ScatterShape.CROSS;
        if(shape.equals("X"))
            return ScatterChart.ScatterShape.X;
        return ScatterChart.ScatterShape.SQUARE;
    }

    @Override
    protected void updateDatasets(ReadableMap map){
        // Reusing the current data means each call appends its sets to those already drawn; only
        // the first call starts from an empty ScatterData.
        ScatterData data = (ScatterData) mChart.getData();
        if(data==null)
            data = new ScatterData();

        if(map.hasKey("XVals")) {
            ReadableArray xVals = map.getArray("XVals");
            mChart.getXAxis().setValueFormatter(new AxisValueFormatter(xVals.toArrayList()));
            // With four labels, indices 0 to 3 are plotted and the axis ends at 3.5.
            mChart.getXAxis().setAxisMaximum(xVals.size() - 0.5f);
        }
        ReadableArray dataSetsArray = map.getArray("DataSets");
        for (int i=0;i<dataSetsArray.size();i++){
            ReadableMap dataSetMap = dataSetsArray.getMap(i);
            ReadableArray entriesArray = dataSetMap.getArray("Entry");
            ArrayList<Entry> entries = new ArrayList<Entry>();
            for (int j=0;j<entriesArray.size();j++){
                float yVal = (float)entriesArray.getMap(j).getDouble("Val");
                // Index becomes the entry's x position and Val its y, narrowed from double to
                // float.
                int xValID = entriesArray.getMap(j).getInt("Index");
                entries.add(new Entry(xValID,yVal));
            }

            ScatterDataSet dataSet = new ScatterDataSet(entries,dataSetMap.getString("Label"));

            if(dataSetMap.hasKey("Shape"))
                dataSet.setScatterShape(getShape(dataSetMap.getString("Shape")));
            if(dataSetMap.hasKey("ShapeSize"))
                dataSet.setScatterShapeSize((float)dataSetMap.getDouble("ShapeSize"));

            ReadableArray colors = dataSetMap.getArray("Colors");
            // Only the first colour is used; a null Colors array gives 0, the fully transparent
            // colour int, and Color.parseColor throws on an unrecognized string.
            dataSet.setColor(colors==null?0:Color.parseColor(colors.getString(0)));
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            if(dataSetMap.hasKey("YValueFontSize"))
                dataSet.setValueTextSize((float)dataSetMap.getDouble("YValueFontSize"));
            data.addDataSet(dataSet);
        }
        // Set only after every data set has been added, so the chart gets the full data in one
        // call.
        mChart.setData(data);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
    }
}
