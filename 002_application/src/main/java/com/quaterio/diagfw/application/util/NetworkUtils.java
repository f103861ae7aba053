package com.quaterio.diagfw.application.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * NetworkUtils responsible for checking network connectivity
 * 
 */
public class NetworkUtils {

    private static final Logger LOGGER = Logger.getLogger(NetworkUtils.class.getName());

    /**
     * Timeout for checking reachability, default is 5 sec.
     */
    private static final int DEFAULT_TIMEOUT = 5000;

    /**
     * List of hosts which can be tested for connectivity respectively.
     */
    private static final String[] TEST_HOSTNAMES = { "www.google.com" };

    /**
     * Check internet network connectivity with the default timeout.
     * 
     * @return boolean value to indicate connectivity. True is connection is
     *         available.
     */
    public static boolean isNetworkReachable() {
        // Only the first entry of TEST_HOSTNAMES is ever tried.
        return isHostnameReachable(TEST_HOSTNAMES[0], DEFAULT_TIMEOUT);

    }

    /**
     * Check internet connectivity with a given hostname or Ip Address and
     * lookup connectivity with default timeout.
     * 
     * @param hostname
     *            : Ip Address or Hostname to lookup.
     * @return boolean value to indicate connectivity. True is connection is
     *         available.
     */
    public static boolean isHostnameReachable(String hostname) {
        return isHostnameReachable(hostname, DEFAULT_TIMEOUT);

    }

    /**
     * Check internet connectivity with given hostname or Ip Address with a
     * given timeout period.
     * 
     * @param hostname
     *            : Ip Address or Hostname to lookup.
     * @param timeout
     *            : timout period in Milli Seconds.
     * @return boolean value to indicate connectivity. True is connection is
     *         available.
     */
    public static boolean isHostnameReachable(String hostname, int timeout) {

        try {
            // The name lookup happens before timeout applies, so an unresolvable name can take
            // longer than timeout to fail.
            InetAddress addr = InetAddress.getByName(hostname);
            // A false result can also mean the probe was blocked, not that the host is down.
            return addr.isReachable(timeout);
        } catch (UnknownHostException e) {
            LOGGER.log(Level.FINE, "Exception during network reachability check", e);

        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Exception during network reachability check", e);

        }

        // Every failure, including an unknown host, becomes false. Details are logged at FINE
        // only.
        return false;

    }

    /**
     * Website lookup method, this connects to a url and returns its connection
     * status.
     * 
     * @param url
     *            : url to lookup.
     * @param timeout
     *            : timeout period in ms.
     * @return boolean value to indicate connectivity. True is connection is
     *         available.
     */
    public static boolean isWebsiteReaachable(String url, int timeout) {

        try {
            // A malformed URL is logged and gives false; it is not thrown.
            URL theUrl = new URL(url);
            URLConnection connection = theUrl.openConnection();
            /*
             * timeout
             */
            connection.setConnectTimeout(timeout);
            connection.setUseCaches(false);
            // Reachable means the connection opened; no response is read or checked. No read
            // timeout is set.
            connection.connect();
            return true;
        } catch (MalformedURLException e) {
            LOGGER.log(Level.FINE, "Exception during website reachability check", e);

        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Exception during website reachability check", e);

        }
        return false;

    }

}
