// Stand-in for sm_contact, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_contact;

public class SMOSmContactPackage extends standin.EmptyReactPackage {
}
