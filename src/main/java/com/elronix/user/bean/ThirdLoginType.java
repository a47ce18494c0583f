/*
 * Maps each third-party login provider to a fixed integer code, which value() returns.
 */
package com.elronix.user.bean;

public enum ThirdLoginType {
    WEIXIN(1),
    QQ(2),
    WEI_BO(3);

    private int value;

    ThirdLoginType(int type)
    {
        this.value = type;
    }

    public int value()
    {
        return value;
    }
}
