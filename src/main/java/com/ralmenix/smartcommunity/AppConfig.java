package com.ralmenix.smartcommunity;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class AppConfig {

  public static int AppModel = 1;

  // release 参数
  public static final String UUMS_SERVER_ADDRESS = "http://uums.example";
  public static final int UUMS_SERVER_PORT = 80;
  public static final String CLIENT_CODE = "lxj_u";
  public static final String DOMAIN_CODE = "lxj";
  public static final String SOURCE_CLIENT_NAME = "联享家";

  /** The timezone of China */
  public static final TimeZone TIMEZONE = TimeZone.getTimeZone("GMT+8");

  public static final long MINUTE_MILLIS = 60 * 1000;
  public static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
  /**
   * 24 × 3,600,000 gives 86,400,000 ms.
   */
  public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
  public static final long SECOND_MILLIS = 1000;

  static {
    // The map lives in Tags and is filled there as well, so reading it before AppConfig is
    // initialised still gives the orders.
    Tags.CATEGORY_DISPLAY_ORDERS.put(Tags.CATEGORY_THEME, 0);
    Tags.CATEGORY_DISPLAY_ORDERS.put(Tags.CATEGORY_TOPIC, 1);
    Tags.CATEGORY_DISPLAY_ORDERS.put(Tags.CATEGORY_TYPE, 2);

  }

  public interface Tags {

    // 话题的标签类型
    String CATEGORY_THEME = "THEME";

    String CATEGORY_TOPIC = "TOPIC";

    String CATEGORY_TYPE = "TYPE";

    Map<String, Integer> CATEGORY_DISPLAY_ORDERS = new HashMap<String, Integer>() {
      {
        put(CATEGORY_THEME, 0);
        put(CATEGORY_TOPIC, 1);
        put(CATEGORY_TYPE, 2);
      }
    };
  }
}
