// Stand-in for the obfuscated support library's fragment activity: a plain Activity whose f()
// hands on to the framework's own fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class o extends Activity {
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }
}
