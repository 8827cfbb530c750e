/*
 * Gives the DataStore file for a preferences name by appending the .preferences_pb suffix.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

fun Context.preferencesFile(name: String): File {
    return dataStoreFile(fileName = "$name.preferences_pb")
}
