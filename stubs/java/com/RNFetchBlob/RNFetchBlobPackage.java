// Stand-in for rn-fetch-blob, an npm-only React Native package not to be had here: it registers nothing.
package com.RNFetchBlob;

public class RNFetchBlobPackage extends standin.EmptyReactPackage {
}
