/*
 * Reads an OWL cardinality restriction from the repository. The constructor records which of the
 * three cardinality predicates the restriction node carries, and getValue reads that predicate's
 * literal as an int.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Literal;
import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.repository.RepositoryException;

import put.semantic.putapi.CardinalityRestriction;

class SesameCardinalityRestriction extends SesameRestriction implements CardinalityRestriction {

    private Type type;

    public SesameCardinalityRestriction(Resource base, SesameReasoner reasoner) throws RepositoryException {
        super(base, reasoner);
        // The checks run in the order min, exact, max, and each one overwrites type. When a node
        // carries more than one predicate the later one wins: min and max together give MAX.
        if (getReasoner().getConnection().hasStatement(base, OWL.MINCARDINALITY, null, true)) {
            type = Type.MIN;
        }
        if (getReasoner().getConnection().hasStatement(base, OWL.CARDINALITY, null, true)) {
            type = Type.EXACT;
        }
        if (getReasoner().getConnection().hasStatement(base, OWL.MAXCARDINALITY, null, true)) {
            type = Type.MAX;
        }
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getValue() {
        URI prop = null;
        switch (type) {
            case MIN:
                prop = OWL.MINCARDINALITY;
                break;
            case EXACT:
                prop = OWL.CARDINALITY;
                break;
            case MAX:
                prop = OWL.MAXCARDINALITY;
                break;
            default:
                break;
        }

        // getValue(URI) is inherited from SesameRestriction. A value that is missing, or is not a
        // literal, falls through to the exception.
        Value v = getValue(prop);
        if (v != null && v instanceof Literal) {
            // intValue parses the literal's label, so a label of "3" yields 3.
            return ((Literal) v).intValue();
        }

        throw new RuntimeException("Broken cardinal restriction");
    }
}
