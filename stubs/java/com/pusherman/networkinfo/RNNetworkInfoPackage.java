// Stand-in for react-native-network-info, an npm-only React Native package not to be had here: it registers nothing.
package com.pusherman.networkinfo;

public class RNNetworkInfoPackage extends standin.EmptyReactPackage {
}
