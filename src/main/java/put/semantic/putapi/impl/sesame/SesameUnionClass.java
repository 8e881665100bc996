/*
 * Sesame union class whose operands are the classes given under owl:unionOf, read through the
 * SesameClass operand lookup.
 */
package put.semantic.putapi.impl.sesame;

import java.util.List;

import org.openrdf.model.Resource;
import org.openrdf.model.vocabulary.OWL;

import put.semantic.putapi.OntClass;
import put.semantic.putapi.UnionClass;

class SesameUnionClass extends SesameClass implements UnionClass {

    public SesameUnionClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public List<OntClass> getOperands() {
        return getOperands(OWL.UNIONOF);
    }
}
