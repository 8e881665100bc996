package put.semantic.putapi.impl.sesame;

import java.util.ArrayList;
import java.util.List;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;

import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.OntClass;

class SesameIntersectionClass extends SesameClass implements IntersectionClass {

    public SesameIntersectionClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public List<OntClass> getOperands() {
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            RepositoryResult<Statement> i = getReasoner().getConnection().getStatements(getBase(), OWL.INTERSECTIONOF, null, true);
            ArrayList<Resource> list = new ArrayList<>();
            // Each intersectionOf object is flattened into one shared list, so several such
            // statements merge their operands.
            while (i.hasNext()) {
                getReasoner().flattenList((Resource) i.next().getObject(), list);
            }
            for (Resource r : list) {
                result.add(getReasoner().getClass(r));
            }
            return result;
        } catch (RepositoryException ex) {
            // A repository failure gives null, not an empty list.
            return null;
        }
    }
}
