// Stand-in for the OTX interpreter: loads extension classes through the host bundle.
package com.jalsazo.otx.interpreter_1_0_0.hook;

public interface ExtensionLoader {

	Class<?> loadExtension(String className) throws ClassNotFoundException;
}
