/*
 * Static helpers that build web addresses for the app's server pages and open them. buildTokenUrl
 * and buildUserUrl append a query string built from the login token, the address bound in
 * LoginSession and stored preferences. The lifePlate methods pick a page address from that same
 * bound address, based on the device model. getCtmsH5Url, getMmsUrl and getServerUrl join a server
 * base cached by ServerConfigDAO with an API path. openUri, openInBrowser and isPackageInstalled
 * wrap Android intents and the package manager.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.AppConstants;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

public class LocationRequest {
    private static final String TAG = "rb";

    /**
     * 生产带参数的url.<br/>
     * 格式： &amp;key1=value1&amp;key2=value2&amp;...
     *
     * @param standardUrl
     *            原始url
     * @param args
     *            一对一对的参数，参数类型必须为一个String类型且为偶数个，以[name, value]的顺序，name为参数名称，value为参数的值
     * @return 原始url为null时返回空串，否则返回带参数的url
     */
    public static String buildTokenUrl(String standardUrl, String... args) {
        if (standardUrl == null) {
            return "";
        }
        StringBuffer param = new StringBuffer(standardUrl);

        // The pair loop below reads args[i + 1], so an odd count would overrun the array; this
        // check throws IllegalArgumentException before any session value is read.
        if (args.length % 2 == 1) {
            throw new IllegalArgumentException();
        }

        if (standardUrl.indexOf("?") < 0) {
            param.append("?");
        } else if (!standardUrl.endsWith("&")) {
            param.append("&");
        }

        param.append("token=");
        param.append(MerchantApp.getInstance().getUums().getToken());
        String cid = "";
        // When no address is bound, cid stays empty but the key is still sent.
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddress = LoginSession.currentAddress;
        if (bindAddress != null)
            cid = bindAddress.getOrganizationSeq();

        param.append("&cid=");
        param.append(cid);

        String clientServerAddress = PreferenceUtil.getString(MerchantApp.getInstance(),
                "pref_server_address", "http://server.example");
        int clientServerPort = PreferenceUtil.getInt(MerchantApp.getInstance(),
                "pref_server_port", 80);
        param.append("&ip=");
        param.append(clientServerAddress.substring(clientServerAddress.indexOf("//") + 2));
        param.append("&port=");
        param.append(String.valueOf(clientServerPort));
        // Caller pairs come after the fixed keys, and names and values are appended as given, so
        // callers must pass them already encoded where needed.
        for (int i = 0; i < args.length; i += 2) {
            param.append("&");
            param.append(args[i]);
            param.append("=");
            param.append(args[i + 1]);
        }
        return param.toString();
    }

    /**
     * Uses the same null, pair and separator rules as buildTokenUrl, but sends the bound address's
     * area serial and organization sequence, the managing account's mobile and the client type.
     * The app version name is appended after the caller's pairs, so it is always the last
     * parameter.
     */
    public static String buildUserUrl(String standardUrl, String... args) {
        if (standardUrl == null) {
            return "";
        }
        StringBuffer param = new StringBuffer(standardUrl);

        if (args.length % 2 == 1) {
            throw new IllegalArgumentException();
        }

        if (standardUrl.indexOf("?") < 0) {
            param.append("?");
        } else if (!standardUrl.endsWith("&")) {
            param.append("&");
        }

        param.append("token=");
        param.append(MerchantApp.getInstance().getUums().getToken());
        String householdHode = "";
        param.append("&householdSerial=");
        param.append(householdHode);

        String areaCode = "";
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddress = LoginSession.currentAddress;
        if (bindAddress != null)
            areaCode = bindAddress.getAreaSerial();
        param.append("&areaCode=");
        param.append(areaCode);

        String organizationSeq = "";
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddressInfo = LoginSession.currentAddress;
        if (bindAddressInfo != null)
            organizationSeq = bindAddressInfo.getOrganizationSeq();
        param.append("&organizationSeq=");
        param.append(organizationSeq);

        param.append("&userMobile=");
        param.append(UUMS.getManageAccount());

        param.append("&clientType=android");

        for (int i = 0; i < args.length; i += 2) {
            param.append("&");
            param.append(args[i]);
            param.append("=");
            param.append(args[i + 1]);
        }
        param.append("&lxjversionsName=" + MerchantApp.getAppVersionName());
        return param.toString();
    }

    /**
     * Any exception from startActivity reaches the caller; openInBrowser is the variant that
     * catches and prints it.
     */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(uri);
        intent.setData(contentUrl);
        context.startActivity(intent);
    }

    /**
     * 判断是否已安装某个包
     *
     * @param context
     * @param packageName
     *            包名称
     * @return true已安装，false：未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // The app's own package counts as installed without asking the package manager.
        if (context.getPackageName().equals(packageName)) {
            return true;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.debug(TAG, packageName + "尚未安装");
        }

        return false;
    }

    public static void openInBrowser(Context context, String uri) {
        DebugLog.debug(TAG, "showInBrowser:" + uri);
        try {
            Uri uri1 = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getLifePlateBaseUrl(){
        String url = getLifePlateAddress();
        if(!TextUtils.isEmpty(url)){
            int index=url.lastIndexOf("/");
            return url.substring(0, index+1);
        }
        return null;
    }

    /**
     * Joins a page name onto the base; a null or empty base gives "" rather than the bare page
     * name.
     */
    public static String getLifePlateUrl(String page){
        String url = getLifePlateBaseUrl();
        if(!TextUtils.isEmpty(url)){
            return url+page;
        }
        return "";
    }

    public static String getLifePlateAddress() {
        // Device models 2 and 3 read only the level address, and all other models read only the
        // vertical one. Neither falls back to the other field, so a missing value gives null.
        if(AppConstants.deviceModel == 3 || AppConstants.deviceModel == 2){//平层设备
            if(LoginSession.currentAddress != null && !TextUtils.isEmpty(LoginSession.currentAddress.getLifePlateAddrLevel())){
                return LoginSession.currentAddress.getLifePlateAddrLevel();
            }

        }else if(LoginSession.currentAddress != null && !TextUtils.isEmpty(LoginSession.currentAddress.getLifePlateAddrVertical())){//默认纵向
            return LoginSession.currentAddress.getLifePlateAddrVertical();
        }
        return null;
    }


    public static String getCtmsH5Url(Context context, String api) {
        String ctmsH5ServerUrl = ServerConfigDAO.getCached("ctmsH5_server");
        int level = 0;
        if (api.startsWith("/ctmsH5")){
            level++;
        }
        if (ctmsH5ServerUrl.contains("/ctmsH5")){
            level++;
        }
        if (level >1){ //重复
            api = api.replace("/ctmsH5","");
        }
        return ctmsH5ServerUrl + api;
    }

    /**
     * Applies the same de-duplication as getCtmsH5Url, for "/mms", after first calling
     * ServerConfigDAO.getInstance with the context. contains matches any substring, so a base with
     * "/mmsx" also counts.
     */
    public static String getMmsUrl(Context context, String api){
        ServerConfigDAO.getInstance(context);
        String serverUrl = ServerConfigDAO.getCached("mms_server");
        int level = 0;
        if (api.startsWith("/mms")){
            level++;
        }
        if (serverUrl.contains("/mms")){
            level++;
        }
        if (level >1){ //重复
            api = api.replace("/mms","");
        }
        return serverUrl + api;
    }

    /**
     * 服务器配置中 name + "_server" 对应的地址，例如 "yxhdH5" -> yxhdH5_server
     */
    public static String getServerUrl(String name) {
        // A missing entry becomes "", so callers can concatenate without a null check.
        String serverUrl = ServerConfigDAO.getCached(name + "_server");
        return serverUrl == null ? "" : serverUrl;
    }
}
