/*
 * Captures CopyOnWriteArrayList<LoginUser> as a runtime type so Gson can deserialize into that
 * list class.
 */
package com.ralmenix.smartcommunity.util;

import com.google.gson.reflect.TypeToken;
import com.ralmenix.smartcommunity.model.bean.LoginUser;

import java.util.concurrent.CopyOnWriteArrayList;

class LoginUserListTypeToken extends TypeToken<CopyOnWriteArrayList<LoginUser>> {
}
