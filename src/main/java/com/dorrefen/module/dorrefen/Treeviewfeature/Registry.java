package com.dorrefen.module.dorrefen.Treeviewfeature;

/**
 * Maps a server host name to the address a setting gives for it: the Java system property named
 * after the host, or the name itself when no property is set. Runs and tests point the app at the
 * server stand-in with -Dwww.app-server.example=127.0.0.1:&lt;port&gt;.
 */
public class Registry {
    public static String resolveHost(String name) {
        return System.getProperty(name, name);
    }
}
