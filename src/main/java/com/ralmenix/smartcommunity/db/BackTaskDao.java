/*
 * Stores background tasks in two SQLite tables: one back_task row per TaskPage and back_task_file
 * rows per TaskSegment, linked through task_id. insertTask writes the parent row, puts the new row
 * id into task.total and every segment's endOffset, then inserts the segments in one transaction.
 * listTasks reads every parent row and calls loadFiles for each to attach its segments. updateFile
 * later fills a segment's url by its row id, and deleteTask removes a parent row with its
 * segments. A single instance reuses the database handles set up by DatabaseAccessor.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.task.model.TaskPage;
import com.ralmenix.smartcommunity.util.task.model.TaskSegment;
import com.ralmenix.vdoor.util.VdoorLog;

import java.util.ArrayList;
import java.util.List;

public class BackTaskDao extends DatabaseAccessor {
    public static final String BACK_TASK_TABLE = "back_task";
    public static final String BACK_TASK_FILE_TABLE = "back_task_file";

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, during class initialization,
     * which the JVM runs once and thread-safely; MerchantApp.getInstance() must already return a
     * usable Context by then.
     */
    private static final class SingletonHolder {
        public static BackTaskDao INSTANCE = new BackTaskDao(MerchantApp.getInstance());
    }

    public static BackTaskDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets page.items to the back_task_file rows whose task_id equals page.total; when no row
     * matches or the query throws, page.items keeps its previous value and the error is only
     * printed.
     */
    private void loadFiles(TaskPage page) {
        Cursor cursor = null;
        try {
            // The filter is built inline, e.g. page.total 7 gives task_id='7'.
            String selection = BackTaskFileColumns.COLUMN_TASK_ID + "='" + page.total + "'";
            cursor = readableDatabase.query(BACK_TASK_FILE_TABLE, BackTaskFileColumns.PROJECTION, selection, null, null, null, null, null);
            // Checking getCount and moveToFirst lets the do-while assume the cursor sits on a real
            // row before its first read.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<TaskSegment> items = new ArrayList<>(cursor.getCount());
                do {
                    TaskSegment item = new TaskSegment();
                    // startOffset takes the file row's own _id, which updateFile later matches on;
                    // endOffset takes the owning task's id.
                    item.startOffset = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
                    item.endOffset = cursor.getLong(cursor.getColumnIndex(BackTaskFileColumns.COLUMN_TASK_ID));
                    item.name = cursor.getString(cursor.getColumnIndex(BackTaskFileColumns.COLUMN_DATA));
                    item.url = cursor.getString(cursor.getColumnIndex(BackTaskFileColumns.COLUMN_URL));
                    items.add(item);
                } while (cursor.moveToNext());
                page.items = items;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Returns one TaskPage per back_task row, in the database's order since no sort is given, each
     * with its segments loaded by a separate loadFiles query. Returns null, not an empty list,
     * when the table is empty or a read throws.
     */
    public List<TaskPage> listTasks() {
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query(BACK_TASK_TABLE, BackTaskColumns.PROJECTION, null, null, null, null, null, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                List<TaskPage> tasks = new ArrayList<>(cursor.getCount());
                do {
                    TaskPage task = new TaskPage();
                    // total carries the row _id; loadFiles, deleteTask and insertTask all key on
                    // this field.
                    task.total = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
                    task.nextToken = cursor.getString(cursor.getColumnIndex(BackTaskColumns.COLUMN_SESSION_ID));
                    task.pageIndex = cursor.getInt(cursor.getColumnIndex(BackTaskColumns.COLUMN_TYPE));
                    task.token = cursor.getString(cursor.getColumnIndex(BackTaskColumns.COLUMN_CONTENT));
                    task.pageSize = cursor.getInt(cursor.getColumnIndex(BackTaskColumns.COLUMN_RETRY));
                    // Must run after total is set, because loadFiles filters segments by it.
                    loadFiles(task);
                    tasks.add(task);
                } while (cursor.moveToNext());
                return tasks;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the table is empty or an exception was caught.
        return null;
    }

    private BackTaskDao(Context context) {
        super(context);
    }

    /**
     * Wraps the inserts in one transaction so they commit together. Only data and task_id are
     * written, and updateFile sets url later. If a step throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the whole batch back; the error is only printed.
     */
    private void insertFiles(List<TaskSegment> items) {
        writableDatabase.beginTransaction();
        try {
            for (TaskSegment item : items) {
                ContentValues values = new ContentValues();
                values.put(BackTaskFileColumns.COLUMN_DATA, item.name);
                values.put(BackTaskFileColumns.COLUMN_TASK_ID, item.endOffset);
                writableDatabase.insert(BACK_TASK_FILE_TABLE, null, values);
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Writes only the url column of the segment row whose _id equals item.startOffset, as
     * loadFiles filled it in; the returned row count is discarded.
     */
    public void updateFile(TaskSegment item) {
        ContentValues cv = new ContentValues();
        cv.put(BackTaskFileColumns.COLUMN_URL, item.url);
        writableDatabase.update(BACK_TASK_FILE_TABLE, cv, BaseColumns._ID + "=?", new String[]{String.valueOf(item.startOffset)});
    }

    public void onTaskDone(TaskPage task) {

    }

    /**
     * Deletes the task row by _id and then every segment row with that task_id, logging each
     * count; e.g. total 7 removes back_task row 7 and all back_task_file rows with task_id 7.
     */
    public void deleteTask(TaskPage task) {
        int n = writableDatabase.delete(BACK_TASK_TABLE, BaseColumns._ID + "=?", new String[]{String.valueOf(task.total)});
        VdoorLog.log(String.format("删除task: %d", n));
        n = writableDatabase.delete(BACK_TASK_FILE_TABLE, BackTaskFileColumns.COLUMN_TASK_ID + "=?", new String[]{String.valueOf(task.total)});
        VdoorLog.log(String.format("删除taskfile: %d", n));
    }

    /**
     * When insert returns -1, task.total is left unchanged and no segments are written. Otherwise
     * the new row id becomes task.total and each segment's endOffset before insertFiles runs.
     * Segments are skipped when InputValidator.isNotEmpty rejects task.items.
     */
    public void insertTask(TaskPage task) {
        ContentValues values = new ContentValues();
        values.put(BackTaskColumns.COLUMN_TYPE, task.pageIndex);
        values.put(BackTaskColumns.COLUMN_SESSION_ID, task.nextToken);
        values.put(BackTaskColumns.COLUMN_RETRY, task.pageSize);
        values.put(BackTaskColumns.COLUMN_CONTENT, task.token);
        long total = writableDatabase.insert(BACK_TASK_TABLE, null, values);
        if (total != -1) {
            task.total = total;
            if (InputValidator.isNotEmpty(task.items)) {
                for (TaskSegment item : task.items) {
                    item.endOffset = total;
                }
                insertFiles(task.items);
            }
        }
    }

    /**
     * Reads look up columns with getColumnIndex, so the order in PROJECTION does not matter to the
     * mapping code.
     */
    public static class BackTaskColumns implements BaseColumns {
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_SESSION_ID = "session_id";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_RETRY = "retry";
        public static final String[] PROJECTION = new String[]{_ID, COLUMN_TYPE, COLUMN_CONTENT, COLUMN_SESSION_ID, COLUMN_RETRY};
    }

    /**
     * Same lookup by name applies here; url is the one column that insertFiles leaves for
     * updateFile to fill.
     */
    public static class BackTaskFileColumns implements BaseColumns {
        public static final String COLUMN_DATA = "data";
        public static final String COLUMN_TASK_ID = "task_id";
        public static final String COLUMN_URL = "url";
        public static final String[] PROJECTION = new String[]{_ID, COLUMN_TASK_ID, COLUMN_DATA, COLUMN_URL};
    }


}
