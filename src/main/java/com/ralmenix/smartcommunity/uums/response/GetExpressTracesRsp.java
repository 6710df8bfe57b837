/*
 * Express tracking response holding the optimal company's code and name, a success value, the
 * candidate delivery companies and the shipment's trace states.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.DeliveryCompanyModel;
import com.ralmenix.smartcommunity.model.bean.DeliveryStateModel;

import java.util.List;

public class GetExpressTracesRsp extends ResponseJson {

    private String optimalCompanyCode;
    private String optimalCompanyName;
    /**
     * A String, not a boolean, so test its text; this class does not define which values it can
     * take.
     */
    private String success;
    private List<DeliveryCompanyModel> companyList;
    /**
     * Kept in the order received, because nothing here sorts the traces.
     */
    private List<DeliveryStateModel> traceList;

    public List<DeliveryCompanyModel> getCompanyList() {
        return companyList;
    }

    public String getOptimalCompanyCode() {
        return optimalCompanyCode;
    }

    public String getOptimalCompanyName() {
        return optimalCompanyName;
    }

    /**
     * Returns the raw success text.
     */
    public String getSuccess() {
        return success;
    }

    public List<DeliveryStateModel> getTraceList() {
        return traceList;
    }

    public void setCompanyList(List<DeliveryCompanyModel> companyList) {
        this.companyList = companyList;
    }

    public void setOptimalCompanyCode(String optimalCompanyCode) {
        this.optimalCompanyCode = optimalCompanyCode;
    }

    public void setOptimalCompanyName(String optimalCompanyName) {
        this.optimalCompanyName = optimalCompanyName;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTraceList(List<DeliveryStateModel> traceList) {
        this.traceList = traceList;
    }
}
