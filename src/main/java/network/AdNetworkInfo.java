/*
 * Holds a network's name, a copy of its parameters and an own-network flag, all fixed at
 * construction.
 */
package network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad network as the SDK knows it: its name, the parameters the ad server sent for it (such as
 * screens_mapping_data), and whether it is the SDK's own network, whose files are cached under a
 * folder of its own name.
 */
public class AdNetworkInfo implements Serializable {

    private final String name;
    private final HashMap<String, String> params;
    private final boolean ownNetwork;

    public AdNetworkInfo(String name, Map<String, String> params, boolean ownNetwork) {
        this.name = name;
        // Copies the map into a HashMap, so later changes to the caller's map are not seen and the
        // field stays serializable; a null map throws.
        this.params = new HashMap<>(params);
        this.ownNetwork = ownNetwork;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isOwnNetwork() {
        return ownNetwork;
    }

    public String getCacheDirectory() {
        // Lowercases the name and adds the fixed prefix, so a network named AdX gets the prefix
        // followed by adx.
        return "pokkt_" + name.toLowerCase();
    }
}
