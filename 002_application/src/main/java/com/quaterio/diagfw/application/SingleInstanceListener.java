package com.quaterio.diagfw.application;

/**
 * This interface allows the implementer to know when a new instance has been instantiated and inform the implementer.
 */
interface SingleInstanceListener {
	
	/**
	 * Invoked when a new instance is created.
	 */
	void newInstanceCreated();
	
}
