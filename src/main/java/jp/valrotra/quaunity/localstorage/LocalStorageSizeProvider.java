/*
 * Reports storage figures for the running app, using the application context of the current Unity
 * activity. Free space comes from StatFs on the nearest existing ancestor of a requested path. App
 * size comes from StorageStatsManager as a two-element array of app bytes and app-plus-data bytes.
 * A second, file-walking calculation builds the same two-element shape by adding up file lengths
 * under the app's install and storage directories.
 */
package jp.valrotra.quaunity.localstorage;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.StatFs;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;

public final class LocalStorageSizeProvider {

    private LocalStorageSizeProvider() {
        // No instances.
    }

    /**
     * Throws IllegalStateException instead of returning null, so both public entry points need a
     * live Unity activity.
     */
    private static Context getApplicationContext() {
        Context activity = UnityPlayer.currentActivity;
        if (activity == null) {
            throw new IllegalStateException("UnityPlayer.currentActivity is not available.");
        }
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalStateException("Application context is not available.");
        }
        return applicationContext;
    }

    /**
     * A path that does not exist yet still gets an answer, because it is first replaced by its
     * closest existing ancestor; null or empty means the app's files directory.
     */
    public static long getAvailableStorageBytes(String path) {
        Context context = getApplicationContext();
        File availabilityTarget = resolveExistingFile(context, path);
        StatFs statFs = new StatFs(availabilityTarget.getAbsolutePath());
        return statFs.getAvailableBytes();
    }

    public static long[] getSize() throws PackageManager.NameNotFoundException, IOException {
        Context context = getApplicationContext();
        return queryStorageStatsSize(context);
    }

    private static long[] queryStorageStatsSize(Context context)
            throws PackageManager.NameNotFoundException, IOException {
        StorageStatsManager storageStatsManager =
                (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        if (storageStatsManager == null) {
            throw new IllegalStateException("StorageStatsManager is not available.");
        }

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Queries the volume the app is installed on, for this package and the calling user;
        // NameNotFoundException and IOException from this call pass through getSize to its caller.
        StorageStats storageStats = storageStatsManager.queryStatsForPackage(
                applicationInfo.storageUuid,
                context.getPackageName(),
                android.os.Process.myUserHandle());
        long appSize = storageStats.getAppBytes();
        // Index 0 is the code size alone and index 1 adds the data bytes, so 100 app bytes and 40
        // data bytes give {100, 140}.
        long totalSize = appSize + storageStats.getDataBytes();

        return new long[] {appSize, totalSize};
    }

    private static long[] queryFileSystemSize(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The app part counts the base APK, native libraries, split APKs and OBB directories. The
        // total then adds the internal data directory plus the external files, cache and media
        // directories.
        long appSize = getFileSystemEntrySize(applicationInfo.sourceDir)
                + getFileSystemEntrySize(applicationInfo.nativeLibraryDir);
        if (applicationInfo.splitSourceDirs != null) {
            for (String splitSourceDir : applicationInfo.splitSourceDirs) {
                appSize += getFileSystemEntrySize(splitSourceDir);
            }
        }
        appSize += getFileSystemEntriesSize(context.getObbDirs());

        long totalSize = appSize
                + getFileSystemEntrySize(applicationInfo.dataDir)
                + getFileSystemEntriesSize(context.getExternalFilesDirs(null))
                + getFileSystemEntriesSize(context.getExternalCacheDirs());

        File[] externalMediaDirs = context.getExternalMediaDirs();
        if (externalMediaDirs != null) {
            for (File externalMediaDir : externalMediaDirs) {
                totalSize += getFileSystemEntrySize(externalMediaDir);
            }
        }

        return new long[] {appSize, totalSize};
    }

    /**
     * A null array counts as zero. Null elements inside it, which getExternalFilesDirs can return
     * for unavailable volumes, count as zero through the single-entry overload.
     */
    private static long getFileSystemEntriesSize(File[] entries) {
        if (entries == null) {
            return 0L;
        }

        long size = 0L;
        for (File entry : entries) {
            size += getFileSystemEntrySize(entry);
        }
        return size;
    }

    private static long getFileSystemEntrySize(String path) {
        if (path == null || path.length() == 0) {
            return 0L;
        }
        return getFileSystemEntrySize(new File(path));
    }

    /**
     * Missing entries, and entries that are neither a file nor a directory, count as zero.
     * Directories are walked breadth-first with a queue rather than by recursion, so a deep tree
     * does not grow the call stack. A directory whose listing fails (listFiles returns null) is
     * skipped and adds nothing.
     */
    private static long getFileSystemEntrySize(File entry) {
        if (entry == null || !entry.exists()) {
            return 0L;
        }

        if (entry.isFile()) {
            return entry.length();
        }
        if (!entry.isDirectory()) {
            return 0L;
        }

        long size = 0L;
        ArrayDeque<File> directories = new ArrayDeque<>();
        directories.add(entry);

        while (!directories.isEmpty()) {
            File directory = directories.removeFirst();
            File[] children = directory.listFiles();
            if (children == null) {
                continue;
            }

            for (File child : children) {
                if (child.isFile()) {
                    size += child.length();
                } else if (child.isDirectory()) {
                    directories.add(child);
                }
            }
        }

        return size;
    }

    /**
     * Climbs parent by parent until it finds something that exists, stopping at the root: for
     * /a/b/c.txt where only /a exists, the result is /a. If no ancestor exists, the topmost path
     * is returned even though it is missing.
     */
    private static File resolveExistingFile(Context context, String path) {
        File target = path == null || path.length() == 0
                ? context.getFilesDir()
                : new File(path);

        while (target != null && !target.exists()) {
            File parent = target.getParentFile();
            if (parent == null || parent.equals(target)) {
                break;
            }
            target = parent;
        }

        return target != null ? target : context.getFilesDir();
    }
}
