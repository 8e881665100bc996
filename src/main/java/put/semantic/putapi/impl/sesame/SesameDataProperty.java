/*
 * A property whose values are literals. Its two kind tests are fixed, with isDatatypeProperty true
 * and isObjectProperty false, so callers can branch on them instead of on the Java type.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;

class SesameDataProperty extends SesameProperty implements OntDataProperty {

    public SesameDataProperty(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public boolean isObjectProperty() {
        return false;
    }

    @Override
    public boolean isDatatypeProperty() {
        return true;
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
