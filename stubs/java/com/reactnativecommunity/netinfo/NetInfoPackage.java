// Stand-in for @react-native-community/netinfo, an npm-only React Native package not to be had here: it registers nothing.
package com.reactnativecommunity.netinfo;

public class NetInfoPackage extends standin.EmptyReactPackage {
}
