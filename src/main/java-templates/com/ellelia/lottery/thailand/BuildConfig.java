package com.ellelia.lottery.thailand;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.ellelia.lottery.thailand";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String SERVER_API_URL = "${server.api.url}";
   public static final int VERSION_CODE = 77;
   public static final String VERSION_NAME = "2.0.4";
}
