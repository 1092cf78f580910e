/*
 * Returns the whole of /proc/cpuinfo as one string, with a newline after each line. If reading
 * fails, the exception's message is appended after whatever was read, so the caller always gets a
 * string.
 */
package com.selnovik.xuetang.mtk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the kernel's CPU description (/proc/cpuinfo) for MTKController's log.
 */
class CpuInfoReader {

    static String read() {
        StringBuilder info = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                info.append(line).append('\n');
            }
        } catch (IOException e) {
            info.append(e.getMessage());
        }
        return info.toString();
    }
}
