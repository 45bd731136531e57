/*
 * Runs a file step in b() and a hand-off step in c() for the enclosing b, sharing the File field a
 * between them. b() fills a from an a instance given the level, date range and a .logcache
 * directory; c() queues a new inner c built from tag, label, that file and the upload flag.
 */
package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

class c extends b.b_2 {
    final b h;

    final int b_3;
    final String e;
    final String f;
    final boolean g;
    final Date c_3;
    final Date d;
    File a;

    c(b outer, int logLevel, Date startDate, Date endDate, String tag, String label, boolean upload) {
        outer.super();
        this.h = outer;
        this.b_3 = logLevel;
        this.c_3 = startDate;
        this.d = endDate;
        this.e = tag;
        this.f = label;
        this.g = upload;
    }

    @Override
    public void b() {
        if (!com.xiaomi.channel.commonutils.file.c.d()) {
            return;
        }
        try {
            // When getExternalFilesDir returns null, concatenation yields the relative path
            // "null/.logcache" rather than throwing.
            File dir = new File(h.b_3.getExternalFilesDir(null) + "/.logcache");
            dir.mkdirs();
            // The mkdirs result is ignored; isDirectory confirms the directory exists, including
            // when it already did.
            if (dir.isDirectory()) {
                a archiver = new a();
                archiver.a(b_3);
                a = archiver.a(h.b_3, c_3, d, dir);
            }
        } catch (NullPointerException x) {
            // Any NullPointerException here ends the step with the file field left unset.
            return;
        }
    }

    @Override
    public void c() {
        // Nothing is queued when b() returned early or failed, since a then stays null; the
        // access$2700 call below still runs.
        if (a != null && a.exists()) {
            h.a.add(h.new c(e, f, a, g));
        }
        b.access$2700(h, 0L);
    }
}
