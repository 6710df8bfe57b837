/*
 * An author with a follow status, compared by id alone.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MZakerAuthor {
    public String id;
    public String name;
    public String content;
    public String picturePath;
    public int followStatus;// 0:未关注 1：关注


    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || MZakerAuthor.class != o.getClass()) return false;

        MZakerAuthor that = (MZakerAuthor) o;

        // An author with a null id equals only itself.
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps this in line with equals.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Only status 1 counts as followed.
     */
    public boolean isFollowed() {
        return followStatus == 1;
    }
}
