/*
 * Response that adds a list of server configs and a list of device accounts to the fields it
 * inherits from ResponseJson.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.DeviceAccount;
import com.ralmenix.smartcommunity.model.bean.ServerConfig;

import java.util.List;

public class AllConfigsResponseJson extends ResponseJson {
    private List<ServerConfig> serverConfigs;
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
     * Prints both lists, showing null for a missing one, and then appends super.toString() right
     * after the closing brace.
     */
    @Override
    public String toString() {
        return "AllConfigsResponseJson{" +
                "serverConfigs=" + serverConfigs +
                ", accounts=" + accounts +
                "}" + super.toString();
    }
}
