// Stand-in for react-native-contacts, an npm-only React Native package not to be had here: it registers nothing.
package com.rt2zz.reactnativecontacts;

public class ReactNativeContacts extends standin.EmptyReactPackage {
}
