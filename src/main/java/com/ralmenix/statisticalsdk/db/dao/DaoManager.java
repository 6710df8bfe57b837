/*
 * Holds the one StatisticalDBHelper that each DAO constructor here copies; init must run before
 * those DAOs are first used.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.Context;

import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

public class DaoManager {
    public static DaoManager instance = new DaoManager();
    public StatisticalDBHelper dbHelper;

    public void init(Context context) {
        this.dbHelper = new StatisticalDBHelper(context);
    }
}
