/*
 * Wraps one UserInfo.Obj, null until set, and extends toString to print it followed by
 * ResponseJson's own string.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.uums.post.UserInfo;

public class UserInfoResponseJson extends ResponseJson {
  private UserInfo.Obj obj;

  public UserInfo.Obj getObj() {
    return obj;
  }

  public void setObj(UserInfo.Obj obj) {
    this.obj = obj;
  }

  @Override
  public String toString() {
    return "UserInfoResponseJson{" +
        "obj=" + obj +
        '}' + super.toString();
  }
}
