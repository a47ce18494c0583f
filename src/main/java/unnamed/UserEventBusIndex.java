/*
 * Four user-module screens are listed. LoginEvent reaches the user home fragment and the one-key
 * login screen alike, while account safety and SMS login each take GetWeChatCodeEvent. The map is
 * filled once in the static block and read by exact class.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index of the user module, in the form EventBus's annotation processor writes. */
public class UserEventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

  static {
    // Two-argument entries: POSTING mode, priority 0, not sticky, superclasses checked.
    putIndex(new SimpleSubscriberInfo(com.elronix.user.ui.account_safe.AccountSafeActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventMainThread", com.common.bean.GetWeChatCodeEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.elronix.user.bean.ChangePhoneEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.user.ui.home.UserFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLoginEvent", com.base.event.LoginEvent.class),
        new SubscriberMethodInfo("onLogoutEvent", com.base.event.LogoutEvent.class),
    }));

    // Matches OneKeyLoginActivity.onLoginEvent and its bare @Subscribe; through it a LoginEvent
    // closes that screen.
    putIndex(new SimpleSubscriberInfo(com.elronix.user.ui.login.OneKeyLoginActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onLoginEvent", com.base.event.LoginEvent.class),
    }));

    // Two methods on one screen, told apart by event type.
    putIndex(new SimpleSubscriberInfo(com.elronix.user.ui.login.PhoneCodeLoginActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventMainThread", com.common.bean.GetWeChatCodeEvent.class),
        new SubscriberMethodInfo("bindPhoneResult", com.common.bean.BindPhoneEvent.class),
    }));
  }

  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Null for any class not listed.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
