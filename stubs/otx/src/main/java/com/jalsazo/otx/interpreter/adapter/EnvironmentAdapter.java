// Stand-in for the OTX interpreter: the host's environment of a session.
package com.jalsazo.otx.interpreter.adapter;

import java.io.File;

public interface EnvironmentAdapter {

	File getWorkingDirectory();
}
