/*
 * Captures LinkedHashMap<String, LoginUser> as a runtime type so Gson builds that ordered map
 * class.
 */
package com.ralmenix.smartcommunity.util;

import com.google.gson.reflect.TypeToken;
import com.ralmenix.smartcommunity.model.bean.LoginUser;

import java.util.LinkedHashMap;

class LoginUserMapTypeToken extends TypeToken<LinkedHashMap<String, LoginUser>> {
}
