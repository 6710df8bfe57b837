/*
 * Writes a contact with a given name and two phone numbers into the device address book. It also
 * records two preference flags: whether the user has been asked and whether the contact was added.
 * insertContact does the writing as a chain of content-provider inserts tied to one new
 * raw-contact id. saveContactInBackground runs it at once, while saveContactWithPrompt and
 * requestContactPermission first show a two-button dialog unless the asked flag is already set.
 * onContactWritten updates the flags after each write.
 */
package com.ralmenix.smartcommunity.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

import java.util.concurrent.atomic.AtomicBoolean;

public class ContactSaver {
    /**
     * Holds the dialog on screen so the button handlers can close it; a newer dialog replaces the
     * reference, and dismissDialog clears it.
     */
    private CustomDialog dialog;
    private static ContactSaver instance;

    public static ContactSaver getInstance() {
        if (instance == null) {
            instance = new ContactSaver();
        }
        return instance;
    }

    private final String tag = ContactSaver.class.getSimpleName();

    /**
     * Runs the inserts on the calling thread without any dialog, then updates the flags through
     * onContactWritten.
     */
    public void saveContactInBackground(Context context, String homeAlias, String homePhone, String homeBack) {
        DebugLog.verbose(tag, "后台写入联系人");
        onContactWritten(context, insertContact(context, homeAlias, homePhone, homeBack));
    }

    /**
     * 插入联系人, 插入成功返回true，失败返回false
     */
    public boolean insertContact(Context context, String homeAlias, String homePhone, String homeBack) {

        // An empty ContentValues creates a bare raw contact, and its returned Uri carries the id
        // that links the name row and both phone rows. A null Uri returns false before any data
        // row is written.
        ContentValues values = new ContentValues();
        // 1.插入一条空的数据，根据返回的Uri获取id，目的是获取id
        Uri uri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // 2.根据raw_contact_id,插入name,往data表插入姓名数据
        long id = ContentUris.parseId(uri);
        // One ContentValues is reused for every row, so each clear() keeps keys from the previous
        // row out of the next insert; without it, GIVEN_NAME would end up in the phone rows.
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, homeAlias);
        // The results of the name insert and the first phone insert are not checked; only the last
        // insert decides the return value.
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
        // 3.根据raw_contact_id,插入另一条数据,往data表插入电话数据
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, homePhone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();

        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, homeBack);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
        // 4.插入另外一条数据，到data表插入passback电话数据
        Uri backUi = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // 从返回的Uri中解析出新插入数据的id
        int resultId = -1;
        // The second path segment of the returned Uri is read as the new row id, so data/57 gives
        // 57. A null Uri or a non-numeric segment is caught and leaves -1.
        try {
            resultId = Integer.valueOf(backUi.getPathSegments().get(1));
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
        DebugLog.verbose(tag, "前台写入联系人结果：" + resultId);
        // Any id of 0 or less, including the -1 default, counts as failure.
        return resultId <= 0 ? false : true;
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * When the asked flag is already set, this writes at once. Otherwise it asks first; refusing
     * sets both flags without writing, so later calls skip both the dialog and the write.
     */
    public void saveContactWithPrompt(Context context, String homeAlias, String homePhone, String homeBack) {
        if (PreferenceUtil.getBoolean(context, "sp_had_check_contact_permission", false)) {
            DebugLog.verbose(tag, "后台写入联系人");
            onContactWritten(context, insertContact(context, homeAlias, homePhone, homeBack));
        } else {
            DebugLog.verbose(tag, "前台写入联系人");
            dialog = DialogMaker.showTwoButtonDialog(context, "“安邻居门禁”电话号码存储",
                    (CharSequence) "是否存储安邻居门禁电话号码到手机通讯录？",
                    "好", ((dialogInterface, i) ->
                    {
                        onContactWritten(context, insertContact(context, homeAlias, homePhone, homeBack));
                        dismissDialog();
                    }), "不允许", ((dialogInterface, i) ->
                    {
                        dismissDialog();
                        PreferenceUtil.putBoolean(context, "sp_had_check_contact_permission", true);
                        PreferenceUtil.putBoolean(context, "had_add_contact", true);
                    }));
            // Made non-cancelable so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
        }
    }

    /**
     * Returns true at once when the asked flag is set. Confirming in the dialog sets both flags;
     * refusing leaves them unset, so the dialog appears again on the next call.
     */
    public boolean requestContactPermission(Context context) {
        if (PreferenceUtil.getBoolean(context, "sp_had_check_contact_permission", false)) {
            return true;
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        dialog = DialogMaker.showTwoButtonDialog(context, "“安邻居门禁”电话号码存储",
                (CharSequence) "是否存储安邻居门禁电话号码到手机通讯录？",
                "好", ((dialogInterface, i) ->
                {
                    PreferenceUtil.putBoolean(context, "sp_had_check_contact_permission", true);
                    PreferenceUtil.putBoolean(context, "had_add_contact", true);
                    dismissDialog();
                    atomicBoolean.set(true);
                }), "不允许", ((dialogInterface, i) ->
                {
                    dismissDialog();
                    atomicBoolean.set(false);
                }));
        dialog.setCancelable(false);
        return atomicBoolean.get();
    }

    /**
     * The order matters: the asked flag is read before it is set. So if the user had already been
     * asked, the contact is marked as added whatever the result. On a first write, only a
     * successful insert sets had_add_contact.
     */
    private void onContactWritten(Context context, boolean result) {
        if (PreferenceUtil.getBoolean(context, "sp_had_check_contact_permission", false)) {
            PreferenceUtil.putBoolean(context, "had_add_contact", true);
        }
        PreferenceUtil.putBoolean(context, "sp_had_check_contact_permission", true);
        //标记已经写入了联系人
        if (result) {
            DebugLog.verbose(tag, "成功写入联系人");
            PreferenceUtil.putBoolean(context, "had_add_contact", true);
        } else {
            DebugLog.error(tag, "不成功写入联系人");
        }
    }

}
