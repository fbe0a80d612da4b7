// Stand-in for sm_alert, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_alert;

public class SMOSmAlertPackage extends standin.EmptyReactPackage {
}
