package com.ralrerio.wichro;

public final class R {

  private R() {}

  public static final class color {
    public static final int black = 2131034145;

    public static final int ic_launcher_background = 2131034221;

    public static final int purple_200 = 2131034753;

    public static final int purple_500 = 2131034754;

    public static final int purple_700 = 2131034755;

    public static final int teal_200 = 2131034768;

    public static final int teal_700 = 2131034769;

    public static final int white = 2131034774;

    private color() {}
  }

  public static final class drawable {
    public static final int close_button = 2131165314;

    public static final int coin = 2131165315;

    public static final int completed_level_elipse = 2131165335;

    public static final int fail = 2131165341;

    public static final int game_divider = 2131165342;

    public static final int game_layout = 2131165343;

    public static final int game_screen = 2131165344;

    public static final int hold_on_background = 2131165347;

    public static final int ic_launcher_background = 2131165352;

    public static final int ic_launcher_foreground = 2131165353;

    public static final int item1 = 2131165363;

    public static final int item10 = 2131165364;

    public static final int item2 = 2131165365;

    public static final int item3 = 2131165366;

    public static final int item4 = 2131165367;

    public static final int item5 = 2131165368;

    public static final int item6 = 2131165369;

    public static final int item7 = 2131165370;

    public static final int item8 = 2131165371;

    public static final int item9 = 2131165372;

    public static final int level_background = 2131165373;

    public static final int level_elipse = 2131165374;

    public static final int levels_screen = 2131165375;

    public static final int loading_screen = 2131165376;

    public static final int menu_screen = 2131165398;

    public static final int music_setting = 2131165436;

    public static final int next_buuon = 2131165438;

    public static final int next_for_button = 2131165439;

    public static final int next_level = 2131165440;

    public static final int nice = 2131165441;

    public static final int previous_button = 2131165454;

    public static final int repeat_button = 2131165455;

    public static final int sounds_setting = 2131165456;

    public static final int start_button = 2131165457;

    public static final int to_levels_button = 2131165459;

    public static final int to_settings_button = 2131165460;

    public static final int upper_button = 2131165463;

    private drawable() {}
  }

  public static final class id {
    public static final int progressBar = 2131231047;

    public static final int progress_bar = 2131231048;

    public static final int web_view = 2131231190;

    private id() {}
  }

  public static final class layout {
    public static final int activity_exclusive_content = 2131427356;

    public static final int activity_splash = 2131427357;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_foreground = 2131558401;

    public static final int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class raw {
    public static final int app_music = 2131689472;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 2131755036;

    public static final int default_notification_channel_id = 2131755071;

    public static final int default_web_client_id = 2131755073;

    public static final int gcm_defaultSenderId = 2131755086;

    public static final int google_api_key = 2131755087;

    public static final int google_app_id = 2131755088;

    public static final int google_crash_reporting_api_key = 2131755089;

    public static final int google_storage_bucket = 2131755090;

    public static final int project_id = 2131755209;

    private string() {}
  }

  public static final class style {
    public static final int Theme_SugarRush = 2131821162;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951617;

    public static final int data_extraction_rules = 2131951618;

    private xml() {}
  }
}
