/*
 * Mirrors one row of tb_event, with one field per column, each named exactly like its snake_case
 * SQL column.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * 事件记录，对应tb_event的一行
 */
public class EventBean {
    /**
     * The autoincrement key has a setter but no getter, so it can be stored on the object but not
     * read back through this class.
     */
    private int id;
    private String event_id;//事件id
    private String event_name;//事件名称
    private String event_desc;//事件描述
    private String event_type;//事件类型
    /**
     * Stored as a string; the JSON is neither parsed nor checked here.
     */
    private String event_param;//事件参数，json
    /**
     * Millisecond timestamps need a long to fit and match the INTEGER column, because an int would
     * overflow.
     */
    private long time_stamp;//记录时间，毫秒
    private String devices_model;//设备型号
    private String system_version;//系统版本
    private String devices_code;//设备编码
    private String reserved_field;//保留字段

    public void setId(int id) {
        this.id = id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_param() {
        return event_param;
    }

    public void setEvent_param(String event_param) {
        this.event_param = event_param;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getDevices_model() {
        return devices_model;
    }

    public void setDevices_model(String devices_model) {
        this.devices_model = devices_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getDevices_code() {
        return devices_code;
    }

    public void setDevices_code(String devices_code) {
        this.devices_code = devices_code;
    }

    public String getReserved_field() {
        return reserved_field;
    }

    public void setReserved_field(String reserved_field) {
        this.reserved_field = reserved_field;
    }
}
