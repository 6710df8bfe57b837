/*
 * Downloads door and lock configuration for the stored account, parses it from XML and stores it
 * in preferences and the database. Attaching a listener with setCallback sends an update inquiry
 * carrying the stored config version, and every request hands this instance to its callback
 * object. parseConfigXml walks the XML with a pull parser, filling the shared lists and SIP and
 * media fields; the enclosing DEVICE, door group, lock group and area serial are carried in fields
 * from one start tag to the next. When the document ends, applyConfig saves settings, replaces
 * database tables and reports status "1" or "0" to the server. Listener calls are dropped once
 * start() has cleared the listener.
 */
package com.ralmenix.vdoortr.core.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.ProcessStep;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.controller.AccountStore;
import com.ralmenix.vdoortr.core.controller.HeartbeatController;
import com.ralmenix.vdoortr.core.network.RequestSender;
import com.ralmenix.vdoortr.models.AreaModel;
import com.ralmenix.vdoortr.models.DoorGroupModel;
import com.ralmenix.vdoortr.models.CallNumber;
import com.ralmenix.vdoortr.models.LockGroupModel;
import com.ralmenix.vdoortr.models.LockModel;
import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.models.TerminalModel;
import com.ralmenix.vdoortr.models.request.ConfigInformRequest;
import com.ralmenix.vdoortr.models.request.ConfigUpdateNotifyRequest;
import com.ralmenix.vdoortr.models.request.MobileDownloadConfigRequest;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConfigManager implements AuthApi {
    /**
     * Values of the ENTRY element's Type attribute that parseEntryElement maps to a model: "1" is
     * skipped, "6" becomes a PMN device, and the rest become terminals. Code "8" has no constant,
     * so such entries are dropped.
     */
    public static final String TYPE_ENTRY_CODE = "1";
    public static final String TYPE_UNIT_CODE = "2";
    public static final String TYPE_VILLA_CODE = "3";
    public static final String TYPE_AREA_CODE = "4";
    public static final String TYPE_REGION_CODE = "5";
    public static final String TYPE_PMN_CODE = "6";
    public static final String TYPE_APARTMENT_CODE = "7";
    public static final String TYPE_BUILDING_CODE = "9";
    /**
     * Both aliases share values with codes above: "2" equals TYPE_UNIT_CODE and "1" equals
     * TYPE_ENTRY_CODE, so comparing against either name gives the same result.
     */
    public static final String TYPE_DEFAULT_UNIT_CODE = "2";
    public static final String TYPE_DOOR_GROUP_CODE = "1";
    /**
     * resetCache and applyConfig write the literals "2" and "192" directly rather than these
     * constants, so a new default must be changed in all those places together.
     */
    private static final String DEFAULT_VIDEO_SIZE = "2";
    private static final String DEFAULT_CIF_RATE = "192";
    public static final String TAG_DEVICE = "DEVICE";
    public static final String ATTR_CODE = "Code";
    public static final String ATTR_AREA_SERIAL = "AreaSerial";
    static final String TAG = "g";
    public static final String ATTR_DEVICE_CODE = "DeviceCode";
    /**
     * Action codes passed to notifyListenerEvent: 1 when stored SIP credentials change, 2 when SIP
     * credentials are first saved, 4 when the CIF, video, terminal-name or dedicated-number
     * settings change. Code 3 is not sent anywhere in this class.
     */
    public static final int ACTION_SIP_CHANGED = 1;
    public static final int ACTION_SIP_NEW = 2;
    public static final int ACTION_SIP_REFRESH = 3;
    public static final int ACTION_CIF_CHANGED = 4;
    public static final String KEY_NO_GROUP_LIST = "NO_GROUP_LIST";

    public static final String KEY_CONFIGURATION = "CONFIGURATION";
    public static final String KEY_VERSION = "VERSION";

    public static final String KEY_SIP_ACCOUNT = "SIP_ACCOUNT";
    public static final String KEY_SIP_PASSWORD = "SIP_PASSWORD";
    public static final String KEY_SIP_DOMAIN = "SIP_DOMAIN";
    public static final String KEY_SIP_PROXY = "SIP_PROXY";
    public static final String KEY_SIP_PROXY_PORT = "SIP_PROXY_PORT";
    public static final String KEY_SIP_BACKUP_PORT = "SIP_BACKUP_PORT";
    public static final String KEY_VIDEO_SIZE = "VIDEO_SIZE";
    public static final String KEY_CIF_RATE = "CIF_RATE";
    public static final String KEY_TERMINAL_NAME = "TERMINAL_NAME";
    public static final String KEY_DEDICATED_NUMBER = "DEDICATED_NUMBER";
    public static final String ATTR_AREA_NAME = "AreaName";
    public static final String ATTR_IMS_ACCOUNT = "ImsAccount";
    public static final String ATTR_CORNET = "Cornet";
    public static final String ATTR_TYPE = "Type";
    public static final String ATTR_LOCATION_NAME = "LocationName";
    public static final String ATTR_SMALL_NAME = "SmallName";
    public static final String TAG_DOOR_GROUP = "DoorGroup";
    public static final String TAG_LOCK_GROUP = "LockGroup";
    public static final String TAG_ENTRY = "ENTRY";
    public static final String ATTR_NAME = "Name";
    public static final String TAG_LOCK = "Lock";
    public static final String ATTR_NUMBER = "Number";
    public static final String ATTR_SHOW = "Show";
    public static final String ATTR_IS_EXIT = "IsExit";
    public static final String ATTR_FACE_ACTIVATE_STATUS = "FaceActivateStatus";
    public static final String ATTR_ID = "Id";
    public static final String TAG_CALL_NUMBER = "CallNumber";
    /**
     * Target of every step callback; all calls on it check for null first, so results that arrive
     * after start() cleared it are dropped.
     */
    private WorkflowManager.StepListener listener;
    /**
     * Replaced by a new sender for each request, so start() can only disconnect the most recent
     * request.
     */
    private RequestSender httpRequester;
    /**
     * Set to false when a listener is attached and to true by start(); this class never reads it.
     */
    volatile boolean cancelled;
    HeartbeatController configSession;
    private String configVersion;
    private String sipPassword;
    private String dedicatedNumber;
    /**
     * Result buffers filled during one parse and written to the database by applyConfig.
     * resetCache clears all of them except extNumbers when a new document starts.
     */
    private final List<AreaModel> areas;
    private final List<TerminalModel> terminals;
    private final List<DoorGroupModel> doorGroups;
    private final List<LockModel> locks;
    private final List<LockGroupModel> lockGroups;
    private final List<CallNumber> extNumbers;
    private final List<PmnDeviceModel> pmnDevices;
    /**
     * Loop flag for parseConfigXml; only the END_DOCUMENT branch sets it to false, which ends the
     * loop.
     */
    private boolean parsing;
    private boolean configReady;
    private AreaModel currentArea;
    /**
     * True between a DEVICE start tag and its end tag; Lock elements read inside use the device's
     * code and area serial and also create a door group.
     */
    private boolean inDevice;
    private String deviceCode;
    private String sipAccount;
    private String sipDomain;
    private String sipProxy;
    /**
     * Port defaults, restored by resetCache at every document start and kept when the XML has no
     * port element.
     */
    private String sipProxyPort = "6000";
    private String sipBackupPort = "6001";
    private String videoSize = "2";
    private String cifRate = "192";
    private String terminalName;
    /**
     * Running weight of the lock groups in the current door group: type "1" adds 1, any other type
     * adds 2. The DoorGroup end tag checks it and then resets it to 0.
     */
    private int lockGroupWeight = 0;
    /**
     * Id of the most recent DoorGroup; it stays set after that element closes, so later LockGroup
     * and Lock elements still link to it.
     */
    private String currentDoorGroupId;
    private String currentLockGroupId;
    /**
     * Set by DoorGroup and DEVICE start tags and never cleared at their end tags, so later Lock
     * elements inherit the last value seen.
     */
    private String currentAreaSerial;
    /**
     * Never reassigned in this class, so every listener event reports the same step and getAuthKey
     * always returns its text.
     */
    private ProcessStep status = ProcessStep.CONFIGRATION;
    /**
     * Door groups by id, used so that the DoorGroup end tag can find and change the group just
     * parsed; a repeated id overwrites the earlier map entry, while the list keeps both.
     */
    private final Map<String, DoorGroupModel> doorGroupMap;

    /**
     * Runs at START_DOCUMENT so each parse starts from empty lists and default settings. The
     * version starts from the stored value, so a document without a VERSION element saves the old
     * version again.
     */
    private void resetCache() {
        TrLog.debug(TAG, "解析开始，清空临时缓存...");

        this.deviceCode = "";
        this.currentDoorGroupId = "";
        this.currentLockGroupId = "";
        this.currentAreaSerial = "";
        this.currentArea = null;
        this.configVersion = PrefsStore.getString("key_config_version", "0");
        this.sipAccount = "";
        this.sipPassword = "";
        this.sipDomain = "";
        this.sipProxy = "";
        this.sipProxyPort = "6000";
        this.sipBackupPort = "6001";
        this.videoSize = "2";
        this.cifRate = "192";
        this.terminalName = "";
        this.dedicatedNumber = "";
        // An empty stored version falls back to "0", the same fallback used when the update
        // inquiry is built.
        if (TextUtils.isEmpty(this.configVersion)) {
            this.configVersion = "0";
        }

        this.doorGroupMap.clear();
        this.areas.clear();
        this.terminals.clear();
        this.doorGroups.clear();
        this.locks.clear();
        this.lockGroups.clear();
        this.pmnDevices.clear();
    }

    /**
     * Sends the full-config download request for the stored account; the response handling lives
     * in MobileDownloadConfigCallback, which receives this instance.
     */
    final void downloadConfig() {
        String account = PrefsStore.getString("key_account", "");
        TrLog.info(TAG,"开始进行配置信息下载...");

        this.httpRequester = new RequestSender();
        this.httpRequester.sendModel(new MobileDownloadConfigRequest(account), new MobileDownloadConfigCallback(this, account));

    }
    private void markNotReady() {
        configReady = false;
    }

    private void markReady() {
        configReady = true;
    }

    /**
     * Marks the config as not ready before asking the server whether a newer version exists; only
     * a successful applyConfig sets it ready again. The stored account is passed in two request
     * fields.
     */
    private void requestConfigUpdate() {
        markNotReady();
        String version = PrefsStore.getString("key_config_version", "0");
        String account = PrefsStore.getString("key_account", "");

        if (TextUtils.isEmpty(version)) {
            version = "0";
        }

        TrLog.info(TAG, "开始进行获取配置更新请求   当前配置版本号为: " + version);

        this.httpRequester = new RequestSender();
        this.httpRequester.sendModel(new ConfigInformRequest(version, account, account), new ConfigInformCallback(this, version, account));
    }


    /**
     * TerminalModel receives the ordinal of these constants, so reordering them changes the stored
     * numbers: NULL 0, APARTMENT 1, UNIT 2, VILLA 3, BUILDING 4, REGION 5, AREA 6.
     */
    private enum DeviceType {
        NULL,
        APARTMENT,
        UNIT,
        VILLA,
        BUILDING,
        REGION,
        AREA,
    }


    /**
     * Only allocates buffers and sets empty context; version and settings are filled in by
     * resetCache when parsing begins.
     */
    public ConfigManager() {
        this.configSession = new HeartbeatController();
        this.areas = new ArrayList<>();
        this.doorGroups = new ArrayList<>();
        this.lockGroups = new ArrayList<>();
        this.locks = new ArrayList<>();
        this.terminals = new ArrayList<>();
        this.extNumbers = new ArrayList<>();
        this.pmnDevices = new ArrayList<>();
        this.doorGroupMap = new HashMap<>();
        this.parsing = true;
        this.configReady = false;
        this.deviceCode = "";
        this.currentDoorGroupId = "";
        this.currentLockGroupId = "";
        this.currentAreaSerial = "";
    }

    /**
     * A UUID without dashes has 32 hex characters, so the length check always passes and the
     * result is always the first 10 characters, for example "3f2a9c01b7".
     */
    private String generateShortId() {
        String id = UUID.randomUUID().toString().replaceAll("-", "");
        if (id.length() >= 9) {
            id = id.substring(0, 10);
        }
        return id;
    }

    /**
     * Reports the step as succeeded; with no listener attached the call does nothing.
     */
    final void notifyStatus() {
        if (null != listener) {
            listener.onStepSuccess(status);
        }
    }

    /**
     * Handles one START_TAG; which model it creates depends only on the tag name and on the
     * context fields left by earlier tags, because nested structure is not tracked otherwise.
     */
    private void parseEntryElement(XmlPullParser pullParser) {
        String localName = pullParser.getName();
        // Runs for every tag; for setting tags it calls nextText, which moves the parser to that
        // element's END_TAG. None of those names match the branches below, so no attribute reads
        // happen after the move.
        parseSettingField(pullParser);
        boolean isEntry = localName.equals("ENTRY");
        if (isEntry) {
            String cornetText = pullParser.getAttributeValue(null, ATTR_CORNET);
            String codeText = pullParser.getAttributeValue(null, ATTR_CODE);
            String imsText = pullParser.getAttributeValue(null, ATTR_IMS_ACCOUNT);
            String areaSerialText = pullParser.getAttributeValue(null, ATTR_AREA_SERIAL);
            String areaNameText = pullParser.getAttributeValue(null, ATTR_AREA_NAME);
            String nameText = pullParser.getAttributeValue(null, ATTR_NAME);
            String typeText = pullParser.getAttributeValue(null, ATTR_TYPE);
            String locationText = pullParser.getAttributeValue(null, ATTR_LOCATION_NAME);
            String smallText = pullParser.getAttributeValue(null, ATTR_SMALL_NAME);
            String doorGroupText = pullParser.getAttributeValue(null, TAG_DOOR_GROUP);
            String faceActivateStatusText = pullParser.getAttributeValue(null, ATTR_FACE_ACTIVATE_STATUS);
            // Entries are grouped into areas by consecutive serial: serials A, A, B, A give three
            // AreaModels, A, B and A again, because only the last area is compared.
            if (this.currentArea == null) {
                this.currentArea = new AreaModel(areaSerialText, areaNameText);
                this.areas.add(this.currentArea);
            } else if (!this.currentArea.getAreaSerial().equals(areaSerialText)) {
                this.currentArea = new AreaModel(areaSerialText, areaNameText);
                this.areas.add(this.currentArea);
            }

            // Type "1" entries add an area if needed but create no terminal or PMN device.
            if (!TYPE_ENTRY_CODE.equals(typeText)) {
                TerminalModel terminalModel;
                if (TYPE_PMN_CODE.equals(typeText)) {
                    PmnDeviceModel deviceModel = new PmnDeviceModel(nameText, codeText, areaSerialText, areaNameText, "");
                    this.pmnDevices.add(deviceModel);
                } else {
                    DeviceType deviceType = DeviceType.NULL;
                    if (TYPE_UNIT_CODE.equals(typeText)) {
                        deviceType = DeviceType.UNIT;
                    } else if (TYPE_VILLA_CODE.equals(typeText)) {
                        deviceType = DeviceType.VILLA;
                    } else if (TYPE_AREA_CODE.equals(typeText)) {
                        deviceType = DeviceType.AREA;
                    } else if (TYPE_REGION_CODE.equals(typeText)) {
                        deviceType = DeviceType.REGION;
                    } else if (TYPE_BUILDING_CODE.equals(typeText)) {
                        deviceType = DeviceType.BUILDING;
                    } else if (TYPE_APARTMENT_CODE.equals(typeText)) {
                        deviceType = DeviceType.APARTMENT;
                    }

                    // Type codes without a mapping, such as "8" or a missing Type, stay NULL and
                    // are dropped. Type "9" becomes BUILDING and is stored as 4.
                    if (deviceType != DeviceType.NULL) {
                        terminalModel = new TerminalModel(nameText, codeText, areaSerialText, areaNameText, imsText, cornetText, typeText, locationText, smallText, doorGroupText, deviceType.ordinal(), faceActivateStatusText);
                        this.terminals.add(terminalModel);
                    }
                }
            }
        } else if (localName.equals("DoorGroup")) {
            String idStr = pullParser.getAttributeValue(null, ATTR_ID);
            String nameStr = pullParser.getAttributeValue(null, ATTR_NAME);
            // The door group's area serial becomes the current serial for the Lock elements that
            // follow it.
            this.currentAreaSerial = pullParser.getAttributeValue(null, ATTR_AREA_SERIAL);
            TrLog.error("DOORGROUP  -》》》》"+nameStr);
            DoorGroupModel doorGroup = new DoorGroupModel(idStr, nameStr, this.currentAreaSerial, "", TYPE_DOOR_GROUP_CODE, "", TYPE_UNIT_CODE, idStr, "");
            this.doorGroupMap.put(idStr, doorGroup);
            this.currentDoorGroupId = idStr;
            this.doorGroups.add(doorGroup);
        } else if (localName.equals("LockGroup")) {
            String nameStr = pullParser.getAttributeValue(null, ATTR_NAME);
            String typeStr = pullParser.getAttributeValue(null, ATTR_TYPE);
            String showStr = pullParser.getAttributeValue(null, ATTR_SHOW);
            // Example: one lock group of type "1" gives weight 1, below 2, so the END_TAG branch
            // changes the door group's type; two type "1" groups or any single other type give at
            // least 2 and leave it as it is.
            if ("1".equals(typeStr)) {
                ++this.lockGroupWeight;
            } else {
                this.lockGroupWeight += 2;
            }

            // Lock groups carry no id attribute, so a random 10-character id is generated and used
            // to link the Lock elements that follow.
            this.currentLockGroupId = this.generateShortId();
            LockGroupModel lockGroup = new LockGroupModel(nameStr, showStr, typeStr, this.currentDoorGroupId, this.currentLockGroupId);
            this.lockGroups.add(lockGroup);
        } else if (localName.equals("Lock")) {
            String nameStr = pullParser.getAttributeValue(null, ATTR_NAME);
            String numberStr = pullParser.getAttributeValue(null, ATTR_NUMBER);
            String showStr = pullParser.getAttributeValue(null, ATTR_SHOW);
            String isExitStr = pullParser.getAttributeValue(null, ATTR_IS_EXIT);
            String idStr = pullParser.getAttributeValue(null, ATTR_ID);
            String currentLockGroupTemp = this.currentLockGroupId;
            String currenrDoorGroupTemp = this.currentDoorGroupId;
            String lockDeviceCode;
            String lockAreaSerial;
            // With an Id, the lock's code and serial come from its own attributes, unless it sits
            // inside a DEVICE, where the device's values are used; the door group link is cleared
            // in both cases. Without an Id, the code comes from DeviceCode, the serial from the
            // current context, and the door group link is kept.
            if (!TextUtils.isEmpty(idStr)) {
                lockDeviceCode = pullParser.getAttributeValue(null, ATTR_CODE);
                lockAreaSerial = pullParser.getAttributeValue(null, ATTR_AREA_SERIAL);
                // inside a DEVICE element the lock takes the device's code and area serial
                if (this.inDevice) {
                    lockDeviceCode = this.deviceCode;
                    lockAreaSerial = this.currentAreaSerial;
                    currenrDoorGroupTemp = "";
                } else {
                    currenrDoorGroupTemp = "";
                }
            } else {
                lockDeviceCode = pullParser.getAttributeValue(null, ATTR_DEVICE_CODE);
                lockAreaSerial = this.currentAreaSerial;
            }

            // Inside a DEVICE every Lock also becomes its own door group keyed by the lock's Id,
            // tagged with the device code.
            if (this.inDevice) {

                DoorGroupModel doorGroup = new DoorGroupModel(idStr, nameStr, this.currentAreaSerial, numberStr, showStr, isExitStr, TYPE_DOOR_GROUP_CODE, idStr, this.deviceCode);
                this.doorGroupMap.put(idStr, doorGroup);
                this.doorGroups.add(doorGroup);
            }

            LockModel lock = new LockModel(idStr, nameStr, numberStr, isExitStr, lockDeviceCode, showStr, lockAreaSerial, currentLockGroupTemp, currenrDoorGroupTemp);
            this.locks.add(lock);
        } else if (localName.equals("CallNumber")) {
            String nameStr = pullParser.getAttributeValue(null, ATTR_NAME);
            String numberStr = pullParser.getAttributeValue(null, ATTR_NUMBER);
            CallNumber extNumber = new CallNumber(numberStr, nameStr);
            this.extNumbers.add(extNumber);
        } else if (localName.equals("DEVICE")) {
            this.inDevice = true;
            this.deviceCode = pullParser.getAttributeValue(null, ATTR_CODE);
            this.currentAreaSerial = pullParser.getAttributeValue(null, ATTR_AREA_SERIAL);
        }


    }

    /**
     * Runs once per document at END_DOCUMENT. Settings go to preferences first, then each table is
     * replaced; the stored version moves forward only if every table step succeeded, so a failed
     * load is retried against the old version.
     */
    private void applyConfig() {

        TrLog.debug(TAG, "解析完成，开始校验sip登录信息...");
        boolean isSuccessInsertAreas = false;
        boolean isSuccessInsertTerminals = false;
        boolean isSuccessInsertLockGroups = false;
        boolean isSuccessInsertDoors = false;
        boolean isSuccessInsertLocks = false;
        boolean isSuccessInsertPmnDevices = true;
        SipConfiguration sipConfig = DatabaseManager.getInstance().getSipConfiguration();
        String newCifRate;
        String newVideoSize;
        // Sends ACTION_CIF_CHANGED only if a CIF rate is already stored and one of the four values
        // differs. On a first install the stored rate is empty, so values are saved below without
        // an event.
        if (!TextUtils.isEmpty(sipConfig.getCifRate()) && (!sipConfig.getCifRate().equals(this.cifRate) || !sipConfig.getDedicatedNum().equals(this.dedicatedNumber) || !sipConfig.getTerminalName().equals(this.terminalName) || !sipConfig.getVideoSize().equals(this.videoSize))) {
            newCifRate = TextUtils.isEmpty(this.cifRate) ? "192" : this.cifRate;
            newVideoSize = TextUtils.isEmpty(this.videoSize) ? "2" : this.videoSize;
            this.saveConfigValue("key_cif_rate", newCifRate);
            this.saveConfigValue("key_dedicated_number", this.dedicatedNumber);
            this.saveConfigValue("key_terminal_name", this.terminalName);
            this.saveConfigValue("key_video_size", newVideoSize);
            this.notifyListenerEvent(ACTION_CIF_CHANGED, null);
        }

        // Saved again without a condition, so preferences always match the document; the block
        // above matters only for its event. An empty CIF_RATE element stores "192".
        newCifRate = TextUtils.isEmpty(this.cifRate) ? "192" : this.cifRate;
        newVideoSize = TextUtils.isEmpty(this.videoSize) ? "2" : this.videoSize;
        this.saveConfigValue("key_cif_rate", newCifRate);
        this.saveConfigValue("key_dedicated_number", this.dedicatedNumber);
        this.saveConfigValue("key_terminal_name", this.terminalName);
        this.saveConfigValue("key_video_size", newVideoSize);
        // With SIP credentials already stored, new ones are saved and ACTION_SIP_CHANGED is sent
        // only when the parsed account and password are non-empty and any of the six values
        // differ. Domain, proxy and ports are compared with the stored SIP configuration, and
        // account and password with the stored account.
        if (!TextUtils.isEmpty(AccountStore.loadAccount().getSipAccount()) && !TextUtils.isEmpty(AccountStore.loadAccount().getSipPassword())) {
            if ((!AccountStore.loadAccount().getSipAccount().equals(this.sipAccount) || !AccountStore.loadAccount().getSipPassword().equals(this.sipPassword) || !sipConfig.getSipDomain().equals(this.sipDomain) || !sipConfig.getSipProxy().equals(this.sipProxy) || !sipConfig.getSipProxyPort().equals(this.sipProxyPort) || !sipConfig.getSipBackUpPort().equals(this.sipBackupPort)) && !TextUtils.isEmpty(this.sipAccount) && !TextUtils.isEmpty(this.sipPassword)) {
                this.saveConfigValue("key_sip_account", this.sipAccount);
                this.saveConfigValue("key_sip_password", this.sipPassword);
                this.saveConfigValue("key_sip_domain", this.sipDomain);
                this.saveConfigValue("key_sip_proxy", this.sipProxy);
                this.saveConfigValue("key_sip_proxy_port", this.sipProxyPort);
                this.saveConfigValue("key_sip_backup_port", this.sipBackupPort);
                this.notifyListenerEvent(ACTION_SIP_CHANGED, null);
            }
        } else if (!TextUtils.isEmpty(this.sipAccount) && !TextUtils.isEmpty(this.sipPassword)) {
            this.saveConfigValue("key_sip_account", this.sipAccount);
            this.saveConfigValue("key_sip_password", this.sipPassword);
            this.saveConfigValue("key_sip_domain", this.sipDomain);
            this.saveConfigValue("key_sip_proxy", this.sipProxy);
            this.saveConfigValue("key_sip_proxy_port", this.sipProxyPort);
            this.saveConfigValue("key_sip_backup_port", this.sipBackupPort);
            this.notifyListenerEvent(ACTION_SIP_NEW, null);
        } else {
            TrLog.debug(TAG, "解析sip帐号信息为空...");
        }

        TrLog.debug(TAG, "开始插数据进数据库...");

        // Tables are handled in a fixed order; an exception leaves the tables before it already
        // replaced and the later ones untouched.
        try {
            // Each table is deleted and then refilled only when the parse found rows; success
            // means the insert count equals the list size. An empty list counts as success and
            // keeps the old rows.
            if (this.areas.size() > 0) {
                if (DatabaseManager.getInstance().deleteAreas() >= 0) {
                    isSuccessInsertAreas = DatabaseManager.getInstance().insertAreas(this.areas) == this.areas.size();
                }
            } else {
                isSuccessInsertAreas = true;
            }

            if (this.terminals.size() > 0) {
                if (DatabaseManager.getInstance().deleteTerminals() >= 0) {
                    isSuccessInsertTerminals = DatabaseManager.getInstance().insertTerminals(this.terminals) == this.terminals.size();
                }
            } else {
                isSuccessInsertTerminals = true;
            }

            if (this.doorGroups.size() > 0) {
                if (DatabaseManager.getInstance().deleteDoorGroups() >= 0) {
                    isSuccessInsertDoors = DatabaseManager.getInstance().insertDoorGroups(this.doorGroups) == this.doorGroups.size();
                }
            } else {
                isSuccessInsertDoors = true;
            }

            if (this.locks.size() > 0) {
                if (DatabaseManager.getInstance().deleteLocks() >= 0) {
                    isSuccessInsertLocks = DatabaseManager.getInstance().insertLocks(this.locks) == this.locks.size();
                }
            } else {
                isSuccessInsertLocks = true;
            }

            if (this.lockGroups.size() > 0) {
                if (DatabaseManager.getInstance().deleteLockGroups() >= 0) {
                    TrLog.debug(TAG, "删除门锁分组信息成功，开始插入门锁分组数据...");
                    isSuccessInsertLockGroups = DatabaseManager.getInstance().insertLockGroups(this.lockGroups) == this.lockGroups.size();
                }
            } else {
                isSuccessInsertLockGroups = true;
            }

            // Unlike the other tables, this flag starts true, and a failed delete sets it false.
            if (this.pmnDevices.size() > 0) {
                if (DatabaseManager.getInstance().deletePmnDevices() >= 0) {
                    TrLog.debug(TAG, "删除pmn中心管理机成功，开始插入中心管理机数据...");
                    isSuccessInsertPmnDevices = DatabaseManager.getInstance().insertPmnDevices(this.pmnDevices) == this.pmnDevices.size();
                } else {
                    isSuccessInsertPmnDevices = false;
                }
            }
        } catch (Exception e) {
            this.reportError(null, "8800", e.getMessage());
            e.printStackTrace();
            isSuccessInsertPmnDevices = false;
        }

        if (isSuccessInsertAreas && isSuccessInsertTerminals && isSuccessInsertLockGroups && isSuccessInsertDoors && isSuccessInsertLocks && isSuccessInsertPmnDevices) {

            TrLog.debug(TAG, "下载配置成功!");
            this.markReady();
            // An empty VERSION element leaves configVersion as "", so the config is marked ready
            // but no version is saved and no status "1" is sent.
            if (!TextUtils.isEmpty(this.configVersion)) {
                this.saveConfigValue("key_config_version", this.configVersion);
                reportConfigStatus("1", this.configVersion);
            }
        } else {
            TrLog.debug(TAG, "下载配置失败!");
            this.logInsertResults(isSuccessInsertAreas, isSuccessInsertTerminals, isSuccessInsertLockGroups, isSuccessInsertDoors, isSuccessInsertLocks, isSuccessInsertPmnDevices);
            this.markNotReady();
            reportError(null, "8801", "下载配置失败!");
            // The stored version was not updated, so the failure report carries the previous
            // version, or "0" if none is stored.
            String version = PrefsStore.getString("key_config_version", "0");
            reportConfigStatus("0", version);
        }

    }

    @Override
    public synchronized void setCallback(WorkflowManager.StepListener listener) {
        this.cancelled = false;
        this.listener = listener;
        this.requestConfigUpdate();
    }

    @Override
    public void start() {
        this.cancelled = true;
        if (null != this.httpRequester) {
            this.httpRequester.disconnect();
        }
        this.listener = null;
    }

    /**
     * Reports the load result ("1" or "0") and the version to the server through a new request
     * that replaces httpRequester.
     */
    private void reportConfigStatus(String status, String version) {
        TrLog.info(TAG, "开始 上报配置下载状态   当前配置版本号为: " + version);

        this.httpRequester = new RequestSender();
        this.httpRequester.sendModel(new ConfigUpdateNotifyRequest(status, version), new ConfigUpdateNotifyCallback(this, status, version));
    }

    /**
     * Empty input is only logged: no state changes and the listener is not told. If an exception
     * occurs, the loop stops before END_DOCUMENT, so applyConfig never runs and the listener is
     * told of the failure instead.
     */
    final void parseConfigXml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            TrLog.error(TAG, "下载的配置信息有误..");
        } else {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser pullParser = factory.newPullParser();
                // Reset to true so that a second call after a finished parse can loop again.
                this.parsing = true;
                pullParser.setInput(new StringReader(xml));
                int event = pullParser.getEventType();

                // The parser's first event is START_DOCUMENT, so resetCache always runs before the
                // first tag is handled.
                while (this.parsing) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            this.resetCache();
                            break;
                        case XmlPullParser.START_TAG:
                            this.parseEntryElement(pullParser);
                            break;
                        // END_TAG events of setting elements never reach here, because nextText
                        // already consumed them.
                        case XmlPullParser.END_TAG:
                            String localName = pullParser.getName();
                            if (localName.equals("DEVICE")) {
                                this.inDevice = false;
                            } else if (localName.equals("DoorGroup")) {
                                DoorGroupModel curDoorGroup = this.doorGroupMap.get(this.currentDoorGroupId);
                                // A door group with no lock groups also has weight 0 and gets its
                                // type set.
                                if (this.lockGroupWeight < 2 && null != curDoorGroup) {
                                    curDoorGroup.setType(TYPE_DOOR_GROUP_CODE);
                                    TrLog.error("更新doorgourp类型成功!!! curDoorGroup " +curDoorGroup.getName());
                                }
                                this.lockGroupWeight = 0;
                            }
                            break;
                        // parsing becomes false only after applyConfig returns, and then the loop
                        // still calls next() once, past the end of the document.
                        case XmlPullParser.END_DOCUMENT:
                            this.applyConfig();
                            this.parsing = false;
                            break;
                        default:
                            break;
                    }
                    event = pullParser.next();
                }
            } catch (Exception e) {
                // Resets the loop flag so that the next call starts in the same state as a fresh
                // instance.
                this.parsing = true;
                e.printStackTrace();
                this.reportError(e, "8800", "xml解析错误");
            }

        }
    }

    /**
     * Stores the text of a setting element into its field; each name matches at most one branch.
     * If an element holds child tags, nextText throws, and the exception is only printed, so the
     * field keeps its previous value.
     */
    private void parseSettingField(XmlPullParser pullParser) {
        try {
            String localName = pullParser.getName();
            if (localName.equals(KEY_VERSION)) {
                this.configVersion = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_ACCOUNT)) {
                this.sipAccount = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_PASSWORD)) {
                this.sipPassword = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_DOMAIN)) {
                this.sipDomain = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_PROXY)) {
                this.sipProxy = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_PROXY_PORT)) {
                this.sipProxyPort = pullParser.nextText();
            }

            if (localName.equals(KEY_SIP_BACKUP_PORT)) {
                this.sipBackupPort = pullParser.nextText();
            }

            if (localName.equals(KEY_VIDEO_SIZE)) {
                this.videoSize = pullParser.nextText();
            }

            if (localName.equals(KEY_CIF_RATE)) {
                this.cifRate = pullParser.nextText();
            }

            if (localName.equals(KEY_TERMINAL_NAME)) {
                this.terminalName = pullParser.nextText();
            }

            if (localName.equals(KEY_DEDICATED_NUMBER)) {
                this.dedicatedNumber = pullParser.nextText();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a failure with the fixed step; codes used in this class are "8800" for parse or
     * database exceptions and "8801" for a failed table load.
     */
    final void reportError(Exception exception, String errorCode, String errorMsg) {
        if (null != listener) {
            this.listener.onStepFailure(status, exception, errorCode, errorMsg);
        }
    }

    /**
     * Sends one of the ACTION_* codes; this class always passes null args.
     */
    final void notifyListenerEvent(int action, Bundle args) {
        if (null != this.listener) {
            this.listener.onStepEvent(status, action, args);
        }
    }

    /**
     * Logs one line for each table whose flag is false.
     */
    private void logInsertResults(boolean isAreasInserted, boolean isTerminalsInserted, boolean isLockGroupsInserted, boolean isDoorGroupsInserted, boolean isLocksInserted, boolean isPmnDevicesInserted) {
        if (!isAreasInserted) {
            TrLog.error(TAG, "小区信息插入结果失败...");
        }

        if (!isTerminalsInserted) {
            TrLog.error(TAG, "设备信息插入结果失败...");
        }

        if (!isLockGroupsInserted) {
            TrLog.error(TAG, "门锁列表信息插入结果失败...");
        }

        if (!isDoorGroupsInserted) {
            TrLog.error(TAG, "门组分组信息插入结果失败...");
        }

        if (!isLocksInserted) {
            TrLog.error(TAG, "门锁信息插入结果失败...");
        }

        if (!isPmnDevicesInserted) {
            TrLog.error(TAG, "中心管理机信息插入结果失败...");
        }

    }


    @Override
    public String getAuthKey() {
        return this.status.toString();
    }

    /**
     * Every setting this class saves goes through here into PrefsStore under a "key_" name.
     */
    private void saveConfigValue(String field, String value) {
        PrefsStore.setString(field, value);
    }

}
