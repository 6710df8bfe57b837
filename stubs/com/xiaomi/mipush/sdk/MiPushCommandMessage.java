// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): the result of a command (register, set-alias ...).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
    final String command;
    final List<String> arguments;
    final long resultCode;
    final String reason;

    MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() { return command; }
    public List<String> getCommandArguments() { return arguments; }
    public long getResultCode() { return resultCode; }
    public String getReason() { return reason; }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", arguments=" + arguments + ", resultCode=" + resultCode + ", reason=" + reason + "}";
    }
}
