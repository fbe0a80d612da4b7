/*
 * Registers four chart view managers with React Native and no native modules. Each ChartManager
 * pairs a component name with a constructor of a ChartWrapperView subclass. React creates the view
 * through that constructor, and every new "data" prop goes straight to the view's setData, which
 * rebuilds and redraws the chart.
 */
package com.velrilor.chart;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * One view manager per chart view; each takes the chart's data map as the "data" prop.
 */
public class ChartReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new ChartManager<>("RNBarChart", BarChartView::new),
                new ChartManager<>("RNBubbleChart", BubbleChartView::new),
                new ChartManager<>("RNCandleChart", CandleChartView::new),
                new ChartManager<>("RNScatterChart", ScatterChartView::new));
    }

    /**
     * The class is generic over the wrapper type, so one class serves every chart kind and only
     * the name and the factory differ.
     */
    public static class ChartManager<T extends ChartWrapperView> extends SimpleViewManager<T> {
        private final String mName;
        private final Function<Context, T> mFactory;

        ChartManager(String name, Function<Context, T> factory) {
            mName = name;
            mFactory = factory;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        protected T createViewInstance(ThemedReactContext reactContext) {
            // ThemedReactContext is a Context, so a constructor reference such as
            // BarChartView::new fits the factory.
            return mFactory.apply(reactContext);
        }

        /**
         * React passes the whole data map each time the prop changes, and the map is handed on
         * unchanged.
         */
        @ReactProp(name = "data")
        public void setData(T view, ReadableMap data) {
            view.setData(data);
        }
    }
}
