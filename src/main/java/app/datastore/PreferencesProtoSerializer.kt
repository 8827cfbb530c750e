/*
 * Parses a preference map from a stream and rethrows protobuf parse failures as a DataStore
 * CorruptionException, the type that a DataStore corruption handler responds to.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesProtoSerializer {
    
    companion object {
        
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                // Other IOExceptions from the stream pass through unchanged.
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
        
    }
    
}
