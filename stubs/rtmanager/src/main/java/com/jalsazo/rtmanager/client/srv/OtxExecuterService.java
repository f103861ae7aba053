// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.client.srv;

import java.io.File;

/**
 * The OTX interpreter service; the interpreter bundle registers its implementation under this class
 * name. The result is the interpreter API (IOtxExecuterLocal), typed by the caller.
 */
public interface OtxExecuterService {

	<T> T createLocalInstance(File contextProperties) throws Exception;
}
