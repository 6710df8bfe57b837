/*
 * Immutable contact row for an alphabetical index list. It holds the id, account, display name and
 * avatar path, and computes the index letter once in the constructor.
 */
package com.ralmenix.smartcommunity.ui.widget.indexlist;

/**
 * 按首字母索引的联系人列表中的一项。sortLetter 是名字的首字母（大写），不是字母时为 "#"。
 */
public class ContactItem {

    private final String jid;
    private final String account;
    private final String name;
    private final String avatarPath;
    private final String sortLetter;

    public ContactItem(String jid, String account, String name, String avatarPath) {
        this.jid = jid;
        this.account = account;
        this.name = name;
        this.avatarPath = avatarPath;
        // Examples: "bob" gives "B". A name starting with a Chinese character or a digit gives
        // "#", and so does a null or empty name.
        char first = name == null || name.length() == 0 ? '#' : Character.toUpperCase(name.charAt(0));
        this.sortLetter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getJid() {
        return jid;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
