package com.ellelia.lottery.thailand;

public final class R {
   private R() {
   }

   public static final class anim {
      public static int slide_in_left = 2130772016;
      public static int slide_in_right = 2130772017;
      public static int slide_out_left = 2130772018;
      public static int slide_out_right = 2130772019;

      private anim() {
      }
   }

   public static final class color {
      public static int black = 2131034148;
      public static int colorAccent = 2131034167;
      public static int colorBlack = 2131034168;
      public static int colorDividerLight = 2131034169;
      public static int colorFuxia = 2131034170;
      public static int colorHistoryItemDelim = 2131034171;
      public static int colorHotGreen = 2131034172;
      public static int colorOrange = 2131034173;
      public static int colorOtherPrizeHeader = 2131034174;
      public static int colorOtherPrizeTickets = 2131034175;
      public static int colorRed = 2131034176;
      public static int colorSeaGreen = 2131034177;
      public static int colorSearchField = 2131034178;
      public static int colorSearchText = 2131034179;
      public static int colorWhite = 2131034180;
      public static int white = 2131034917;

      private color() {
      }
   }

   public static final class dimen {
      public static int historyActivityDividerHeight = 2131099826;
      public static int mainDividerHeight = 2131100211;
      public static int mainFirstPrizeHeight = 2131100212;
      public static int mainItemMargin = 2131100213;
      public static int mainItemSize = 2131100214;
      public static int mainLeaderTicketSize = 2131100215;
      public static int mainLotteryHeaderTitleSize = 2131100216;
      public static int mainLotteryHeaderValueMarginLeft = 2131100217;
      public static int mainLotteryHeaderValueSize = 2131100218;
      public static int mainPrizeSquareTitleSize = 2131100219;
      public static int mainPrizeSquareValueSize = 2131100220;
      public static int mainPrizeSquareWidth = 2131100221;
      public static int mainPrizeTriangleWidth = 2131100222;
      public static int mainSearchBackgroundCornersRadius = 2131100223;
      public static int mainSearchFieldTextSize = 2131100224;
      public static int mainSearchIconHeight = 2131100225;
      public static int mainSearchIconPaddingBottom = 2131100226;
      public static int mainSearchIconPaddingRight = 2131100227;
      public static int mainSearchIconPaddingTop = 2131100228;
      public static int mainSearchIconWidth = 2131100229;
      public static int mainSecondPrizeTitleSize = 2131100230;
      public static int mainSecondPrizeValueMarginLeft = 2131100231;
      public static int mainSecondPrizeValueMarginTop = 2131100232;
      public static int mainSecondPrizeValueSize = 2131100233;
      public static int mainSharePadding = 2131100234;
      public static int main_board_image_height = 2131100235;
      public static int main_board_text_size = 2131100236;

      private dimen() {
      }
   }

   public static final class drawable {
      public static int arrow = 2131165358;
      public static int background_girl = 2131165361;
      public static int badgelose = 2131165362;
      public static int badgewin = 2131165363;
      public static int bg_badge = 2131165364;
      public static int bg_home_girl = 2131165365;
      public static int bg_home_gold = 2131165366;
      public static int history = 2131165436;
      public static int ic_arrow_left = 2131165438;
      public static int ic_arrow_right = 2131165439;
      public static int ic_close = 2131165448;
      public static int ic_lucky = 2131165450;
      public static int ic_notification = 2131165458;
      public static int ic_qr_code_icon = 2131165459;
      public static int ic_scan = 2131165460;
      public static int ic_statistics = 2131165462;
      public static int icon_search = 2131165467;
      public static int icon_share = 2131165468;
      public static int language = 2131165469;
      public static int last_draw = 2131165470;
      public static int lucky_number_0 = 2131165471;
      public static int lucky_number_1 = 2131165472;
      public static int lucky_number_2 = 2131165473;
      public static int lucky_number_3 = 2131165474;
      public static int lucky_number_4 = 2131165475;
      public static int lucky_number_5 = 2131165476;
      public static int lucky_number_6 = 2131165477;
      public static int lucky_number_7 = 2131165478;
      public static int lucky_number_8 = 2131165479;
      public static int lucky_number_9 = 2131165480;
      public static int search_field_background = 2131165554;

