// stand-in for the 7moor customer-service SDK (com.m7.imkfsdk / com.moor.imkf), written from the app's calls
package com.moor.imkf.requesturl;

/** Which 7moor server group the chat connects to. */
public class RequestUrl {
    public static final int DEFAULT_REQUEST = 0;
    public static final int TENCENT_REQUEST = 1;

    private static int requestBasic = DEFAULT_REQUEST;

    public static void setRequestBasic(int type) {
        requestBasic = type;
    }

    public static int getRequestBasic() {
        return requestBasic;
    }
}
