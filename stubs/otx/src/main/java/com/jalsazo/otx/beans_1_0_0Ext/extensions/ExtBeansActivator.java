// Stand-in for the OTX interpreter: registration of the extended OTX beans (the stand-in reads its beans directly).
package com.jalsazo.otx.beans_1_0_0Ext.extensions;

public final class ExtBeansActivator {

	private ExtBeansActivator() {
	}

	public static void register(boolean validating) {
		// the stand-in's document reader knows every element it reads; nothing to register
	}
}
