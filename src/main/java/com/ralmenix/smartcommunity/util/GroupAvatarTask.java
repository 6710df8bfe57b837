/*
 * Builds a group avatar off the UI thread. doInBackground reads the room's member preview rows and
 * loads each avatar from the stored URL, else from AvatarCache, else the placeholder drawable,
 * then draws them centred in a grid on a 180-pixel square. onPostExecute shows the result only if
 * the ImageView's avatar tag, set in the constructor, still names this room.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像：把群里最多 9 个成员的头像拼成九宫格
 */
public class GroupAvatarTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "GroupAvatarTask";
    private static final int SIZE = 180;
    private static final int GAP = 4;

    private final Context context;
    private final String roomJid;
    private final ImageView imageView;

    public GroupAvatarTask(Context context, String roomJid, ImageView imageView) {
        this.context = context;
        this.roomJid = roomJid;
        this.imageView = imageView;
        // 列表复用时只显示最后一次请求的群
        imageView.setTag(R.id.avatar, roomJid);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        List<Bitmap> avatars = new ArrayList<>();
        Cursor cursor = ChatDao.getInstance(context).getRoomMemberPreview(roomJid);
        try {
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndexOrThrow("avatar_url"));
                if (TextUtils.isEmpty(url)) {
                    url = AvatarCache.getAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
                }
                Bitmap bitmap = TextUtils.isEmpty(url) ? null : ImageLoaderUtil.getInstance(context).loadBitmapSync(url);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_placeholder);
                }
                if (bitmap != null) {
                    avatars.add(bitmap);
                }
            }
        } catch (Exception e) {
            // A failure stops reading further rows, but avatars already collected are still drawn
            // below.
            DebugLog.error(TAG, "群头像生成失败 " + roomJid, e);
        } finally {
            cursor.close();
        }
        // With nothing to draw the task returns null and the view keeps its current image.
        if (avatars.isEmpty()) {
            return null;
        }
        // One avatar fills the square, two to four use two columns, five or more use three.
        int columns = avatars.size() == 1 ? 1 : avatars.size() <= 4 ? 2 : 3;
        int rows = (avatars.size() + columns - 1) / columns;
        // Cell side after gaps on both edges and between cells: three columns give (180-16)/3 =
        // 54, two give 84, one gives 172.
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        // For five avatars there are two rows of 54, so top = (180-108-4)/2 = 34.
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        for (int i = 0; i < avatars.size(); i++) {
            int row = i / columns;
            // 最后一行不满时居中
            int inRow = row == rows - 1 ? avatars.size() - row * columns : columns;
            // With five avatars the last row holds two, so it starts at (180-108-4)/2 = 34 and the
            // cells sit at x 34 and 92, while a full row of three starts at 5.
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + (i % columns) * (cell + GAP);
            int y = top + row * (cell + GAP);
            // A null source rectangle scales the whole bitmap into the square cell.
            canvas.drawBitmap(avatars.get(i), null, new Rect(left, y, left + cell, y + cell), null);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && roomJid.equals(imageView.getTag(R.id.avatar))) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
