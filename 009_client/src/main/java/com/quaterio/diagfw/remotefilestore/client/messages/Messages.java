/*
 * Supplies per-locale message strings for the remote file store client: get() looks up the default
 * locale in a shared cache, otherwise builds the base messages through internalGet and caches
 * them, then tries the same-named class plus "Impl".
 */
package com.quaterio.diagfw.remotefilestore.client.messages;

import com.quaterio.diagfw.application.util.AbstractMessages;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Messages
 * 
 */
public class Messages extends AbstractMessages {
    /**
     * Shared static map keyed by locale; only get() fills it.
     */
    protected static Map<Locale, AbstractMessages> cache = new HashMap<Locale, AbstractMessages>();

    public String ApplicationShuttingDown = "";

    public String ErrorArchiveFileMissing = "";

    public String ErrorExpectedDataModelFileNotFound = "";

    /**
     * get() creates one of these only to call internalGet on it.
     */
    protected Messages() {

    }

    public static Messages get() {
        Locale locale = Locale.getDefault();
        AbstractMessages m = cache.get(locale);
        if (m != null) {
            return (Messages) m;
        }
        Messages newM = null;
        Class<Messages> clazz = Messages.class;

        try {
            newM = (Messages) new Messages().internalGet(clazz, locale);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The cache receives the base instance before the "Impl" lookup below.
        cache.put(locale, newM);

        try {
            // If this class cannot be loaded or read, the exception is swallowed and newM stays
            // the base messages.
            Class<Messages> implClazz =
                (Class<Messages>) Class.forName(Messages.class.getName() + "Impl");
            newM = (Messages) newM.internalGet(implClazz, locale);

        } catch (Exception e) {
            // no usable "Impl" class: fall back to the base messages
        }

        return (Messages) newM;
    }
}
