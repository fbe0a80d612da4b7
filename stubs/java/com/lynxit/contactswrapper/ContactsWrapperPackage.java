// Stand-in for react-native-contacts-wrapper, an npm-only React Native package not to be had here: it registers nothing.
package com.lynxit.contactswrapper;

public class ContactsWrapperPackage extends standin.EmptyReactPackage {
}
