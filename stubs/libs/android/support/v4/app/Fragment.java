// Stand-in for android.support.v4.app.Fragment (old support library, left out of the pom). The served ARouter
// 1.5.2 tests a routed fragment with `instanceof` this class; no screen of the code is one, so AndroidX
// fragments take ARouter's other branch.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }
}
