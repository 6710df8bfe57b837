package com.ralmenix.smartcommunity.ui.message;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest extends Ui3TestSupport {

    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void theSearchBoxTakesFocusAndTheKeyboardWhenSearchingAgain() throws Exception {
        signIn("13977770301");
        MerchantApp app = MerchantApp.getInstance();
        // a phone's screen is used by touch, so no view takes focus on its own
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // as the article home's search bar opens it
        Intent open = new Intent(app, SearchNewsActivity.class);
        ActivityController<SearchNewsActivity> first = Robolectric.buildActivity(SearchNewsActivity.class, open).setup();
        first.get().findViewById(R.id.tv_cancel).performClick();
        first.pause().stop().destroy();

        // opened again, the screen shows before the search box's 200 ms focus delay ends, as on a
        // phone (the first opening here is slowed by loading the resources)
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, open).setup().get();
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        waitFor("the search box focused with the keyboard up",
                () -> search.searchInput.hasFocus() && shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainByTheNextLoad() throws Exception {
        signIn("13977770302");
        // twenty articles found by one word: a page of fifteen, then one of five
        List<JsonObject> articles = ReflectionHelpers.getField(server.store(), "articles");
        int before = articles.size();
        int port = server.port();
        try {
            for (int i = 0; i < 20; i++) {
                JsonObject article = articles.get(0).deepCopy();
                article.addProperty("id", "NRUN" + i);
                article.addProperty("title", "晨跑打卡第" + i + "天");
                articles.add(article);
            }
            SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
            search.searchInput.setText("晨跑打卡");
            search.onEditorAction(search.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
            waitFor("the first page", () -> search.adapter.getCount() == 15);

            // the server is out of reach while the list asks for the next page
            server.stop();
            search.onLoadMore();
            waitFor("the failure shown", () -> ShadowToast.getLatestToast() != null);
            server.start(port);
            search.onLoadMore();
            waitFor("the second page", () -> search.adapter.getCount() == 20);
        } finally {
            articles.subList(before, articles.size()).clear();
        }
    }
}
