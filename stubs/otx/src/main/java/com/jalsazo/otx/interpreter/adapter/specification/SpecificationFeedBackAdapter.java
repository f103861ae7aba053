// Stand-in for the OTX interpreter: reports the specification of a running procedure.
package com.jalsazo.otx.interpreter.adapter.specification;

public interface SpecificationFeedBackAdapter {
}
