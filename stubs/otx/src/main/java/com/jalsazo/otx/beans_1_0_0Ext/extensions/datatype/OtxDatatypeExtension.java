// Stand-in for the OTX interpreter: registration of extension data types (extension values load through ObjectProviderExtensionFactory).
package com.jalsazo.otx.beans_1_0_0Ext.extensions.datatype;

public final class OtxDatatypeExtension {

	private OtxDatatypeExtension() {
	}

	public static void registerExtensionTypes() {
		// extension types are loaded on demand through ObjectProviderExtensionFactory
	}
}
