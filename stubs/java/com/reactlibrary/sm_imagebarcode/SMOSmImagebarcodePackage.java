// Stand-in for sm_imagebarcode, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_imagebarcode;

public class SMOSmImagebarcodePackage extends standin.EmptyReactPackage {
}
