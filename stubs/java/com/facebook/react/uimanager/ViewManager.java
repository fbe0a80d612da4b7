// Stand-in for React Native's ViewManager: react-android's bridge needs Android-only native libraries.
// As React does, it hands each map prop to the setter that @ReactProp names for it.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewManager<T extends View> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  public void updateProperties(T viewToUpdate, ReadableMap props) {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop != null && props.hasKey(prop.name())) {
        try {
          // React Native passes each prop as its setter's parameter type, but this stub always
          // reads it with getMap.
          method.invoke(this, viewToUpdate, props.getMap(prop.name()));
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
        }
      }
    }
  }
}
