// Stand-in for the Xiaomi push SDK's log archiver: zips the app's log files (the "logs" folder of its
// external files dir) last changed between two dates.
package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class a {
    int level;

    void a(int level) {
        this.level = level;
    }

    // Returns the zip made in dir, or null when no log file falls between start and end.
    File a(Context context, Date start, Date end, File dir) {
        File[] logs = new File(context.getExternalFilesDir(null), "logs").listFiles();
        if (logs == null) {
            return null;
        }
        File zip = new File(dir, System.currentTimeMillis() + ".zip");
        ZipOutputStream out = null;
        byte[] buffer = new byte[8192];
        try {
            for (File log : logs) {
                long time = log.lastModified();
                if (!log.isFile() || time < start.getTime() || time > end.getTime()) {
                    continue;
                }
                if (out == null) {
                    out = new ZipOutputStream(new FileOutputStream(zip));
                }
                out.putNextEntry(new ZipEntry(log.getName()));
                FileInputStream in = new FileInputStream(log);
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            if (out == null) {
                return null;
            }
            out.close();
            return zip;
        } catch (IOException e) {
            return null;
        }
    }
}
