// Stand-in for the obfuscated support library's fragment transaction, handing on to the
// framework's.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class af {
    private final FragmentTransaction transaction;

    af(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds a fragment without a container. */
    public af a(android.app.Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }

    /** Commits, allowing state loss. */
    public int b() {
        return transaction.commitAllowingStateLoss();
    }
}
