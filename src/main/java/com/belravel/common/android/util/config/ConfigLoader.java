package com.belravel.common.android.util.config;

import com.belravel.common.android.xml.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last good copy of each config document for the life of the process, so that a failed
 * fetch can fall back to it.
 */
public class ConfigLoader {

    private static final Map<String, Node> configs = new HashMap<String, Node>();

    public static synchronized void saveConfig(Node config, String key) {
        configs.put(key, config);
    }

    /**
     * An empty Node when nothing was saved under the key.
     */
    public static synchronized Node retrieveConfig(String key) {
        Node config = configs.get(key);
        return config == null ? new Node() : config;
    }
}
