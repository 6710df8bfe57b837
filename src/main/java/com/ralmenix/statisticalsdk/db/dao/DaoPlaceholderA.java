/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralmenix.statisticalsdk.db.dao;

class DaoPlaceholderA {}
