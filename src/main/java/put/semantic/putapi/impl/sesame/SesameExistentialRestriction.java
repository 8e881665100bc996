/*
 * Reads the filler class of an existential restriction, taken from its owl:someValuesFrom
 * statement through the inherited getValue lookup.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;

import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.OntClass;

class SesameExistentialRestriction extends SesameRestriction implements ExistentialRestriction {

    public SesameExistentialRestriction(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public OntClass getObject() {
        Value v = getValue(OWL.SOMEVALUESFROM);
        // A missing value, or a literal in that position, gives null instead of a class.
        if (v != null && v instanceof Resource) {
            return getReasoner().getClass((Resource) v);
        }
        return null;
    }
}
