// Stand-in for react-native-exception-handler, an npm-only React Native package not to be had here: it registers nothing.
package com.masteratul.exceptionhandler;

public class ReactNativeExceptionHandlerPackage extends standin.EmptyReactPackage {
}
