// Stand-in for the obfuscated support library's Fragment: the framework's own Fragment, whose
// lifecycle calls are handed on to the obfuscated hooks that the app overrides.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library's Fragment, which does not extend the framework class, this stub
 * extends android.app.Fragment. Its instances are therefore managed by getFragmentManager() and
 * not by a support fragment manager.
 */
public class Fragment extends android.app.Fragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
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
    public final void onDestroy() {
        t();
    }

    public void t() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        c();
    }

    public void c() {
        super.onDetach();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    public final void d(boolean retain) {
        setRetainInstance(retain);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
