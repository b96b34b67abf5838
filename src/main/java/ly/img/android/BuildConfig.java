package ly.img.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ly.img.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.1.1";
  public static final String VERSION_URL = "https://updates.example/version.json?sdk=android&version=2.1.1&versionCode=30&app=";
  public static final String TAG = "ImgLySDK";
}
