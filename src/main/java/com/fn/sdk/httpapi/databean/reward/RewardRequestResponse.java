package com.fn.sdk.httpapi.databean.reward;

import com.fn.sdk.Response.reward.Reward;
import com.fn.sdk.httpapi.databean.StrategyResponse;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response bean for a reward ad request: the splash strategy fields plus isPreload, read from
 * dataJson (1 means the ad may be loaded ahead of showing).
 */
public class RewardRequestResponse extends SplashRequestResponse {
    private int isPreload = 0;

    public int getIsPreload() {
        return isPreload;
    }

    public void setIsPreload(int isPreload) {
        this.isPreload = isPreload;
    }

    public static RewardRequestResponse DataFormProtobufData(Reward.Data response) {
        RewardRequestResponse result = StrategyResponse.copy(SplashRequestResponse.DataFormProtobufData(response), new RewardRequestResponse());
        try {
            result.setIsPreload(new JSONObject(response.getDataJson()).optInt("isPreload"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
