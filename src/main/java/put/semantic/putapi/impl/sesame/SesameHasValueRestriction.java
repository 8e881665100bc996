/*
 * Reads the required value of a hasValue restriction and returns it as the reasoner's literal
 * wrapper.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;

import put.semantic.putapi.HasValueRestriction;
import put.semantic.putapi.Literal;

class SesameHasValueRestriction extends SesameRestriction implements HasValueRestriction {

    public SesameHasValueRestriction(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public Literal getObject() {
        Value v = getValue(OWL.HASVALUE);
        // Only literal values are returned. A resource in the owl:hasValue position gives null,
        // just like a missing value.
        if (v != null && v instanceof org.openrdf.model.Literal) {
            return getReasoner().getLiteral((org.openrdf.model.Literal)v);
        }
        return null;
    }
}
