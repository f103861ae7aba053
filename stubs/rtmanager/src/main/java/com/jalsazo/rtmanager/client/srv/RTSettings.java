// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.client.srv;

import java.util.Collection;

/** Settings of the runtime: where the diagnostic database lies, which VCI and resource to use. */
public class RTSettings {

	public enum OdxHost {
		Local
	}

	public static class LocalConfig {
		private String odxDirectory;

		public String getOdxDirectory() {
			return odxDirectory;
		}

		public void setOdxDirectory(String odxDirectory) {
			this.odxDirectory = odxDirectory;
		}
	}

	public static class VciConfig {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	private OdxHost odxHost;
	private LocalConfig local;
	private String vis;
	private String defaultVciName;
	private String defaultResource;
	private Collection<VciConfig> vciList;

	public OdxHost getOdxHost() {
		return odxHost;
	}

	public void setOdxHost(OdxHost odxHost) {
		this.odxHost = odxHost;
	}

	public LocalConfig getLocal() {
		return local;
	}

	public void setLocal(LocalConfig local) {
		this.local = local;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getDefaultVciName() {
		return defaultVciName;
	}

	public void setDefaultVciName(String defaultVciName) {
		this.defaultVciName = defaultVciName;
	}

	public String getDefaultResource() {
		return defaultResource;
	}

	public void setDefaultResource(String defaultResource) {
		this.defaultResource = defaultResource;
	}

	public Collection<VciConfig> getVciList() {
		return vciList;
	}

	public void setVciList(Collection<VciConfig> vciList) {
		this.vciList = vciList;
	}
}
