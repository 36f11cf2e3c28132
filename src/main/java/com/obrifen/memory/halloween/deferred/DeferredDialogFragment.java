/*
 * Queues Runnables until the fragment is ready, then hands them to runOnUiThread in the order they
 * arrived. r marks it ready and, when o() is true, drains the queue. s clears the flag so later
 * calls queue again, and runWhenReady runs a task at once only when both the flag and o() hold.
 * The flag and the queue share one lock.
 */
package com.obrifen.memory.halloween.deferred;

import android.os.Bundle;
import android.support.v4.app.k;

import java.util.LinkedList;
import java.util.List;

public class DeferredDialogFragment extends k {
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
                // The size is read once, so exactly the entries present at the start are removed
                // from the front, oldest first.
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
