/*
 * Unlock envelope whose lock number, scene, client type and operate id are set through setters and
 * written as INFO fields on encode. The type is always "UNLOCK", and the kind passed at
 * construction picks the header's message type; for example, REQ gives MSG_UNLOCK_REQ.
 */
package com.seldeto.hlsip.message.packet;

import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.common.Info;
import com.seldeto.hlsip.message.util.MessageWriter;

// ================== Unlock Message ================== //

/**
 * Unlock protocol message
 *
 */
public class UnlockMessage extends Envelope {

    /**
     * Unlock info
     */
    private class UnlockInfo extends Info {
        private String lockNumber;
        private String scene;
        private String clientType;
        private String operateId;

        /**
         * Writes the four fields in a fixed order: LockNumber, Scene, ClientType, OperateId.
         */
        @Override
        protected void writeBody(final MessageWriter writer) {
            writer.field("LockNumber", lockNumber);
            writer.field("Scene", scene);
            writer.field("ClientType", clientType);
            writer.field("OperateId", operateId);
        }
    }

    /**
     * MST UNLOCK tag
     */
    public static final String UNLOCK_TAG = "UNLOCK";

    public UnlockMessage(final Header.Kind kind) {
        super(kind);
    }

    public void setClientType(final String clientType) {
        this.clientType = clientType;
    }

    public void setLockNumber(final String number) {
        lockNumber = number;
    }

    public void setOperateId(final String operateId) {
        this.operateId = operateId;
    }

    public void setScene(final String scene) {
        this.scene = scene;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getLockNumber() {
        return lockNumber;
    }

    public String getOperateId() {
        return this.operateId;
    }

    public String getScene() {
        return scene;
    }

    /**
     * One UnlockInfo is created on first use and reused afterwards. Each call copies the current
     * outer fields into it, so encoding after a setter reflects the new value. The inner class is
     * non-static and keeps a reference to this message.
     */
    @Override
    protected Info createInfo() {
        if (info == null) {
            info = new UnlockInfo();
        }
        info.clientType = clientType;
        info.lockNumber = lockNumber;
        info.scene = scene;
        info.operateId = operateId;
        return info;
    }

    /**
     * Returns the constant tag, so Envelope's constructor can use it before this class's fields
     * are initialized.
     */
    @Override
    public String getType() {
        return UNLOCK_TAG;
    }

    private String clientType;
    private String lockNumber;
    private String operateId;
    private String scene;
    /**
     * Cached info section, null until the first call to createInfo.
     */
    private UnlockInfo info;
}
