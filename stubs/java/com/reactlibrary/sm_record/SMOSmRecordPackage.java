// Stand-in for sm_record, the maker's own React Native package, not to be had here: it registers nothing.
package com.reactlibrary.sm_record;

public class SMOSmRecordPackage extends standin.EmptyReactPackage {
}
