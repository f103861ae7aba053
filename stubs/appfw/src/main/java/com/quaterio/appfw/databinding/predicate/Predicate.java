// Stand-in for the application framework's (com.quaterio.appfw) predicate, written from its callers.
package com.quaterio.appfw.databinding.predicate;

public interface Predicate {

	boolean evaluate(Object object);
}
