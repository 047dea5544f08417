/*
 * Static helpers with no shared state. The one exception is getScreenInfo, which writes the screen
 * size into AppConfig's static fields for other code to read. The date helpers create a new
 * SimpleDateFormat on each call, because that class is not thread-safe. Price helpers round half
 * up through BigDecimal. The network helpers return false or null instead of throwing when nothing
 * is available.
 */
package com.welraria.yanqing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.welraria.yanqing.wechat.AppConfig;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: signing, string and date formatting, network state and
 * device information.
 */
public class Tools {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Matches 11 digits: a leading 1, one digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 32 lower-case hex characters of the MD5 of the UTF-8 bytes.
     */
    public static String MD5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null content throws NullPointerException here.
            byte[] hash = digest.digest(content.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xFF turns a signed byte into 0..255; for example, (byte)0xF3 is -13 and
                // becomes 243, which gives "f3". Values below 0x10 would give one hex digit, such
                // as 0x0A giving "a", so a leading 0 is added to keep 32 characters.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5 and UTF-8, so both exceptions are only wrapped
            // unchecked.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Message shown to the user for a failed request.
     */
    public static String judgeException(Throwable throwable) {
        // The timeout check comes first. Connection and unknown-host failures share the second
        // message, and any other throwable, including null, gets the generic message.
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后重试";
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        }
        return "请求失败,请稍后重试";
    }

    /**
     * True for null, blank, or the text "null".
     */
    public static boolean isNull(String str) {
        // Because the text is trimmed first, " NULL " and "   " both count as null.
        return str == null || str.trim().length() == 0 || str.trim().equalsIgnoreCase("null");
    }

    /**
     * Two nulls are equal, and null against a non-null string is not.
     */
    public static boolean isStringEquals(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        // A null phone returns false before the pattern runs.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is null when there is no default network, which leads to false.
            // A null context also gives false.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * The first IPv4 address of this device that is not a loopback address, or null.
     */
    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The outer loop stops once an address is found, and the break ends the inner loop.
            // The result therefore depends on the order in which interfaces are listed. A
            // SocketException leaves the result null.
            while (interfaces != null && interfaces.hasMoreElements() && hostIp == null) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        hostIp = address.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width, images included.
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport sizes the page to the device width and disables zoom. The img rule scales
        // wide images down to the page width, and the auto height keeps their aspect ratio.
        // bodyHTML is inserted unchanged.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Stores the screen size in AppConfig.screenWidth and AppConfig.screenHeight.
     */
    public static void getScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The values are stored as static fields, so they stay as last measured until this is
        // called again.
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
    }

    public static String getVersionName(Context context) {
        try {
            // A NameNotFoundException makes getVersionName return "" and getVersionCode return 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String m2Double(double money) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 rounds to
        // "2.68". new BigDecimal(2.675) would hold a value slightly below that and give "2.67".
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The price rounded to two decimals.
     */
    public static double formatPrice(double price) {
        // Same rounding as m2Double, but returned as a double, so 12.5 stays 12.5 without a
        // trailing zero.
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not parse.
     */
    public static Date stringToDate(String time) {
        try {
            // A new formatter per call avoids sharing a SimpleDateFormat between threads. Text
            // that does not parse gives null.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Time from startDate to endDate as days, hours and minutes.
     */
    public static String differentDate(Date startDate, Date endDate) {
        // Integer division truncates. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and
        // 1501 % 60 = 1 minute. An end before the start gives negative parts.
        long diff = endDate.getTime() - startDate.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60)) % 24;
        long minutes = (diff / (1000 * 60)) % 60;
        return days + "天" + hours + "小时" + minutes + "分";
    }

    /**
     * 1 when date1 is later than date2, -1 when earlier, otherwise 0.
     */
    public static int compare_date(Date date1, Date date2) {
        // A null date throws inside the try, and the exception is caught, so 0 means either equal
        // times or a null argument.
        try {
            if (date1.getTime() > date2.getTime()) {
                return 1;
            } else if (date1.getTime() < date2.getTime()) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrenStrDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrenTimeStrDate() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * Date part of "yyyy-MM-dd HH:mm:ss".
     */
    public static String subDateStr(String time) {
        // With no space the whole string comes back, so a date-only value passes through
        // unchanged.
        int index = time.indexOf(" ");
        return index < 0 ? time : time.substring(0, index);
    }

    /**
     * "HH:mm" of "yyyy-MM-dd HH:mm:ss".
     */
    public static String subTimeStr(String time) {
        // For example, "08:30:15" becomes "08:30". A time part of five characters or fewer is
        // returned as is.
        int index = time.indexOf(" ");
        String timeStr = index < 0 ? time : time.substring(index + 1);
        return timeStr.length() > 5 ? timeStr.substring(0, 5) : timeStr;
    }

    /**
     * Shows text in the TextView with the characters from start to end in the given color.
     */
    public static void setTextSpannable(String text, TextView textView, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncolored. start and
        // end must lie within the text with start not after end, or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
