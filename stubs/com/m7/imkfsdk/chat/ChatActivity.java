// stand-in for the 7moor customer-service SDK (com.m7.imkfsdk / com.moor.imkf), written from the app's calls
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.moor.imkf.requesturl.RequestUrl;

/** The chat screen: shows the access id, user name and user id the chat was opened for. */
public class ChatActivity extends Activity {
    public static final String EXTRA_ACCESS_ID = "accessId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_ID = "userId";

    /**
     * Lists only the ids the chat was opened with; no messages are sent or shown, unlike the 7moor
     * SDK's chat screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(line("tvAccessId", "accessId: " + getIntent().getStringExtra(EXTRA_ACCESS_ID)));
        root.addView(line("tvUserName", "用户: " + getIntent().getStringExtra(EXTRA_USER_NAME)));
        root.addView(line("tvUserId", "用户ID: " + getIntent().getStringExtra(EXTRA_USER_ID)));
        root.addView(line("tvServer", "服务器: " + (RequestUrl.getRequestBasic() == RequestUrl.TENCENT_REQUEST ? "tencent" : "default")));
        setContentView(root);
    }

    private TextView line(String tag, String text) {
        TextView view = new TextView(this);
        view.setTag(tag);
        view.setText(text);
        return view;
    }
}
