// Stand-in for the Kuaishou ad SDK: a content page, a fragment holding one blank item.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A content page whose fragment shows one blank view and reports page events for a single empty
 * item. The real SDK's page plays a feed of short videos and reports video events, while this stub
 * stores the video listener and never calls it.
 */
public class KsContentPage {
    private final ContentItem item = new ContentItem();
    private PageListener pageListener;
    private VideoListener videoListener;
    private final PageFragment fragment = new PageFragment();

    KsContentPage() {
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /** The blank page: entered on its first resume, then resumed, paused and left with the fragment (not after a restore). */
    public static class PageFragment extends Fragment {
        private KsContentPage page;
        private boolean entered;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page == null || page.pageListener == null) return;
            if (entered) {
                page.pageListener.onPageResume(page.item);
            } else {
                entered = true;
                page.pageListener.onPageEnter(page.item);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null && page.pageListener != null) page.pageListener.onPagePause(page.item);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (page != null && page.pageListener != null) page.pageListener.onPageLeave(page.item);
        }
    }

    public static class ContentItem {
        public String id = "";
        public int position;
        public int materialType;
        public long videoDuration;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, int extra);
    }
}
