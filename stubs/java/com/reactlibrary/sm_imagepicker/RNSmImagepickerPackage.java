// Stand-in for sm_imagepicker, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_imagepicker;

public class RNSmImagepickerPackage extends standin.EmptyReactPackage {
}
