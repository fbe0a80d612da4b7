// Stand-in for react-native-sqlite-storage, an npm-only React Native package not to be had here: it registers nothing.
package org.pgsqlite;

public class SQLitePluginPackage extends standin.EmptyReactPackage {
}
