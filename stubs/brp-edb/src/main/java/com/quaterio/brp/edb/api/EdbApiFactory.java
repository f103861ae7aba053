// Stand-in for the engineering database API factory (com.quaterio.brp.edb.api).
package com.quaterio.brp.edb.api;

import com.quaterio.brp.edb.api.impl.EdbApiImpl;

/**
 * Creates EdbApi instances.
 */
public interface EdbApiFactory {

	EdbApiFactory eINSTANCE = EdbApiImpl::new;

	EdbApi createEdbApi();
}
