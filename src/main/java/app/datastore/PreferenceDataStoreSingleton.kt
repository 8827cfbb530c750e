/*
 * Supplies one DataStore per delegate instance, built on first access and cached for every later
 * read. getValue builds the migrations and the file from the application context and the name, so
 * the store's lambdas do not capture the calling Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceDataStoreSingleton(
    
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
    
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    
    /**
     * Volatile makes a store written inside the lock visible to the unlocked first check on other
     * threads.
     */
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null
    private val lock = Any()
    
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking so the store is created only once
        return cachedDataStore ?: synchronized(lock) {
            cachedDataStore ?: run {
                // Migrations are produced once, on first access, from the application context.
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = { applicationContext.preferencesFile(name) }
                ).also { cachedDataStore = it }
            }
        }
    }
    
}
