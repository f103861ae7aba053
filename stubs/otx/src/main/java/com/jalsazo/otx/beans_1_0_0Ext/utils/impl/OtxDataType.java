// Stand-in for the OTX interpreter: an OTX data type (simple, or Map/List with their element types).
package com.jalsazo.otx.beans_1_0_0Ext.utils.impl;

public class OtxDataType {

	public static final OtxDataType String = new OtxDataType("String", null, null);
	public static final OtxDataType Boolean = new OtxDataType("Boolean", null, null);
	public static final OtxDataType Integer = new OtxDataType("Integer", null, null);
	public static final OtxDataType Parameter = new OtxDataType("Parameter", null, null);
	public static final OtxDataType ComChannel = new OtxDataType("ComChannel", null, null);

	private final java.lang.String name;
	private final OtxDataType keyType;
	private final OtxDataType itemType;

	private OtxDataType(java.lang.String name, OtxDataType keyType, OtxDataType itemType) {
		this.name = name;
		this.keyType = keyType;
		this.itemType = itemType;
	}

	@Override
	public java.lang.String toString() {
		if (keyType != null) {
			return name + "<" + keyType + "," + itemType + ">";
		}
		return itemType != null ? name + "<" + itemType + ">" : name;
	}

	public static class Util {

		public static OtxDataType createGenericMap(OtxDataType keyType, OtxDataType itemType) {
			return new OtxDataType("Map", keyType, itemType);
		}

		public static OtxDataType createGenericList(OtxDataType itemType) {
			return new OtxDataType("List", null, itemType);
		}
	}
}
