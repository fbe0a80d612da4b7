// Stand-in for @react-native-community/image-editor, an npm-only React Native package not to be had here: it registers nothing.
package com.reactnativecommunity.imageeditor;

public class ImageEditorPackage extends standin.EmptyReactPackage {
}
