/*
 * Holds string identifiers: one equal to this bundle's root package name, and others naming a unit
 * converter, several value parsers and a device parser.
 */
package com.quaterio.diagfw.diagnosticapi.otx;

public interface IDiagnosticApiExtension {
	/**
	 * Same text as the package of the bundle's root classes.
	 */
	public static final String DIAGAPIEXTENSION_ID = "com.quaterio.diagfw.diagnosticapi"; 
	public static final String UNITCONVERTER_ID = "unitconverter"; 
	public static final String DOUBLEVALUEPARSER_ID = "doublevalueparser"; 
	public static final String INTEGERVALUEPARSER_ID = "integervalueparser"; 
	public static final String DTCVALUEPARSER_ID = "dtcvalueparser"; 
	public static final String STRINGVALUEPARSER_ID = "stringvalueparser"; 
	public static final String TEXTTABLEVALUEPARSER_ID = "texttablevalueparser"; 
	public static final String BYTEFIELDVALUEPARSER_ID = "bytefieldvalueparser"; 
	public static final String DEVICEPARSER_ID = "deviceparser"; 
}
