package com.quaterio.diagfw.diagnosticapi.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parent type for Message bundles.
 */
public abstract class AbstractMessages {

    private static final Logger LOGGER = Logger.getLogger(AbstractMessages.class.getName());

    /**
     * The bundle base name is the lower-cased fully qualified class name, loaded through the
     * class's own loader, and it always overrides field values.
     */
    protected AbstractMessages internalGet(Class<? extends AbstractMessages> clazz, Locale sLocale) throws InstantiationException, IllegalAccessException {
        final ClassLoader loader = clazz.getClassLoader();
        final ResourceBundle bundle = ResourceBundle.getBundle(clazz.getName().toLowerCase(), sLocale, loader);
        return loadFromResource(bundle, true);
    }

    /**
     * Loads the message properties to this type.
     *
     * @param sBundle is the resource bundle of this type.
     * @param bForceOverride true then the resource bundle always will override all fields. false a field is
     * only set if it is yet null.
     * @return Message instance.
     */
    protected AbstractMessages loadFromResource(ResourceBundle sBundle, boolean bForceOverride) throws InstantiationException, IllegalAccessException {
        // Load properties from own file
        Field[] sFields = getClass().getDeclaredFields();
        for (int i = 0; i < sFields.length; i++) {
            String sFieldName = sFields[i].getName();
            try {
                // Only public, non-static String fields are filled; the bundle key is the field
                // name.
                if (Modifier.isPublic(sFields[i].getModifiers()) && (!Modifier.isStatic(sFields[i].getModifiers()))) {
                    Object sPropertyValue = null;
                    if (String.class.isAssignableFrom(sFields[i].getType())) {
                        // A missing key throws here, is caught by the outer handler and leaves the
                        // field as it was.
                        sPropertyValue = sBundle.getString(sFieldName);
                    }
                    try {
                        // Without a forced override, a field that already holds a value keeps it.
                        if (sPropertyValue != null && (sFields[i].get(this) == null || bForceOverride)) {
                            sFields[i].setAccessible(true);
                            sFields[i].set(this, sPropertyValue);
                        }
                    } catch (MissingResourceException mre) {
                        sFields[i].setAccessible(true);
                        sFields[i].set(this, "");
                        throw mre;
                    }
                }
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "", ex);
            }
        }
        return this;
    }
}
