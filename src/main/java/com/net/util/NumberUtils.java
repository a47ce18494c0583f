/*
 * Builds a request id: the local time as yyyyMMddHHmmss, then a random 0 to 99999 with no zero
 * padding, so its length varies.
 */
package com.net.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class NumberUtils {

    /**
     * 生成requestId，格式为 yyyyMMddHHmmss 加上 0 到 99999 的随机数
     */
    public static String getRequestId() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        int num = (int) Math.floor(new Random().nextDouble() * 100000.0);
        return sf.format(new Date()) + num;
    }
}
