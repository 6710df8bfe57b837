/*
 * Continuation that joins the keyword list from an ok KeyWordsBean into one semicolon-terminated
 * string on the activity, then splits that string into historyKeywords.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.KeyWordsBean;

import java.util.List;

class SearchKeyWordsContinuation implements Continuation<KeyWordsBean, Void> {

    final SearchActivity activity;

    SearchKeyWordsContinuation(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<KeyWordsBean> task) throws Exception {
        KeyWordsBean keyWordsBean = task.getResult();
        if (keyWordsBean.ok()) {
            List<String> dataList = keyWordsBean.getList();
            if ((dataList != null) && (dataList.size() > 0)) {
                // For the keywords a and b the text becomes "a;b;", and the split below gives [a,
                // b] because split drops the trailing empty string.
                StringBuilder builder = new StringBuilder();
                for (String keyword : dataList) {
                    builder.append(keyword);
                    builder.append(";");
                }
                activity.keywordHistoryText = builder.toString();
            }
        }

        // Text that contains no semicolon leaves historyKeywords unchanged; this also applies when
        // the response was not ok.
        if (activity.keywordHistoryText.contains(";")) {
            activity.historyKeywords = activity.keywordHistoryText.split(";");
        }
        return null;
    }
}
