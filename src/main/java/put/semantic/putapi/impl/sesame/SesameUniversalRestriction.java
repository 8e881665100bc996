/*
 * Returns the filler class of an OWL universal restriction by reading the base resource's
 * owl:allValuesFrom value and resolving it to a class through the reasoner.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.UniversalRestriction;

class SesameUniversalRestriction extends SesameRestriction implements UniversalRestriction {

    public SesameUniversalRestriction(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public OntClass getObject() {
        Value v = getValue(OWL.ALLVALUESFROM);
        // A missing value or one that is not a resource, such as a literal, fails this test and
        // yields null.
        if (v instanceof Resource) {
            return getReasoner().getClass((Resource) v);
        }
        return null;
    }
}
