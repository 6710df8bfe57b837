/*
 * Keeps a process-wide map from jid to avatar URL, backed by the avatar content-provider table.
 * cacheAvatarUrl writes to the map under one lock and can persist the value through saveAvatarUrl,
 * which inserts a new row or updates a changed one. An update also evicts the cached URLs of the
 * jids that ChatDao.getJoinedRoomJids returns for that user, removing both their map entries and
 * their rows. getAvatarUrl reads the map without the lock and fills misses from ChatDao.
 */
package com.ralmenix.smartcommunity.util;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.AvatarProvider;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.LoginUser;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AvatarCache {
  private static final String TAG = "j";

  /**
   * Both cacheAvatarUrl and removeAvatarUrl take this lock, so a map change and its matching row
   * change are not interleaved with another writer's.
   */
  private static Object lock = new Object();
  private static ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<String, String>();
  private static long lastUpdateTime;

  public static boolean cacheAvatarUrl(String jid, String avatarUrl,
      boolean updateToDB) {
    // Null becomes "" because ConcurrentHashMap rejects null values; the stored value is therefore
    // never null, and the null check in saveAvatarUrl never fails on this path.
    if (avatarUrl == null) {
      avatarUrl = "";
    }

    synchronized (lock) {
      String existUrl = urlCache.get(jid);
      // Returns true only for a new or changed URL: caching "a.png" twice returns true and then
      // false, and the second call skips the database write.
      if (existUrl == null || !avatarUrl.equals(existUrl)) {
        urlCache.put(jid, avatarUrl);

        if (updateToDB) {
          saveAvatarUrl(jid, avatarUrl);
        }

        return true;
      }
    }

    return false;
  }

  public static void removeAvatarUrl(String jid) {
    synchronized (lock) {
      urlCache.remove(jid);
      deleteAvatarRow(MerchantApp.getInstance(), jid);
    }
  }

  private static int updateAvatarRow(Context context, String jid,
      String avatarUrl) {
    // 更新数据库中的好友头像地址
    ContentValues values = new ContentValues();
    values.put("avatar_url", avatarUrl);
    return context.getContentResolver().update(
        AvatarProvider.CONTENT_URI,
        values,
        "jid =? ",
        new String[] { jid });
  }

  private static void deleteAvatarRow(Context context, String jid) {
    context.getContentResolver().delete(
        AvatarProvider.CONTENT_URI,
        "jid =?",
        new String[] { jid });
  }

  public static String getAvatarUrl(String jid) {
    if (TextUtils.isEmpty(jid))
      return null;

    String url = urlCache.get(jid);
    if (url == null) {
      url = ChatDao.getInstance(MerchantApp.getInstance()).getAvatarUrl(jid);
      // A null from the database is not cached, so an unknown jid is queried again on every call.
      if (url != null) {
        urlCache.put(jid, url);
      }
    }

    return url;
  }

  public static void clearCache() {
    urlCache.clear();
  }

  private static void saveAvatarUrl(String userJid, String avatarUrl) {
    if (avatarUrl != null) {
      String urlSaved = ChatDao.getInstance(MerchantApp.getInstance())
          .getAvatarUrl(userJid);
      if (urlSaved == null) {
        insertAvatarRow(MerchantApp.getInstance(), userJid, avatarUrl);
      } else if (!avatarUrl.equals(urlSaved)) {
        updateAvatarRow(MerchantApp.getInstance(), userJid, avatarUrl);

        // evictCachedAvatars calls removeAvatarUrl, which takes lock again; Java monitors are
        // reentrant, so this works while cacheAvatarUrl still holds it.
        evictCachedAvatars(MerchantApp.getInstance(), userJid);
      }
    }
  }

  private static void insertAvatarRow(Context context, String userJid,
      String avatarUrl) {
    // 向数据库添加好友头像信息
    ContentValues values = new ContentValues();
    values.put("jid", userJid);
    values.put("avatar_url", avatarUrl);
    LoginUser currentUser = LoginSession.currentUser;
    // With no logged-in user the row is stored with an empty user_id.
    values.put("user_id", currentUser != null ? currentUser.getUserAccount() : "");
    context.getContentResolver().insert(AvatarProvider.CONTENT_URI, values);
  }

  private static void evictCachedAvatars(Context context, String userJid) {
    Set<String> joinedJids = ChatDao.getInstance(context).getJoinedRoomJids(
        userJid);
    if (joinedJids.size() > 0) {
      for (String joinedJid : joinedJids) {
        removeAvatarUrl(joinedJid);
      }
    }
  }

}
