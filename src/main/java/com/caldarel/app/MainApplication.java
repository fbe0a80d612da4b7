/*
 * Sets up the React Native runtime for the app. A single ReactNativeHost, built when the field is
 * initialised, lists the native packages whose modules and views are exposed to JavaScript, and it
 * names the JS entry module. onCreate initialises SoLoader so native libraries can load before
 * React starts, and extending MultiDexApplication lets the app run code split across several dex
 * files.
 */
package com.caldarel.app;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.plugins.push.JPushPackage;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.evollu.react.fcm.FIRMessagingPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.yamill.orientation.OrientationPackage;
import com.lynxit.contactswrapper.ContactsWrapperPackage;
import com.masteratul.exceptionhandler.ReactNativeExceptionHandlerPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.ocetnik.timer.BackgroundTimerPackage;
import com.pusherman.networkinfo.RNNetworkInfoPackage;
import com.reactlibrary.sm_alert.SMOSmAlertPackage;
import com.reactlibrary.sm_contact.SMOSmContactPackage;
import com.reactlibrary.sm_imagebarcode.SMOSmImagebarcodePackage;
import com.reactlibrary.sm_imagepicker.RNSmImagepickerPackage;
import com.reactlibrary.sm_permission.SMOSmPermissionPackage;
import com.reactlibrary.sm_record.SMOSmRecordPackage;
import com.reactnative.photoview.PhotoViewPackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.imageeditor.ImageEditorPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;
import com.velrilor.chart.ChartReactPackage;
import com.velrilor.smc.InitiationPackage;
import com.zmxv.RNSound.RNSoundPackage;
import com.zyu.ReactNativeWheelPickerPackage;

import java.util.Arrays;
import java.util.List;

import org.pgsqlite.SQLitePluginPackage;
import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends MultiDexApplication implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // With developer support off, the dev menu and the packager connection are disabled, so the
      // packaged JS bundle is used.
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Each package adds its native modules and view managers to the bridge. A library's
      // JavaScript side only works if its package is listed here.
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
          new ImageEditorPackage(),
          new SMOSmRecordPackage(),
          new NetInfoPackage(),
          new GeolocationPackage(),
          new RNI18nPackage(),
          new RNCWebViewPackage(),
          new BackgroundTimerPackage(),
          new RNNetworkInfoPackage(),
          new RNCameraPackage(),
          new SQLitePluginPackage(),
          new ReactNativeExceptionHandlerPackage(),
          new RNSoundPackage(),
          new SMOSmContactPackage(),
          new ReactNativeContacts(),
          new SMOSmImagebarcodePackage(),
          new PhotoViewPackage(),
          new SMOSmAlertPackage(),
          new SMOSmPermissionPackage(),
          new RNSmImagepickerPackage(),
          new RNFetchBlobPackage(),
          new FIRMessagingPackage(),
          new JPushPackage(),
          new OrientationPackage(),
          new ContactsWrapperPackage(),
          new InitiationPackage(),
          new ReactNativeWheelPickerPackage(),
          new VectorIconsPackage(),
          new ChartReactPackage()
      );
    }

    @Override
    protected String getJSMainModuleName() {
      // "index" is the JS entry module, and it registers the "RNVelrilor" component that
      // MainActivity asks for.
      return "index";
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    // Returns the one host instance, so every caller shares the same package list and settings.
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The false argument tells SoLoader that native libraries are not delivered through
    // exopackage.
    SoLoader.init(this, false);
  }
}
