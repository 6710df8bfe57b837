package com.fn.sdk.httpapi.databean;

/**
 * Response bean of a report upload: state "4" means the server took the reports.
 */
public class BaseDataResponse {
    public String state;

    public String getState() {
        return state;
    }
}
