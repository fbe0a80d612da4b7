// Stand-in for sm_permission, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_permission;

public class SMOSmPermissionPackage extends standin.EmptyReactPackage {
}
