/*
 * Tests LocalStorageSizeProvider against Robolectric's StatFs and StorageStatsManager shadows,
 * with Unity's current activity set by the base class. Both calls must fail with
 * IllegalStateException once that activity is null.
 */
package jp.valrotra.quaunity.localstorage

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.os.Process
import android.os.storage.StorageManager
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import support.UnityActivityTest
import java.io.File

class LocalStorageSizeProviderTest : UnityActivityTest() {
    @Test
    fun availableBytesAreReadAtTheNearestExistingFolder() {
        val filesDir = activity.filesDir
        // filesDir reports 7 free blocks and its parent reports 3, so a result of 7 blocks shows
        // which folder was read.
        ShadowStatFs.registerStats(filesDir, 100, 20, 7)
        ShadowStatFs.registerStats(filesDir.parentFile!!, 100, 20, 3)
        val expected = 7L * ShadowStatFs.BLOCK_SIZE

        // a/b does not exist, so its nearest existing ancestor, filesDir, is read. A null path
        // reads filesDir as well.
        assertEquals(expected, LocalStorageSizeProvider.getAvailableStorageBytes(File(filesDir, "a/b").path))
        assertEquals(expected, LocalStorageSizeProvider.getAvailableStorageBytes(null))
    }

    @Test
    fun sizeIsTheAppBytesAndTheAppAndDataBytes() {
        val stats = StorageStats().apply {
            codeBytes = 300
            dataBytes = 120
        }
        // The host's part: the app lies on the default volume, whose stats the device keeps.
        val appInfo = activity.applicationContext.applicationInfo
        appInfo.storageUuid = StorageManager.UUID_DEFAULT
        val manager = activity.getSystemService(StorageStatsManager::class.java)
        shadowOf(manager).addStorageStats(appInfo.storageUuid, activity.packageName, Process.myUserHandle(), stats)

        // The first value is the 300 code bytes. The second adds the 120 data bytes, giving 420.
        assertArrayEquals(longArrayOf(300, 420), LocalStorageSizeProvider.getSize())
    }

    @Test
    fun bothNeedUnitysCurrentActivity() {
        // This is cleared here, ahead of the base class's cleanup, so both calls run without a
        // current activity.
        UnityPlayer.currentActivity = null
        assertThrows(IllegalStateException::class.java) { LocalStorageSizeProvider.getAvailableStorageBytes(null) }
        assertThrows(IllegalStateException::class.java) { LocalStorageSizeProvider.getSize() }
    }
}
