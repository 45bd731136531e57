/*
 * Writes log files with chosen modification times into the app's external logs folder, runs the
 * queued task over a time range and checks what lands in uploaded. The test sits in this package
 * so it can build b and c and call b.access$2700 itself. run makes a fresh b each time, so every
 * case starts with an empty uploaded list.
 */
package com.xiaomi.push.log;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.calnedex.fuzhu.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushLogTest extends AppTest {
    /**
     * One day in milliseconds, 86,400,000. Because it is a long, multiples such as 10 * DAY are
     * computed in long arithmetic.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /** Queues the archive task on its outer uploader and lets the uploader run it. */
    static b run(Application app, long from, long to) {
        b uploader = new b(app);
        uploader.a.add(new c(uploader, 2, new Date(from), new Date(to), "tag", "label", true));
        b.access$2700(uploader, 0L);
        // This idles the main looper so anything posted there has run before the caller reads
        // uploaded.
        shadowOf(Looper.getMainLooper()).idle();
        return uploader;
    }

    static void log(File dir, String name, long time) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        // The time is set only after the stream is closed, so the write itself cannot overwrite
        // the chosen modification time. Each file's content is its own name.
        f.setLastModified(time);
    }

    @Test
    public void logsOfTheRangeAreArchivedAndQueued() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File logs = new File(app.getExternalFilesDir(null), "logs");
        logs.mkdirs();
        // today.log is one hour old and falls inside the last-day range. old.log is ten days old
        // and falls outside it.
        log(logs, "today.log", now - 3600 * 1000L);
        log(logs, "old.log", now - 10 * DAY);

        b uploader = run(app, now - DAY, now);
        assertEquals(1, uploader.uploaded.size());
        b.c task = uploader.uploaded.get(0);
        assertEquals("tag label true", task.tag + " " + task.label + " " + task.upload);
        // The expected zip lives in .logcache beside logs and holds today.log as its only entry.
        assertEquals(new File(app.getExternalFilesDir(null), ".logcache"), task.file.getParentFile());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(task.file))) {
            assertEquals("today.log", zip.getNextEntry().getName());
            assertNull(zip.getNextEntry());
        }

        // A range from five days ago to two days ago contains neither file, and nothing is
        // expected to be queued.
        assertTrue(run(app, now - 5 * DAY, now - 2 * DAY).uploaded.isEmpty());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The cache folder is emptied and removed first, so the final check can show that an
        // unmounted card leaves it uncreated.
        File cache = new File(app.getExternalFilesDir(null), ".logcache");
        for (File f : cache.listFiles()) f.delete();
        cache.delete();
        assertTrue(run(app, now - DAY, now).uploaded.isEmpty());
        assertFalse(cache.exists());
    }
}
