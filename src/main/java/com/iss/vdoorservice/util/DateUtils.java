package com.iss.vdoorservice.util;

import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * format between date type and string
 */
public class DateUtils {
	private static final String TAG = "DateUtils";

	private DateUtils() {
	}

	private static final SimpleDateFormat[] dateFormats;
	/**
	 * Indexes into dateFormats: "HH:mm yyyy-MM-dd" for call log start times,
	 * "yyyy-MM-dd' 'HH:mm:ss" as the default date format and "HH:mm:ss" for
	 * call durations.
	 */
	private static final int CALLLOG_DEFAULT = 3;
	private static final int dateFormat_default = 2;
	private static final int CALLLOG_TIME = 12;
	private static final TimeZone gmtTZ = TimeZone.getTimeZone("GMT");
	private static final TimeZone gmtBJ = TimeZone.getTimeZone("GMT+8:00");

	// Possible date formats
	static {

		// Order matters in two ways. parseDate takes the first format that parses, and the index
		// constants above point at slots 2, 3 and 12, so inserting a format means updating them.
		String[] possibleDateFormats = {
				// rfc 822 z Time zone RFC 822 time zone -0800
				"EEE, dd MMM yyyy HH:mm:ss z", // rfc1123 date format
				"EEE, dd MMM yyyy HH:mm zzzz", // 分钟
				"yyyy-MM-dd' 'HH:mm:ss",
				"HH:mm yyyy-MM-dd",
				"yyyy-MM-dd'T'HH:mm:ssZ",// rfc 3339 format
				"yyyy-MM-dd'T'HH:mm:ss.SSSzzzz",
				"yyyy-MM-dd'T'HH:mm:sszzzz", "yyyy-MM-dd'T'HH:mm:ss z",
				"yyyy-MM-dd'T'HH:mm:ssz", "yyyy-MM-dd'T'HH:mm:ss",
				"yyyy-MM-dd'T'HHmmss.SSSz", "yyyy-MM-dd", "HH:mm:ss" };

		dateFormats = new SimpleDateFormat[possibleDateFormats.length];
		for (int i = 0; i < possibleDateFormats.length; i++) {
			dateFormats[i] = new SimpleDateFormat(possibleDateFormats[i],i < 2 ? Locale.US : Locale.CHINA);
			// Every format runs in GMT, so a string without a zone is read as GMT and output is
			// GMT. Only getStartTime and getDuration(String) switch slot 3 to GMT+8, and only for
			// one call.
			dateFormats[i].setTimeZone(gmtTZ);
		}

	};

	/**
	 * Returns a date formated from a string
	 * <p>
	 * The expected date format as a String. The following list is the currently
	 * recognized formats: <br/>
	 * 
	 * "EEE, dd MMM yyyy HH:mm:ss z" <br/>
	 * "EEE, dd MMM yyyy HH:mm zzzz" <br/>
	 * "yyyy-MM-dd' 'HH:mm:ss" <br/>
	 * "HH:mm yyyy-MM-dd" <br/>
	 * "yyyy-MM-dd'T'HH:mm:ssZ" <br/>
	 * "yyyy-MM-dd'T'HH:mm:ss.SSSzzzz" <br/>
	 * "yyyy-MM-dd'T'HH:mm:sszzzz" <br/>
	 * "yyyy-MM-dd'T'HH:mm:ss z" <br/>
	 * "yyyy-MM-dd'T'HH:mm:ssz" <br/>
	 * "yyyy-MM-dd'T'HH:mm:ss" <br/>
	 * "yyyy-MM-dd'T'HHmmss.SSSz" <br/>
	 * "yyyy-MM-dd" <br/>
	 * "HH:mm:ss" <br/>
	 * 
	 * @param strdate
	 *            strdate the date string to be formated
	 * @return return the Date object represented by the strdate. Return null if
	 *         it cannot found a proper format.
	 */
	public static Date parseDate(String strdate) {

		Date result = null;

		// Clean date string
		// offset string like +08:00" need to change to +0800
		String oldDate = strdate.trim();
		String newDate = null;

		// The length check also keeps substring(length - 9) below in range.
		if (oldDate.length() > 10) {
			// Date ends with a short offset like -8:00, which gets a leading zero
			// -8:00 to -08:00
			if ((oldDate.substring(oldDate.length() - 5).indexOf("+") == 0 || oldDate
					.substring(oldDate.length() - 5).indexOf("-") == 0)
					&& oldDate.substring(oldDate.length() - 5).indexOf(":") == 2) {
				// For example, "2012-05-01T10:20:30+8:00" becomes "2012-05-01T10:20:30+08:00".
				newDate = oldDate.substring(0, oldDate.length() - 5)
						+ oldDate.substring(oldDate.length() - 5,
								oldDate.length() - 4)
						+ "0"
						+ oldDate.substring(oldDate.length() - 4);
				oldDate = newDate;
				newDate = null;
			}

			// -08:00 to -0800
			String dateEnd = oldDate.substring(oldDate.length() - 6);
			// Then "...+08:00" becomes "...+0800", which the Z pattern in slot 4 reads.
			// "GMT+08:00" is left unchanged for the z patterns.
			if ((dateEnd.indexOf("-") == 0 || dateEnd.indexOf("+") == 0)
					&& dateEnd.indexOf(":") == 3) {
				if ("GMT".equals(oldDate.substring(oldDate.length() - 9,
						oldDate.length() - 6))) {
					// General time zone with offset, no change
					Logger.debug(TAG,
							"General time zone with offset, no change");
				} else {
					newDate = oldDate.substring(0, oldDate.length() - 6)
							+ dateEnd.substring(0, 3)
							+ dateEnd.substring(4);
					oldDate = newDate;
					newDate = null;
				}
			}
		}

		// Iterate through possible formats to find one that works
		for (int i = 0; i < dateFormats.length; i++) {
			try {
				// parse(String) need not consume the whole string, so the first format that reads
				// a prefix wins. result stays null if no format parses.
				result = dateFormats[i].parse(oldDate);
			} catch (ParseException e) {
				// Not parsible, continue to try with other formats
				continue;
			}
			break;
		}

		return result;

	};

