/*
 * Screen for finding a user by phone number and starting a friend request. The number comes from
 * typing into numberInput, or from a contact picked in the system contacts app, which fills the
 * field and searches at once. searchByNumber checks the searching flag and the XMPP connection,
 * then runs ContactLookupRunnable on a new thread with a Handler made on the UI thread. The list
 * adapter receives item and button listeners that call back into this activity. showVerifyDialog,
 * reached through callShowVerifyDialog, asks for verification text and passes it to
 * FriendRequestDialogListener together with the target's jid.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.ContactListAdapter;
import com.ralmenix.smartcommunity.ui.widget.ClearEditText;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends XmppBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "SelectFriendActivity";

    private ListView contactListView;

    ClearEditText numberInput;
    Button searchButton;
    private Button importButton;
    String phoneNumber;
    /**
     * Request code that onActivityResult compares against to recognize the contact pick among
     * other results.
     */
    private final int requestCode = 1000;

    ContactListAdapter contactAdapter;
    List<Contact> contacts;
    Context mContext;
    /**
     * Set to true when a lookup thread starts. While it is true, searchByNumber returns at once.
     * Nothing in this class sets it back to false.
     */
    boolean searching = false;
    /**
     * Default group for a new friend. refreshNetStatus replaces it with the group extra when that
     * extra is non-empty.
     */
    String groupName = GroupProvider.GroupColumns.UNGROUPED_NAME;
    Handler mHandler = new Handler();

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A result with no data is dropped without querying contacts.
            if (data == null) {
                return;
            }
            // The picked contact's id is the last path segment of the returned URI, and it keys
            // both queries below.
            String contactId = data.getData().getLastPathSegment();
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                        ContactsContract.Contacts._ID + "=?", new String[]{contactId}, null);
                // The phone table is queried only when the contact row exists and reports at least
                // one number.
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        Cursor phone_info = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = ?", new String[]{contactId},
                                null);
                        // Only the first number of the picked contact is used
                        if (phone_info.moveToNext()) {
                            String number = phone_info
                                    .getString(phone_info
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Dashes and spaces are removed before searching; for example, "12-34
                            // 56" becomes "123456".
                            number = number.replaceAll("-", "");
                            number = number.replaceAll(" ", "");
                            numberInput.setText(number);
                            // Searching right away makes a contact pick behave like typing the
                            // number and tapping search.
                            searchByNumber();
                        }
                        phone_info.close();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading contacts is printed and the pick is dropped. The outer
                // cursor is still closed in finally.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }

    private void searchByNumber() {
        if (searching) {
            return;
        }
        // The number is read from the field at call time, so typed input and contact picks go
        // through the same path.
        phoneNumber = numberInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(AddFriendActivity.this, "请输入电话号码");
            return;
        }
        if (!isXmppConnected()) {
            ToastUtil.showAlert(mContext, R.string.conversation_net_error_label);
            return;
        } else {
            // The flag is set before the thread starts, so a repeat tap during a lookup returns
            // early.
            searching = true;
            // Both callers run on the UI thread, so this Handler is bound to the main looper
            // before it is given to the runnable.
            Handler mhandler = new Handler();
            ContactLookupRunnable runnable = new ContactLookupRunnable(AddFriendActivity.this, mhandler);
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * Opens the system contact picker. The chosen contact returns through onActivityResult with
     * requestCode.
     */
    private void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the screen after setContentView. It reads the optional group extra, then wires the
     * list, the adapter, the search field and the two buttons to this activity and its helper
     * listeners.
     */
    public void refreshNetStatus() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String extraGroup = getIntent().getExtras().getString("group");
            if (!TextUtils.isEmpty(extraGroup))
                groupName = extraGroup;
        }

        AddFriendItemClickListener addFriendItemClickListener = new AddFriendItemClickListener(AddFriendActivity.this);
        AddFriendButtonClickListener addFriendButtonClickListener = new AddFriendButtonClickListener(AddFriendActivity.this);
        setCustomTitle("添加联系人");

        contactListView = (ListView) findViewById(R.id.contact_listview);
        contactListView.setOnItemClickListener(AddFriendActivity.this);
        contacts = new ArrayList<Contact>();

        // The adapter receives the same contacts list instance that is held in the field, along
        // with the button and item listeners.
        contactAdapter = new ContactListAdapter(this, contacts, addFriendButtonClickListener, addFriendItemClickListener);
        contactListView.setAdapter(contactAdapter);

        numberInput = (ClearEditText) findViewById(R.id.search_number);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        importButton = (Button) findViewById(R.id.btn_one);
        importButton.setText("从通信录添加");
        importButton.setOnClickListener(this);

        // The search button starts invisible. AddFriendSearchWatcher is attached to numberInput on
        // the next line.
        searchButton.setVisibility(View.INVISIBLE);
        numberInput.addTextChangedListener(new AddFriendSearchWatcher(AddFriendActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                searchByNumber();
                break;
            case R.id.btn_one:
                pickContact();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.chat_add_friend_acticty);
        View titleBtnView = View.inflate(this, R.layout.title_bar_btns, null);
        // titleCustom comes from the base class. The title buttons are added before
        // refreshNetStatus finds and wires the views.
        titleCustom.addView(titleBtnView);
        refreshNetStatus();
    }

    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the adapter position to an index among the visible children and rebinds that
        // row through getView. For example, position 5 with first visible position 3 uses child 2.
        View v = contactListView.getChildAt(position - contactListView.getFirstVisiblePosition());
        contactListView.getAdapter().getView(position, v, contactListView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static entry point that lets helper classes in this package open the private verify dialog.
     */
    static void callShowVerifyDialog(AddFriendActivity activity, String jid, String user_id, String user_nick_name) {
        activity.showVerifyDialog(jid, user_id, user_nick_name);
    }

    /**
     * Opens FriendInfoActivity with the jid, and with the phone passed as the alias extra.
     */
    final void openFriendInfo(String jid, String phone) {
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("alias", phone);
        startActivity(intent);
    }

    /**
     * The dialog listener receives the activity together with the jid, user id and nickname of the
     * target.
     */
    private void showVerifyDialog(String jid, String user_id, String user_nick_name) {
        showInputDialog("请输入验证信息", "确定", new FriendRequestDialogListener(AddFriendActivity.this, jid, user_id, user_nick_name));
    }

}
