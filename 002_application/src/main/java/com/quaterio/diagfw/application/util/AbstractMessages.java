/*
 * Fills the public, non-static String fields of a message subclass from a resource bundle.
 * internalGet picks the bundle by the given class's name and loader. loadFromResource then writes
 * each bundle value into the same-named field of this object and returns this object.
 */
package com.quaterio.diagfw.application.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * AbstractMessages - this class is used to load properties file, according to
 * fieldId and loading the messages from properties file.
 * 
 */
public abstract class AbstractMessages {

	/**
	 * Gets the Abstract messages.
	 */
	protected AbstractMessages internalGet(
			Class<? extends AbstractMessages> clazz, Locale locale)
			throws InstantiationException, IllegalAccessException {

		ClassLoader loader = clazz.getClassLoader();
		// The bundle base name is the fully qualified class name in lower case, looked up through
		// that class's own loader.
		ResourceBundle bundle = ResourceBundle.getBundle(clazz.getName()
				.toLowerCase(), locale, loader);
		AbstractMessages messages = loadFromResource(bundle, true);

		return messages;
	}

	/**
	 * Method to return the message fieldIds and corresponding messages
	 */
	protected AbstractMessages loadFromResource(ResourceBundle messageBundle,
			boolean deleteOnAccess) throws InstantiationException,
			IllegalAccessException {
		// Only fields declared on the runtime class are visited, not inherited ones.
		Field fields[] = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String fieldId = fields[i].getName();
			try {
				if (Modifier.isPublic(fields[i].getModifiers())
						&& !Modifier.isStatic(fields[i].getModifiers())) {

					String messageValue = null;
					if (String.class.isAssignableFrom(fields[i].getType())) {
						// A key missing from the bundle throws here, outside the inner try, so the
						// outer catch swallows it and the field keeps its prior value.
						messageValue = messageBundle.getString(fieldId);
					}
					try {
						// With deleteOnAccess true, as internalGet passes, existing values are
						// overwritten; otherwise only null fields are filled.
						if (messageValue != null
								&& (fields[i].get(this) == null || deleteOnAccess)) {
							fields[i].setAccessible(true);
							fields[i].set(this, messageValue);
						}
					} catch (MissingResourceException mre) {
						fields[i].setAccessible(true);
						fields[i].set(this, ""); //$NON-NLS-1$
						throw mre;
					}
				}
			} catch (Exception exception) {
				// Ignoring exception
			}
		}

		return this;
	}

}
