/*
 * Lists the individuals that make up an enumerated class, read from its owl:oneOf list and turned
 * into Individual wrappers by the reasoner.
 */
package put.semantic.putapi.impl.sesame;

import java.util.ArrayList;
import java.util.List;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;

import put.semantic.putapi.EnumeratedClass;
import put.semantic.putapi.Individual;

class SesameEnumeratedClass extends SesameClass implements EnumeratedClass {

    public SesameEnumeratedClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public List<Individual> getOperands() {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<Individual> result = new ArrayList<>();
            // Every oneOf statement on the node is read, and all of their lists feed one shared
            // list. Two oneOf lists holding a, b and c give three individuals.
            i = getReasoner().getConnection().getStatements(getBase(), OWL.ONEOF, null, true);
            ArrayList<Resource> list = new ArrayList<>();
            while (i.hasNext()) {
                getReasoner().flattenList((Resource) i.next().getObject(), list);
            }
            for (Resource r : list) {
                // Members become individuals through the reasoner, not classes as in
                // SesameClass.getOperands.
                result.add(getReasoner().getIndividual(r));
            }
            return result;
        } catch (RepositoryException ex) {
            // Unlike SesameClass.getOperands, which returns null, a repository failure here is
            // rethrown unchecked.
            throw new RuntimeException(ex);
        } finally {
            SesameReasoner.closeResult(i);
        }
    }
}
