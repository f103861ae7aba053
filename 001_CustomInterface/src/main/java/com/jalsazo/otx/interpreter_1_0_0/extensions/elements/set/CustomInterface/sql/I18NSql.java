/*
 * Supplies localized message texts for SQL elements, such as missing table names, connection
 * details or query text. When the class loads, NLS fills each public static field from the bundle
 * key with the same name.
 */
package com.jalsazo.otx.interpreter_1_0_0.extensions.elements.set.CustomInterface.sql;

import org.eclipse.osgi.util.NLS;

/**
 * Localization.
 */
public class I18NSql extends NLS {
	/**
	 * Base name of the properties file that NLS reads. Renaming a field below means the matching
	 * key in that file must change too.
	 */
	private static final String BUNDLE_NAME = "com.jalsazo.otx.interpreter_1_0_0.elements.set.CustomInterface.sql.i18NSql";//$NON-NLS-1$

	public static String ColumnDetailsNotFound;
	public static String ColumnNameIsEmpty;
	public static String ColumnNameNotFound;
	public static String ColumnTypeNotFound;
	public static String ColumnValueNotFound;
	public static String ConnectionStringNotFound;
	public static String DatabaseNotSpecified;
	public static String DataTypeNotFound;
	public static String NewColumnNameNotFound;
	public static String OldColumnNameNotFound;
	public static String QueryNotSpecified;
	public static String SetDetailsNotFound;
	public static String SQLException;
	public static String TableNameNotFound;
	public static String WhereConditionNotSpecified;
	public static String ConnectionHandleNotFound;
	public static String HostNotFound;
	public static String PortNotFound;
	public static String UsernameNotFound;
	public static String PasswordNotFound;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, I18NSql.class);
	}
	private I18NSql() {
		// Hide constructor.
	}
}
