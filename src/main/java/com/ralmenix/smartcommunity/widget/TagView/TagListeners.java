/*
 * Declares the callbacks a tag container reports through when a tag is clicked, deleted, added or
 * edited, each identified by position.
 */
package com.ralmenix.smartcommunity.widget.TagView;

/**
 * TagContainerLayout 的回调
 */
public class TagListeners {

    public interface TagActionListener {
        void onTagClick(int position, String text);

        void onTagDeleted(int position);

        void onTagAdded(int position, String text);

        void onTagEdited(int position, String newText);
    }
}
