// Stand-in for React Native's SimpleViewManager: react-android's bridge needs Android-only native libraries.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
