// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): no Alipay app or cashier runs here,
// so a payment stays unpaid (the buyer leaves the cashier) unless a test's own call pays it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final Pattern TRADE_NO = Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]*)\"");

    /** Test hook: the buyer pays the trade with this out_trade_no in the cashier the next time it opens. */
    public static void confirmPayment(String outTradeNo) {
        PAID.add(outTradeNo);
    }

    /**
     * The activity is ignored here, and no cashier is ever opened; the real PayTask uses the
     * activity to launch the Alipay cashier.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Opens the cashier for orderInfo ("key=value&...&biz_content={...}&sign=...") and returns its result:
     * resultStatus 9000 paid, 6001 left by the buyer, 4000 order info without a trade number.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored and the call returns at once; the result depends only on
        // whether confirmPayment was called for the trade number, never on a real payment.
        Map<String, String> result = new HashMap<>();
        String tradeNo = tradeNo(orderInfo);
        if (tradeNo == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息错误");
            result.put("result", "");
        } else if (PAID.remove(tradeNo)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + tradeNo + "\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    private static String tradeNo(String orderInfo) {
        if (orderInfo == null) return null;
        for (String pair : orderInfo.split("&")) {
            if (!pair.startsWith("biz_content=")) continue;
            String content = pair.substring("biz_content=".length());
            try {
                content = URLDecoder.decode(content, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            Matcher m = TRADE_NO.matcher(content);
            return m.find() ? m.group(1) : null;
        }
        return null;
    }
}
