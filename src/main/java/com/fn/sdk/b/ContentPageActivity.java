/*
 * Shows a KsAdSDK content page inside its own activity. start reads a share schema from the
 * PlacementStub and launches the activity, passing the schema and the position ID as extras.
 * onCreate hands off to showContentPage, which reads both extras back, asks the KsAdSDK load
 * manager for the content page and puts its fragment into the layout's container.
 */
package com.fn.sdk.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.fn.sdk.R;
import com.fn.sdk.library.PlacementStub;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class ContentPageActivity extends FragmentActivity {
    public static final String TAG = "TestMediaShareActivity";


    private KsContentPage mContentPage;
    private Intent intent;

    /**
     * 根据分享 schema 打开内容页
     */
    public static void start(@NonNull Context mContext, long posId, @NonNull PlacementStub placementStub) {
        String shareSchema = placementStub.getPlacementId();
        // A null or empty schema stops here with a log entry, and no activity is started.
        if (TextUtils.isEmpty(shareSchema)) {
            Log.e(TAG, "shareSchema is null");
            return;
        }
        Intent intent = new Intent(mContext, ContentPageActivity.class);
        intent.putExtra("posId", posId);
        intent.putExtra("shareSchema", shareSchema);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate is called inside showContentPage, so this override does not call it
        // directly.
        showContentPage(savedInstanceState);
    }

    public void showContentPage(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);

        intent = getIntent();
        // A missing posId extra defaults to 0.
        long posId = intent.getLongExtra("posId", 0L);
        String shareSchema = intent.getStringExtra("shareSchema");
        KsScene scene = new KsScene.Builder(posId).build();
        mContentPage = KsAdSDK.getLoadManager().loadContentPageBySchema(scene, shareSchema);
        Log.d(TAG, "TestMediaShareActivity shareSchema= " + shareSchema);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mContentPage.getFragment()).commitAllowingStateLoss();
    }

}
