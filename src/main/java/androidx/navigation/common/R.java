package androidx.navigation.common;

public final class R {
   private R() {
   }

   public static final class attr {
      public static int action = 2130903042;
      public static int argType = 2130903106;
      public static int destination = 2130903432;
      public static int enterAnim = 2130903489;
      public static int exitAnim = 2130903500;
      public static int launchSingleTop = 2130903688;
      public static int mimeType = 2130903865;
      public static int nullable = 2130903934;
      public static int popEnterAnim = 2130903978;
      public static int popExitAnim = 2130903979;
      public static int popUpTo = 2130903980;
      public static int popUpToInclusive = 2130903981;
      public static int popUpToSaveState = 2130903982;
      public static int restoreState = 2130904016;
      public static int route = 2130904022;
      public static int startDestination = 2130904097;
      public static int uri = 2130904319;

      private attr() {
      }
   }

   public static final class styleable {
      public static int[] NavAction;
      public static int NavAction_android_id = 0;
      public static int NavAction_destination = 1;
      public static int NavAction_enterAnim = 2;
      public static int NavAction_exitAnim = 3;
      public static int NavAction_launchSingleTop = 4;
      public static int NavAction_popEnterAnim = 5;
      public static int NavAction_popExitAnim = 6;
      public static int NavAction_popUpTo = 7;
      public static int NavAction_popUpToInclusive = 8;
      public static int NavAction_popUpToSaveState = 9;
      public static int NavAction_restoreState = 10;
      public static int[] NavArgument;
      public static int NavArgument_android_defaultValue = 1;
      public static int NavArgument_android_name = 0;
      public static int NavArgument_argType = 2;
      public static int NavArgument_nullable = 3;
      public static int[] NavDeepLink;
      public static int NavDeepLink_action = 1;
      public static int NavDeepLink_android_autoVerify = 0;
      public static int NavDeepLink_mimeType = 2;
      public static int NavDeepLink_uri = 3;
      public static int[] NavGraphNavigator;
      public static int NavGraphNavigator_startDestination = 0;
      public static int[] Navigator;
      public static int Navigator_android_id = 1;
      public static int Navigator_android_label = 0;
      public static int Navigator_route = 2;

      static {
         int[] attrs = new int[]{16842960, 2130903432, 2130903489, 2130903500, 2130903688, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130904016};
         NavAction = attrs;
         attrs = new int[]{16842755, 16843245, 2130903106, 2130903934};
         NavArgument = attrs;
         attrs = new int[]{16844014, 2130903042, 2130903865, 2130904319};
         NavDeepLink = attrs;
         attrs = new int[]{2130904097};
         NavGraphNavigator = attrs;
         attrs = new int[]{16842753, 16842960, 2130904022};
         Navigator = attrs;
      }

      private styleable() {
      }
   }
}
