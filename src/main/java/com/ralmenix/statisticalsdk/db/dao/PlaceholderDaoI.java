/*
 * Package-private class with nothing in it except an empty constructor.
 */
package com.ralmenix.statisticalsdk.db.dao;

class PlaceholderDaoI {
    PlaceholderDaoI() {
    }
}
