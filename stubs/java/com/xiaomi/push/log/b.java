// Stand-in for the Xiaomi push SDK's log uploader: the context, a queue of two-step tasks, and the
// archives handed over for upload (the log server is not rebuilt).
package com.xiaomi.push.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

class b {
    final Context b_3;
    final ConcurrentLinkedQueue<b_2> a = new ConcurrentLinkedQueue<b_2>();
    final List<c> uploaded = new ArrayList<c>();

    b(Context context) {
        b_3 = context;
    }

    // Runs every queued task, first step then second, on the main thread after the delay.
    static void access$2700(final b queue, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                b_2 task;
                while ((task = queue.a.poll()) != null) {
                    task.b();
                    task.c();
                }
            }
        }, delay);
    }

    abstract class b_2 {
        abstract void b();

        abstract void c();
    }

    // Upload task: hands its archive over by adding itself to uploaded.
    class c extends b_2 {
        final String tag;
        final String label;
        final File file;
        final boolean upload;

        c(String tag, String label, File file, boolean upload) {
            this.tag = tag;
            this.label = label;
            this.file = file;
            this.upload = upload;
        }

        @Override
        void b() {
            uploaded.add(this);
        }

        @Override
        void c() {
        }
    }
}
