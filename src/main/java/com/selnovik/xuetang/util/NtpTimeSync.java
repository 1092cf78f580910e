/*
 * Fetches the current time from a list of NTP servers over UDP. It starts with the server last
 * saved as fastest_ntp in shared preferences, which it swaps to the front of the static list. Each
 * failure, whether an unresolvable host, two timed-out attempts or a socket error, advances the
 * static serverIndex and calls the method again, so servers are tried in list order. A reply
 * returns the server's transmit time in milliseconds, saves that server as the new fastest and
 * resets the index. When the last server fails, the index resets and the local clock is returned
 * instead.
 */
package com.selnovik.xuetang.util;

import com.selnovik.xuetang.base.BaseApplication;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;

public class NtpTimeSync {
    // NTP服务器，阿里云 NTP
    private static String[] ntpServers = {"ntp1.aliyun.com", "ntp2.aliyun.com", "ntp3.aliyun.com", "ntp4.aliyun.com",
            "ntp5.aliyun.com", "ntp6.aliyun.com", "ntp7.aliyun.com"};
    /**
     * Index of the server being tried. It persists between calls, grows by one for each failed
     * server and is reset to 0 on success or after the last server.
     */
    private static int serverIndex = 0;

    public static long fetchNetworkTime() {
        String fastestServer = (String) SharedPreferencesUtils.getInstance().get(BaseApplication.getInstance(), "fastest_ntp", ntpServers[0]);
        InetAddress address = null;
        // The swap edits the static array, so the saved server stays first for later calls. On a
        // recursive call it already sits in slot 0, so the loop matches at i = 0 and changes
        // nothing. A saved name that is not in the list leaves the order as it is.
        for (int i = 0; i < ntpServers.length; i++) {
            if (ntpServers[i].equals(fastestServer)) {
                // 交换，使最快的放第一位
                String temp = ntpServers[0];
                ntpServers[0] = ntpServers[i];
                ntpServers[i] = temp;
                break;
            }
        }
        boolean success = false;
        long responseTime = -1;
        // Resolve the current server's address
        try {
            address = InetAddress.getByName(ntpServers[serverIndex]);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils.getInstance().error("getNtpLongTime()", e.getMessage());
            // An unresolvable name skips straight to the next server; recursion goes at most as
            // deep as the seven entries in the list.
            if (serverIndex < ntpServers.length - 1) {
                serverIndex++;
                LogUtils.getInstance().info("getNtpLongTime()", "address = " + ntpServers[serverIndex]);
                return fetchNetworkTime();
            } else {
                serverIndex = 0;
                return System.currentTimeMillis();
            }
        }
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            int port = 123;
            // With a one-second timeout, a missing reply makes receive throw a timeout exception,
            // which is an InterruptedIOException; the inner catch swallows it so the loop tries
            // again.
            socket.setSoTimeout(1000);
            int retry = 1;
            // retry = 1 allows two attempts, i = 0 and i = 1, before control falls through to the
            // next server.
            for (int i = 0; i <= retry && !success; i++) {
                try {
                    // Send NTP request
                    // Create an empty message
                    NtpPacket htp = new NtpPacket();
                    // Transform it into a byte array
                    byte[] buf = htp.toByteArray();
                    DatagramPacket sendPacket = new DatagramPacket(buf, buf.length, address, port);
                    long sendTime = System.currentTimeMillis();
                    socket.send(sendPacket);
                    // The reply is read into the same buffer as the request, overwriting it.
                    DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
                    socket.receive(receivePacket);
                    responseTime = System.currentTimeMillis() - sendTime;
                    long returnTime = System.currentTimeMillis();
                    // T4 is the arrival time in NTP seconds: local milliseconds divided by 1000,
                    // plus 2208988800, the number of seconds between the 1900 NTP epoch and the
                    // 1970 Unix epoch.
                    double T4 = returnTime / 1000.0 + 2208988800.0;
                    byte[] data = receivePacket.getData();
                    htp = new NtpPacket(data);
                    // Offset ((receive - originate) + (transmit - T4)) / 2 from the reply's
                    // timestamps, used only for printing. For example, originate 100.0, receive =
                    // transmit = 101.0 and T4 = 100.2 give (1.0 + 0.8) / 2 = 0.9 s.
                    double clockOffset = ((htp.receiveTimestamp - htp.originateTimestamp) + (htp.transmitTimestamp - T4)) / 2;
                    System.out.println("poll: valid NTP request received the local clock offset is " + clockOffset + ", responseTime= " + responseTime + "ms");
                    System.out.println("poll: NTP message : " + htp.toString());
                    success = true;
                    double ntpTime = htp.transmitTimestamp;
                    NtpPacket.parseTimestamp(ntpTime);
                    long longTime = NtpPacket.timestampToMillis(ntpTime);
                    LogUtils.getInstance().info("getNtpLongTime()", "address = " + ntpServers[serverIndex] + ", longTime = " + longTime);
                    // Preferences are written only when a server other than the saved one
                    // answered, for example after the saved one failed.
                    if (!ntpServers[serverIndex].equals(fastestServer)) {
                        // 只在当前使用的不是上次保存下来的快服务器时才去保存
                        SharedPreferencesUtils.getInstance().put(BaseApplication.getInstance(), "fastest_ntp", ntpServers[serverIndex]);
                    }
                    serverIndex = 0;
                    return longTime;
                } catch (InterruptedIOException ioe) {
                    // 超时，重试
                }
            }
        } catch (NoRouteToHostException e) {
            System.out.println("No route to host exception for address: " + address);
        } catch (ConnectException e) {
            e.fillInStackTrace();
            System.out.println("Connection exception for address: " + address);
        } catch (IOException ioe) {
            ioe.fillInStackTrace();
            System.out.println("IOException while polling address: " + address);
        } finally {
            if (null != socket) {
                socket.close();
            }
        }
        if (success) {
            System.out.println("responsetime==" + responseTime);
        }
        // Reached after both attempts time out or an IOException is caught; the next server is
        // then tried recursively.
        if (serverIndex < ntpServers.length - 1) {
            serverIndex++;
            LogUtils.getInstance().info("getNtpLongTime()", "address = " + ntpServers[serverIndex]);
            return fetchNetworkTime();
        } else {
            serverIndex = 0;
            return System.currentTimeMillis();
        }
    }
}
