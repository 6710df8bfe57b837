/*
 * Holds one lock's nine string values, linking it to an area through areaSerial, a lock group
 * through lockgroupId and a door group through doorgroupId; nothing here checks that those ids
 * exist. The empty constructor leaves every field null, the full constructor sets all nine, and
 * the setters change them one at a time.
 */
package com.ralmenix.vdoortr.models;

public class LockModel {
    private String lockId;
    private String name;
    private String number;
    private String exit;
    private String code;
    private String show;
    private String areaSerial;
    /**
     * Spelled lockgroupId with a lowercase g, while LockGroupModel uses lockGourpId, so the two
     * models do not share a field name for this id.
     */
    private String lockgroupId;
    private String doorgroupId;

    /**
     * Argument order is lockId, name, number, exit, code, show, areaSerial, lockgroupId,
     * doorgroupId, which differs from DoorGroupModel; all are Strings, so a misordered call still
     * compiles.
     */
    public LockModel(String lockId, String name, String number, String exit, String code, String show, String areaSerial, String lockgroupId, String doorgroupId) {
        this.lockId = lockId;
        this.name = name;
        this.number = number;
        this.exit = exit;
        this.code = code;
        this.show = show;
        this.areaSerial = areaSerial;
        this.lockgroupId = lockgroupId;
        this.doorgroupId = doorgroupId;
    }

    public LockModel() {}

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getCode() {
        return code;
    }

    public String getDoorgroupId() {
        return doorgroupId;
    }

    public String getExit() {
        return exit;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockgroupId() {
        return lockgroupId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getShow() {
        return show;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDoorgroupId(String doorgroupId) {
        this.doorgroupId = doorgroupId;
    }

    public void setExit(String exit) {
        this.exit = exit;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockgroupId(String lockgroupId) {
        this.lockgroupId = lockgroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShow(String show) {
        this.show = show;
    }

    @Override
    public String toString() {
        // The output lists lockId, name, exit, code, show, lockgroupId and doorgroupId, each
        // quoted, so a null shows as 'null'.
        return "LockModel{" +
                "lockId='" + lockId + '\'' +
                ", name='" + name + '\'' +
                ", exit='" + exit + '\'' +
                ", code='" + code + '\'' +
                ", show='" + show + '\'' +
                ", lockgroupId='" + lockgroupId + '\'' +
                ", doorgroupId='" + doorgroupId + '\'' +
                '}';
    }
}
