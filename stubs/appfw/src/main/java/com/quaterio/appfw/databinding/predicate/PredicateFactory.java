// Stand-in for the application framework's (com.quaterio.appfw) predicate factory, written from its callers.
package com.quaterio.appfw.databinding.predicate;

public class PredicateFactory {

	/** True for an object that is an instance of any of the classes. */
	public static Predicate createInstanceOfPredicate(final Class<?>... classes) {
		return object -> {
			for (Class<?> clazz : classes) {
				if (clazz.isInstance(object)) {
					return true;
				}
			}
			return false;
		};
	}
}
