// stand-in for the support library's Fragment (com.android.support:support-fragment), written from ARouter 1.5.2's
// calls: ARouter only tests `instanceof` and calls setArguments; the app's fragments are androidx ones
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    /**
     * Stores the bundle with no check, unlike the support library, which throws
     * IllegalStateException once the fragment is active and its state is saved.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
