// Stand-in for the obfuscated support library's fragment manager, handing on to the framework's.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds a fragment by its view id. */
    public android.app.Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    /** Begins a transaction. */
    public af a() {
        return new af(manager.beginTransaction());
    }
}
