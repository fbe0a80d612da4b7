// Stand-in for react-native-photo-view, an npm-only React Native package not to be had here: it registers nothing.
package com.reactnative.photoview;

public class PhotoViewPackage extends standin.EmptyReactPackage {
}
