// stand-in for the 7moor customer-service SDK (com.m7.imkfsdk / com.moor.imkf), written from the app's calls
package com.m7.imkfsdk;

import android.content.Intent;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.utils.YKFUtils;

/** Opens the customer-service chat for a user. YKFUtils.init must have been called. */
public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private IMoorImageLoader imageLoader;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public IMoorImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * The SDK connects with the access id before opening chat; this stub starts ChatActivity
     * straight away, the three values as extras.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        if (YKFUtils.getApplication() == null) throw new IllegalStateException("YKFUtils.init(Application) was not called");
        Intent intent = new Intent(YKFUtils.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_ACCESS_ID, accessId)
                .putExtra(ChatActivity.EXTRA_USER_NAME, userName)
                .putExtra(ChatActivity.EXTRA_USER_ID, userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YKFUtils.getApplication().startActivity(intent);
    }
}
