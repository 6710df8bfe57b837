/*
 * Holds a downloaded mobile configuration: SIP account, password, domain, proxy and ports,
 * terminal identity, version, and lists for the phone book, extension numbers, door control and
 * groups. Every value is stored as given, and every getter returns the stored reference itself, so
 * changes made to a returned list show up in this object. Port and rate values are kept as strings
 * and are not parsed or checked here.
 */
package com.ralmenix.vdoortr.models.response;

import com.ralmenix.vdoortr.models.CallNumber;
import com.ralmenix.vdoortr.models.TerminalModel;

import java.util.List;

public class MobileDownloadConfigRsp {
    private String CIF_RATE;
    private String DEDICATED_NUMBER;
    /**
     * Door control and group entries are typed only as Object, so their element shape is left to
     * the caller.
     */
    private List<Object> DOOR_CONTROL;
    /**
     * Extension numbers are kept as CallNumber entries, but no setter in this class assigns this
     * field.
     */
    private List<CallNumber> EXT_NUMBER;
    private List<Object> NO_GROUP_LIST;
    /**
     * Phone-book entries are TerminalModel objects.
     */
    private List<TerminalModel> PHONE_BOOK;
    private String SIP_ACCOUNT;
    /**
     * Ports are strings, and no range or number check is made on them.
     */
    private String SIP_BACKUP_PORT;
    private String SIP_DOMAIN;
    private String SIP_PASSWORD;
    private String SIP_PROXY;
    private String SIP_PROXY_PORT;
    private String TERMINAL_NAME;
    private String VERSION;

    public String getCIF_RATE() {
        return this.CIF_RATE;
    }

    public String getDEDICATED_NUMBER() {
        return this.DEDICATED_NUMBER;
    }

    public List<Object> getDOOR_CONTROL() {
        return this.DOOR_CONTROL;
    }

    /**
     * Returns the extension-number list typed as Object, so a caller must cast it back to a list
     * of CallNumber to use its elements.
     */
    public Object getEXT_NUMBER() {
        return this.EXT_NUMBER;
    }

    public List<Object> getNO_GROUP_LIST() {
        return this.NO_GROUP_LIST;
    }

    public List<TerminalModel> getPHONE_BOOK() {
        return this.PHONE_BOOK;
    }

    public String getSIP_ACCOUNT() {
        return this.SIP_ACCOUNT;
    }

    public String getSIP_BACKUP_PORT() {
        return this.SIP_BACKUP_PORT;
    }

    public String getSIP_DOMAIN() {
        return this.SIP_DOMAIN;
    }

    public String getSIP_PASSWORD() {
        return this.SIP_PASSWORD;
    }

    public String getSIP_PROXY() {
        return this.SIP_PROXY;
    }

    public String getSIP_PROXY_PORT() {
        return this.SIP_PROXY_PORT;
    }

    public String getTERMINAL_NAME() {
        return this.TERMINAL_NAME;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setCIF_RATE(String CIF_RATE) {
        this.CIF_RATE = CIF_RATE;
    }

    public void setDEDICATED_NUMBER(String DEDICATED_NUMBER) {
        this.DEDICATED_NUMBER = DEDICATED_NUMBER;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setDOOR_CONTROL(List<Object> DOOR_CONTROL) {
        this.DOOR_CONTROL = DOOR_CONTROL;
    }

    public void setNO_GROUP_LIST(List<Object> NO_GROUP_LIST) {
        this.NO_GROUP_LIST = NO_GROUP_LIST;
    }

    public void setPHONE_BOOK(List<TerminalModel> PHONE_BOOK) {
        this.PHONE_BOOK = PHONE_BOOK;
    }

    public void setSIP_ACCOUNT(String SIP_ACCOUNT) {
        this.SIP_ACCOUNT = SIP_ACCOUNT;
    }

    public void setSIP_BACKUP_PORT(String SIP_BACKUP_PORT) {
        this.SIP_BACKUP_PORT = SIP_BACKUP_PORT;
    }

    public void setSIP_DOMAIN(String SIP_DOMAIN) {
        this.SIP_DOMAIN = SIP_DOMAIN;
    }

    public void setSIP_PASSWORD(String SIP_PASSWORD) {
        this.SIP_PASSWORD = SIP_PASSWORD;
    }

    public void setSIP_PROXY(String SIP_PROXY) {
        this.SIP_PROXY = SIP_PROXY;
    }

    public void setSIP_PROXY_PORT(String SIP_PROXY_PORT) {
        this.SIP_PROXY_PORT = SIP_PROXY_PORT;
    }

    public void setTERMINAL_NAME(String TERMINAL_NAME) {
        this.TERMINAL_NAME = TERMINAL_NAME;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