      private drawable() {
      }
   }

   public static final class id {
      public static int action_homeFragment_to_LastDrawFragment = 2131230784;
      public static int action_homeFragment_to_drawFragment = 2131230785;
      public static int action_homeFragment_to_historyFragment = 2131230786;
      public static int action_homeFragment_to_statisticFragment = 2131230787;
      public static int action_settings = 2131230794;
      public static int adView = 2131230798;
      public static int backButton = 2131230820;
      public static int badgeNewDraw = 2131230821;
      public static int badgeNewLucky = 2131230822;
      public static int checkTicket = 2131230853;
      public static int dateContainer = 2131230887;
      public static int etSearchField = 2131230931;
      public static int guideline3 = 2131230993;
      public static int history = 2131230998;
      public static int imageView4 = 2131231010;
      public static int iv1Triangle = 2131231021;
      public static int ivBack = 2131231022;
      public static int ivBackText = 2131231023;
      public static int ivIcon = 2131231025;
      public static int ivSearchIcon = 2131231026;
      public static int language = 2131231031;
      public static int lastDraw = 2131231032;
      public static int layout = 2131231033;
      public static int ll1SquareTitle = 2131231044;
      public static int luckyNumber = 2131231047;
      public static int nav_graph = 2131231110;
      public static int nav_host_fragment_content_main = 2131231112;
      public static int navigation_drawFragment = 2131231119;
      public static int navigation_historyFragment = 2131231121;
      public static int navigation_homeFragment = 2131231122;
      public static int navigation_lastDrawsFragment = 2131231123;
      public static int navigation_statisticFragment = 2131231124;
      public static int number = 2131231137;
      public static int prize = 2131231176;
      public static int recycler = 2131231182;
      public static int resultsDate = 2131231184;
      public static int scanButton = 2131231199;
      public static int shareButton = 2131231219;
      public static int statistic = 2131231258;
      public static int title = 2131231298;
      public static int toolbar = 2131231302;
      public static int tvItemTicket = 2131231314;
      public static int tvSubtitle = 2131231316;
      public static int tvTitle = 2131231317;
      public static int vDivider = 2131231323;
      public static int vDivider2 = 2131231324;
      public static int viewDelim = 2131231326;

      private id() {
      }
   }

   public static final class layout {
      public static int activity_main = 2131427356;
      public static int content_main = 2131427360;
      public static int fragment_draw = 2131427377;
      public static int fragment_home = 2131427378;
      public static int item_draw_first = 2131427399;
      public static int item_draw_first_three = 2131427400;
      public static int item_draw_last_three = 2131427401;
      public static int item_draw_last_two = 2131427402;
      public static int item_draw_near_first = 2131427403;
      public static int item_draw_ticket = 2131427404;
      public static int item_draw_tickets_list = 2131427405;
      public static int push_notification = 2131427473;

      private layout() {
      }
   }

   public static final class menu {
      public static int menu_main = 2131558402;

      private menu() {
      }
   }

   public static final class mipmap {
      public static int ic_launcher = 2131623936;
      public static int ic_launcher_round = 2131623937;

      private mipmap() {
      }
   }

   public static final class navigation {
      public static int nav_graph = 2131689472;

      private navigation() {
      }
   }

   public static final class raw {
      public static int winningbells = 2131820545;

      private raw() {
      }
   }

