// Stand-in for the Xiaomi push SDK (push, not rebuilt): the result of a command such as "register".
package com.xiaomi.mipush.sdk;

import java.util.Collections;
import java.util.List;

public class MiPushCommandMessage {
    private final String command;
    private final List<String> arguments;

    MiPushCommandMessage(String command, String argument) {
        this.command = command;
        this.arguments = argument == null ? Collections.<String>emptyList() : Collections.singletonList(argument);
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }

    public long getResultCode() {
        return 0L;
    }

    public String getReason() {
        return null;
    }
}
