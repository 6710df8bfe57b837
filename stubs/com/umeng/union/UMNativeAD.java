// Stand-in for the Umeng union ad SDK (com.umeng.union): a native ad with no picture or text. Binding
// it counts as shown; a click on one of the given views reports the click.
package com.umeng.union;

import android.content.Context;
import android.view.View;

import com.umeng.union.widget.UMNativeLayout;

import java.util.List;

public class UMNativeAD {
    /** Method names are the SDK's obfuscated ones: a() shown, a(code, message) error, a(view) clicked. */
    public abstract static class ADEventListener {
        public abstract void a();

        public abstract void a(int code, String message);

        public abstract void a(View view);

        public void onError(int code, String message) {
        }
    }

    private ADEventListener listener;

    public void setAdEventListener(ADEventListener listener) {
        this.listener = listener;
    }

    public String getImageUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getContent() {
        return "";
    }

    public void bindView(Context context, UMNativeLayout container, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.a(v);
                    }
                });
            }
        }
        if (listener != null) listener.a();
    }
}