   public static final class string {
      public static int app_name = 2131886108;
      public static int back = 2131886111;
      public static int badge_new = 2131886112;
      public static int cancelled = 2131886126;
      public static int check_tickets = 2131886130;
      public static int com_google_firebase_crashlytics_mapping_file_id = 2131886135;
      public static int default_notification_channel_id = 2131886156;
      public static int default_web_client_id = 2131886158;
      public static int dialogCancel = 2131886162;
      public static int dialogNotificationsAllow = 2131886163;
      public static int dialogNotificationsDontAllow = 2131886164;
      public static int dialogNotificationsSubtitle = 2131886165;
      public static int dialogNotificationsTitle = 2131886166;
      public static int dialogPermissionFilesSubtitle = 2131886167;
      public static int dialogPermissionFilesTitle = 2131886168;
      public static int fifthPrizeTitle = 2131886180;
      public static int firebase_database_url = 2131886181;
      public static int firstPlaceTitle = 2131886182;
      public static int fourthPrizeTitle = 2131886183;
      public static int gcm_defaultSenderId = 2131886184;
      public static int google_api_key = 2131886297;
      public static int google_app_id = 2131886298;
      public static int google_crash_reporting_api_key = 2131886299;
      public static int google_storage_bucket = 2131886300;
      public static int historyTitle = 2131886302;
      public static int illegal_state_exception = 2131886304;
      public static int label_history = 2131886308;
      public static int label_language = 2131886309;
      public static int label_last_draw = 2131886310;
      public static int languageEnglish = 2131886311;
      public static int languageThai = 2131886312;
      public static int lotteryHeaderTitle = 2131886322;
      public static int lucky_number = 2131886323;
      public static int mainFacebookNotFound = 2131886340;
      public static int mainFacebookNotInstall = 2131886341;
      public static int mainOthersNotFound = 2131886342;
      public static int mainSearchHint = 2131886343;
      public static int mainTwitterNotFound = 2131886344;
      public static int mainTwitterNotInstall = 2131886345;
      public static int main_wrong_ticket_format = 2131886346;
      public static int new_version = 2131886437;
      public static int new_version_message = 2131886438;
      public static int not_now = 2131886439;
      public static int null_pointer_exception = 2131886444;
      public static int other2ndPrizesTitle = 2131886454;
      public static int other3rdPrizesTitle = 2131886455;
      public static int other4thPrizesTitle = 2131886456;
      public static int other5thPrizesTitle = 2131886457;
      public static int project_id = 2131886463;
      public static int secondPrizeTitle = 2131886477;
      public static int share = 2131886479;
      public static int socialNetworkFacebook = 2131886482;
      public static int socialNetworkOthers = 2131886483;
      public static int socialNetworkTwitter = 2131886484;
      public static int statistics = 2131886485;
      public static int statistics_top = 2131886486;
      public static int thirdPrizeTitle = 2131886491;
      public static int timeout_exception = 2131886492;
      public static int today_lucky_number = 2131886493;
      public static int tvTextLose = 2131886494;
      public static int unknown_exception = 2131886495;
      public static int update = 2131886496;
      public static int won_prize_first_three_t = 2131886498;
      public static int won_prize_five_t = 2131886499;
      public static int won_prize_four_t = 2131886500;
      public static int won_prize_last_2_t = 2131886501;
      public static int won_prize_last_3_t = 2131886502;
      public static int won_prize_one_close_t = 2131886503;
      public static int won_prize_one_t = 2131886504;
      public static int won_prize_three_t = 2131886505;
      public static int won_prize_two_t = 2131886506;
      public static int you_won = 2131886507;

      private string() {
      }
   }

   public static final class style {
      public static int Base_Theme_ThaiLottery = 2131951737;
      public static int SearchToolbar = 2131951963;
      public static int Theme_ThaiLottery = 2131952255;
      public static int Theme_ThaiLottery_ActionBar = 2131952256;

      private style() {
      }
   }

   public static final class xml {
      public static int backup_rules = 2132082688;
      public static int data_extraction_rules = 2132082689;
      public static int provider_paths = 2132082692;

      private xml() {
      }
   }
}
