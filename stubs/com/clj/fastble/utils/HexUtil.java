// stand-in for FastBle (com.clj.fastble, modified fork), written from the app's calls
package com.clj.fastble.utils;

public class HexUtil {
    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) sb.append('0');
            sb.append(hex);
            if (addSpace) sb.append(' ');
        }
        return sb.toString().trim();
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) return null;
        hexString = hexString.trim().toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) (Character.digit(hexString.charAt(2 * i), 16) << 4
                    | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return d;
    }
}
