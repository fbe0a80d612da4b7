// Stand-in for React Native's MainReactPackage: its core modules serve the JS engine, which does not run here.
package com.facebook.react.shell;

public class MainReactPackage extends standin.EmptyReactPackage {
}
