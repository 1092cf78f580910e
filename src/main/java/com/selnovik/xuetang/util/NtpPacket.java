/*
 * Converts NTP messages to and from bytes. The no-argument constructor makes a client request
 * stamped with the local time, the byte constructor reads the three timestamps from a reply, and
 * toByteArray writes them back as 64-bit fixed point. Timestamps are kept as doubles in NTP
 * seconds, and the static helpers turn them into Java milliseconds or date text.
 */
package com.selnovik.xuetang.util;

/**
 * A 48-byte NTP message. Timestamps are seconds since 1 January 1900 (the fraction in the
 * decimals); the originate, receive and transmit ones are read from a reply.
 */
public class NtpPacket {

    /** Seconds from 1900 (NTP) to 1970 (Java). */
    private static final double EPOCH_OFFSET = 2208988800.0;

    public double originateTimestamp;
    public double receiveTimestamp;
    public double transmitTimestamp;

    /**
     * A client request (version 3, mode 3) stamped with the current time.
     */
    public NtpPacket() {
        // The local clock is read in seconds with a millisecond fraction and shifted to the NTP
        // epoch; the originate and receive timestamps stay 0.
        transmitTimestamp = System.currentTimeMillis() / 1000.0 + EPOCH_OFFSET;
    }

    public NtpPacket(byte[] data) {
        // Offsets 24, 32 and 40 are the originate, receive and transmit fields, eight bytes each,
        // so data must hold at least 48 bytes.
        originateTimestamp = readTimestamp(data, 24);
        receiveTimestamp = readTimestamp(data, 32);
        transmitTimestamp = readTimestamp(data, 40);
    }

    public byte[] toByteArray() {
        byte[] data = new byte[48];
        // Version 3 sits in bits 3 to 5 and mode 3 in bits 0 to 2, giving 3<<3|3 = 27; the leap
        // bits stay 0.
        data[0] = (byte) (3 << 3 | 3);
        writeTimestamp(data, 24, originateTimestamp);
        writeTimestamp(data, 32, receiveTimestamp);
        writeTimestamp(data, 40, transmitTimestamp);
        return data;
    }

    /** The timestamp as a date text, e.g. "2024-01-02 03:04:05.678". */
    public static String parseTimestamp(double timestamp) {
        // No zone is set, so the text is in the device's default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US)
                .format(new java.util.Date(timestampToMillis(timestamp)));
    }

    public static long timestampToMillis(double timestamp) {
        // For example, 2208988800.5 gives 500 ms after 1970.
        return Math.round((timestamp - EPOCH_OFFSET) * 1000.0);
    }

    private static double readTimestamp(byte[] data, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            // The bytes are read big-endian, four of seconds then four of fraction; & 0xff keeps
            // each byte unsigned before it is shifted in.
            seconds = (seconds << 8) | (data[offset + i] & 0xff);
            fraction = (fraction << 8) | (data[offset + 4 + i] & 0xff);
        }
        // fraction counts units of 1/2^32 of a second, so 0x80000000 adds 0.5.
        return seconds + fraction / 4294967296.0;
    }

    private static void writeTimestamp(byte[] data, int offset, double timestamp) {
        long seconds = (long) timestamp;
        // For example, 3.25 gives seconds 3 and fraction 0x40000000.
        long fraction = (long) ((timestamp - seconds) * 4294967296.0);
        // Writing runs from the last byte back, storing the low byte and then shifting right by 8,
        // which gives big-endian order.
        for (int i = 3; i >= 0; i--) {
            data[offset + i] = (byte) seconds;
            data[offset + 4 + i] = (byte) fraction;
            seconds >>>= 8;
            fraction >>>= 8;
        }
    }

    @Override
    public String toString() {
        return "originate " + parseTimestamp(originateTimestamp) + ", receive " + parseTimestamp(receiveTimestamp)
                + ", transmit " + parseTimestamp(transmitTimestamp);
    }
}
