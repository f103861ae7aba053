/*
 * Declares no members of its own and inherits VersionInfo's version accessors.
 */
package com.quaterio.diagfw.model.metadataEcore;

public interface OtxDataInfo extends VersionInfo 
{

}
