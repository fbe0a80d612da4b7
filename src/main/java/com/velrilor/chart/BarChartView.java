/*
 * Converts a React Native map of x labels and data sets into bar chart data, with one BarDataSet
 * per "DataSets" item and bars at each entry's "Index". A single set keeps its bars at their own x
 * positions, while several sets are grouped side by side so that each x unit holds one group under
 * a centered label.
 */
package com.velrilor.chart;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends ChartWrapperView {

    public BarChartView(Context context) {
        super(context);
        mChart = new BarChart(context);
        mChart.getXAxis().setAxisMinimum(0f);
        mChart.getXAxis().setGranularityEnabled(true);
        init();
    }

    @Override
    protected void updateDatasets(ReadableMap value) {

        // Existing chart data is reused, so the sets built below are added to any the chart
        // already holds, and the set count checked after setData includes those older sets.
        BarData datas = (BarData)mChart.getData();
        if(datas == null){
            datas = new BarData();
        }
        // Number of x labels. It stays 0 when "XVals" is absent, and the axis maximum is then set
        // to 0.
        int size = 0;
        if(value.hasKey("XVals")){

            ReadableArray xVals = value.getArray("XVals");
            mChart.getXAxis().setValueFormatter(new AxisValueFormatter(xVals.toArrayList()));
            mChart.getXAxis().setLabelCount(xVals.size());
            size = xVals.size();
        }

        ReadableArray datasets = value.getArray("DataSets");
        for(int i = 0 ;i < datasets.size();i++){
            ReadableMap dataset = datasets.getMap(i);
            ReadableArray entries = dataset.getArray("Entry");
            List<BarEntry> values = new ArrayList<BarEntry>();
            for(int j = 0 ; j < entries.size();j++){
                BarEntry entry = new BarEntry(entries.getMap(j).getInt("Index"), (float)entries.getMap(j).getDouble("Val"));
                values.add(entry);
            }
            BarDataSet set = new BarDataSet(values, dataset.getString("Label"));

            ReadableArray colors = dataset.getArray("Colors");
            // Only the first color string is used; without a "Colors" array the color is 0, which
            // is fully transparent.
            set.setColor(colors != null ? Color.parseColor(colors.getString(0)):0);

            if(dataset.hasKey("YValueFontSize")){
                set.setValueTextSize((float)dataset.getDouble("YValueFontSize"));
            }
            datas.addDataSet(set);
        }

        mChart.setData(datas);
        // With two sets, barWidth = 0.92 / 2 - 0.03 = 0.43, and (0.43 + 0.03) * 2 + 0.08 = 1.
        // Groups starting at x 0 therefore take one unit each, and size groups end exactly at the
        // axis maximum.
        if(datas.getDataSets().size() > 1){
            mChart.getXAxis().setAxisMaximum(size);//设置X轴坐标一共由多少组值
            // (barWidth + barSpace) * groupCount + groupSpace = 1
            float barWidth = 0.92f / datas.getDataSets().size() - 0.03f;
            ((BarChart)mChart).getBarData().setBarWidth(barWidth);//设置柱子宽度
            ((BarChart)mChart).groupBars(0,0.08f,0.03f);//组间距

            mChart.getXAxis().setCenterAxisLabels(true);
            mChart.getXAxis().setAxisMinimum(0f);
        }else {
            mChart.getXAxis().setCenterAxisLabels(false);
            mChart.getXAxis().setAxisMaximum(size);
            // The minimum of -1 leaves one unit of room to the left of a bar at index 0.
            mChart.getXAxis().setAxisMinimum(-1f);
        }
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
    }
}
