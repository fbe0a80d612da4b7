// Stand-in for @react-native-community/geolocation, an npm-only React Native package not to be had here: it registers nothing.
package com.reactnativecommunity.geolocation;

public class GeolocationPackage extends standin.EmptyReactPackage {
}
