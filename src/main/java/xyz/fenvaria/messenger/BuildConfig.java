package xyz.fenvaria.messenger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "xyz.fenvaria.messenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "global";
  public static final int VERSION_CODE = 2272;
  public static final String VERSION_NAME = "2272";
  public static final long BUILD_TIME = 1760611067623L;
}