	/**
	 * format the date to default Date String form of time.When the specific
	 * format isn't provided.
	 * 
	 * @param date
	 * @return the result of the format
	 */
	public static String formatDate(Date date) {
		return dateFormats[dateFormat_default].format(date);
	}

	/**
	 * 
	 * @param msec
	 *            the time need format
	 * @return the HH:mm:ss format of the given time
	 */
	public static String formatTime(final long msec) {
		// msec is formatted as a GMT instant, so durations of 24 hours or more wrap. For example,
		// 90,061,000 ms (25:01:01) prints "01:01:01".
		return dateFormats[CALLLOG_TIME].format(msec);
	}

	/**
	 * get the current time in GMT+8
	 * 
	 * @return time in "HH:mm yyyy-MM-dd" format
	 */
	public static String getStartTime() {
		String tempStr = "";
		// Switched to GMT+8 for this call only, then set back so later users of slot 3 still get
		// GMT.
		dateFormats[CALLLOG_DEFAULT].setTimeZone(gmtBJ);
		tempStr = dateFormats[CALLLOG_DEFAULT].format(Calendar.getInstance()
				.getTime());

		dateFormats[CALLLOG_DEFAULT].setTimeZone(gmtTZ);

		return tempStr;
	}


	/**
	 * get the time elapsed since startTime, rounded to the nearest second
	 * @param startTime start time in SystemClock.elapsedRealtime() milliseconds
	 * @return the elapsed time in HH:mm:ss format
	 */
	public static String getDuration(long startTime) {
		// Adding 500 rounds to the nearest second: 1,499 ms prints "00:00:01" and 1,500 ms prints
		// "00:00:02".
		final long lastTime = SystemClock.elapsedRealtime() - startTime + 500;
		return dateFormats[CALLLOG_TIME].format(lastTime);
	}
	
	/**
	 * get the time elapsed since startTime
	 * @param startTime start time in "HH:mm yyyy-MM-dd" format, GMT+8
	 * @return the elapsed time in HH:mm:ss format, or an empty string if
	 *         startTime cannot be parsed
	 */
	public static String getDuration(String startTime) {
		
		long lastTime = System.currentTimeMillis();
		
		Date startD = null;
		String tempTime = "";
		try {
			// Parsed in GMT+8 to match getStartTime. The finally block restores GMT even when
			// parsing fails.
			dateFormats[CALLLOG_DEFAULT].setTimeZone(gmtBJ);
			startD = dateFormats[CALLLOG_DEFAULT].parse(startTime);
		} catch (ParseException e) {
			startD = null;
		} finally {
			dateFormats[CALLLOG_DEFAULT].setTimeZone(gmtTZ);
		}
		
		if(startD != null){
			lastTime -= startD.getTime();
			tempTime = dateFormats[CALLLOG_TIME].format(lastTime);
		}
		
		return tempTime;
	}

	/**
	 * format the time 
	 * @param time dispatch with milliseconds
	 * @return the format of time String  
	 */
	public static String getTimer( long time){
		SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
		// GMT+0 stops the device zone from shifting the millisecond count. Times of 24 hours or
		// more wrap, as in formatTime.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		Date curDate =  new Date(time);   
		
		String str = formatter.format(curDate);
		
		return str;
	}
	public static String getFromMonthTime( long time){
		// Unlike the rest of the class, this uses the device's default zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat ("MM-dd HH:mm:ss");
		Date curDate =  new Date(time);   
		
		String str = formatter.format(curDate);
		
		return str;
	}


}
