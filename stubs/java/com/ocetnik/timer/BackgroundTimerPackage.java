// Stand-in for react-native-background-timer, an npm-only React Native package not to be had here: it registers nothing.
package com.ocetnik.timer;

public class BackgroundTimerPackage extends standin.EmptyReactPackage {
}
