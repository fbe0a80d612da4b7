// Stand-in for jpush-react-native (over the JPush SDK), an npm-only React Native package not to be had here: it registers nothing.
package cn.jiguang.plugins.push;

public class JPushPackage extends standin.EmptyReactPackage {
}
