// Stand-in: the support library's DialogFragment under its plain name, the same class as k.
package android.support.v4.app;

public class DialogFragment extends k {
}
