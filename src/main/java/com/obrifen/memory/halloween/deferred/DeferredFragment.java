/*
 * Queues Runnables on a Fragment base until r has set the ready flag, then posts them through
 * runOnUiThread. Calls to runWhenReady made while ready is false, or while o() is false, wait in a
 * FIFO list guarded by lock. s clears the flag again.
 */
package com.obrifen.memory.halloween.deferred;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Same queue-until-ready behaviour as DeferredDialogFragment, on a Fragment base.
 */
public class DeferredFragment extends Fragment {
    private final Object lock = new Object();
    private Boolean ready = false;
    private List<Runnable> pending = new LinkedList<>();

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void r() {
        super.r();
        synchronized (lock) {
            ready = true;
        }
        if (o()) {
            // Run everything queued while the fragment was not ready
            synchronized (lock) {
                // Reading the size once bounds the loop, so a queue of three posts exactly three
                // runnables, oldest first.
                int i = pending.size();
                while (i-- > 0) {
                    runOnUi(pending.remove(0));
                }
            }
        }
    }

    @Override
    public void s() {
        super.s();
        synchronized (lock) {
            ready = false;
        }
    }

    @Override
    public void c() {
        super.c();
    }

    public void runWhenReady(Runnable runnable) {
        // A runnable queued here waits for the next r during which o() is true; nothing else
        // retries it.
        if (ready && o()) {
            runOnUi(runnable);
        } else {
            enqueue(runnable);
        }
    }

    private void runOnUi(Runnable run) {
        i().runOnUiThread(run);
    }

    private void enqueue(Runnable run) {
        synchronized (lock) {
            pending.add(run);
        }
    }
}
