// Stand-in for react-native-fcm (over Firebase Messaging), an npm-only React Native package not to be had here: it registers nothing.
package com.evollu.react.fcm;

public class FIRMessagingPackage extends standin.EmptyReactPackage {
}
