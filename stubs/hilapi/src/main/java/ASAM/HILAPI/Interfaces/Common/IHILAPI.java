// Stand-in for the ASAM HIL API: the API entry point, as far as the OTX custom interface uses it.
package ASAM.HILAPI.Interfaces.Common;

public interface IHILAPI {

	int Get_MajorNumber();

	int Get_MinorNumber();

	String Get_BuildNumber();

	int Get_RevisionNumber();
}
