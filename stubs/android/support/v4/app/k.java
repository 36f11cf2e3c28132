// Stand-in for the obfuscated support library's DialogFragment: the framework's own
// DialogFragment, whose lifecycle calls are handed on to the obfuscated hooks that the app
// overrides.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Wraps the framework's DialogFragment: each final lifecycle callback calls its one-letter hook,
 * whose default body runs the framework handler, so overrides must call super; i() casts the host
 * activity to o and throws otherwise.
 */
public class k extends android.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume() {
        r();
    }

    public void r() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        s();
    }

    public void s() {
        super.onPause();
    }

    @Override
    public final void onDetach() {
        c();
    }

    public void c() {
        super.onDetach();
    }

    public final o i() {
        return (o) getActivity();
    }

    public final Resources j() {
        return getResources();
    }

    public final boolean o() {
        return isAdded();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Sets the style and theme. */
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Dismisses the dialog. */
    public void a() {
        dismiss();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle h() {
        return getArguments();
    }
}
