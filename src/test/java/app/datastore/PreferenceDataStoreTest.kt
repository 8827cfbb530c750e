/*
 * Checks the preferences DataStore delegate end to end on Robolectric. An edit is written, read
 * back through the data flow, and then found in the file under the app's datastore directory. A
 * separate check confirms that bytes which cannot be parsed surface as CorruptionException.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A top-level delegate with one file name, so every Context that uses it resolves to the same
 * store.
 */
private val Context.settingsStore by preferencesDataStore("settings")

@RunWith(RobolectricTestRunner::class)
class PreferenceDataStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun delegateWritesAndReadsOneSharedStoreInItsFile() = runBlocking {
        val key = stringPreferencesKey("lastSelect")
        context.settingsStore.edit { it[key] = "SET" }

        assertEquals("SET", context.settingsStore.data.first()[key])
        // Going through the application context must return the very same store instance, which
        // keeps two stores from ever opening one file.
        assertSame(context.settingsStore, context.applicationContext.settingsStore)
        assertTrue(context.preferencesFile("settings").path.endsWith("datastore/settings.preferences_pb"))
        // A non-empty file shows that the edit was written to disk, not only held in memory.
        assertTrue(context.preferencesFile("settings").length() > 0)
    }

    @Test(expected = CorruptionException::class)
    fun corruptBytesBecomeCorruptionException() {
        // A short byte sequence that is not a valid preferences message; the serializer is
        // expected to throw CorruptionException for it.
        PreferencesProtoSerializer.readFrom(byteArrayOf(0x0a, 0x7f, 0x01).inputStream())
    }
}
