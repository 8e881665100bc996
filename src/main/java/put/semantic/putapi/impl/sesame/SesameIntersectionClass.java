/*
 * An intersection class whose operands are the classes in its owl:intersectionOf list. They are
 * read by the shared list-flattening in SesameClass.getOperands, which returns null on a
 * repository failure.
 */
package put.semantic.putapi.impl.sesame;

import java.util.List;

import org.openrdf.model.Resource;
import org.openrdf.model.vocabulary.OWL;

import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.OntClass;

class SesameIntersectionClass extends SesameClass implements IntersectionClass {

    public SesameIntersectionClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public List<OntClass> getOperands() {
        return getOperands(OWL.INTERSECTIONOF);
    }
}
