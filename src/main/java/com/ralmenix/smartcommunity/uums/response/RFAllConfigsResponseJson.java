/*
 * Response holding two lists, server configurations and device accounts, mapped from the JSON keys
 * serverConfigs and accounts, with accessors and a toString that prints both.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.google.gson.annotations.SerializedName;
import com.ralmenix.smartcommunity.model.bean.DeviceAccount;
import com.ralmenix.smartcommunity.model.bean.ServerConfig;

import java.util.List;

public class RFAllConfigsResponseJson extends ResponseJson {
  @SerializedName("serverConfigs")
  private List<ServerConfig> serverConfigs;
  @SerializedName("accounts")
  private List<DeviceAccount> accounts;

  public List<DeviceAccount> getAccounts() {
    return accounts;
  }

  public List<ServerConfig> getServerConfigs() {
    return serverConfigs;
  }

  public void setAccounts(List<DeviceAccount> accounts) {
    this.accounts = accounts;
  }

  public void setServerConfigs(List<ServerConfig> serverConfigs) {
    this.serverConfigs = serverConfigs;
  }

  /**
   * Prints both lists and then appends ResponseJson's toString after the closing brace. The label
   * is AllConfigsResponseJson, without the RF prefix.
   */
  @Override
  public String toString() {
    return "AllConfigsResponseJson{" +
            "serverConfigs=" + serverConfigs +
            ", accounts=" + accounts +
            '}' + super.toString();
  }
}
