package com.ralmenix.smartcommunity.cache2;

class CacheHelper {
}
