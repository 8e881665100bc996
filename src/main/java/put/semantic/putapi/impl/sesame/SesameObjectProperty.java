/*
 * A property whose values are individuals. isObjectProperty is fixed to true and
 * isDatatypeProperty to false, so callers can branch on the kind. SesameIndividual.getObjects uses
 * this property's node as the predicate when fetching values.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntObjectProperty;

class SesameObjectProperty extends SesameProperty implements OntObjectProperty {

    public SesameObjectProperty(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public boolean isObjectProperty() {
        return true;
    }

    @Override
    public boolean isDatatypeProperty() {
        return false;
    }

    @Override
    public OntClass getDomain() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public OntClass getRange() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
