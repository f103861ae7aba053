// Stand-in for the OTX interpreter: creates extension values through the installed ExtensionLoader.
package com.jalsazo.otx.interpreter_1_0_0.hook;

public final class ObjectProviderExtensionFactory {

	private static final ObjectProviderExtensionFactory INSTANCE = new ObjectProviderExtensionFactory();

	private ExtensionLoader extensionLoader;

	public static ObjectProviderExtensionFactory getInstance() {
		return INSTANCE;
	}

	public void setExtensionLoader(ExtensionLoader extensionLoader) {
		this.extensionLoader = extensionLoader;
	}

	/** Creates an instance of an extension class named in an OTX document. */
	public Object create(String className, Object... args) throws ReflectiveOperationException {
		Class<?> cls = extensionLoader != null ? extensionLoader.loadExtension(className) : Class.forName(className);
		for (java.lang.reflect.Constructor<?> c : cls.getConstructors()) {
			if (c.getParameterCount() == args.length) {
				return c.newInstance(args);
			}
		}
		throw new NoSuchMethodException(className + " has no constructor for " + args.length + " arguments");
	}
}
