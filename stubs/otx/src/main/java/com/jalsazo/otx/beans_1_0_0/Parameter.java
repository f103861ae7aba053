// Stand-in for the OTX interpreter: the OTX DiagCom Parameter type.
package com.jalsazo.otx.beans_1_0_0;

public interface Parameter {
}
