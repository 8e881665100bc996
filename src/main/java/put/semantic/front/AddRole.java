/*
 * Refinement rule that adds a triple "var p object" for each role after the index this rule last
 * used on the variable. Roles that have an earlier role as superproperty are skipped. An object
 * property gets a fresh variable as object. In addition, each listed filler for the role (a URI
 * node or a literal) is added as a constant object. Every new triple becomes a separate copied
 * pattern.
 */
package put.semantic.front;

import java.util.List;
import java.util.Map;

import put.semantic.front.query.Triple;
import put.semantic.front.query.TriplePart;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;

public class AddRole extends Rule {

    protected List<? extends OntProperty> roles;
    protected Reasoner reasoner;
    protected Map<? extends OntProperty, List<TriplePart>> fillers;

    public AddRole(List<? extends OntProperty> roles, Map<OntProperty, List<TriplePart>> fillers, Reasoner reasoner) {
        this.roles = roles;
        this.reasoner = reasoner;
        this.fillers = fillers;
    }

    /**
     * Copies the pattern, appends the triple and records this rule and index i for var.
     * appendTriple also registers a new object variable, so later refinement can reach it.
     */
    private void makeNewPattern(FrequentPattern pattern, Variable var, TriplePart predicate, TriplePart object, int i, List<FrequentPattern> result) {
        FrequentPattern newPattern = new FrequentPattern(pattern);
        newPattern.appendTriple(new Triple(var, predicate, object));
        newPattern.setLastRule(var, this);
        newPattern.setRuleData(var, i);
        result.add(newPattern);
    }

    @Override
    public void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result) {
        Integer first;
        first = ((Integer) getMyData(pattern, var, -1)).intValue() + 1;

        for (int i = first; i < roles.size(); i++) {
            OntProperty act = roles.get(i);

            boolean hasSuperProperty = false;
            for (int j = i - 1; j >= 0; j--) {
                if (roles.get(j).hasSubProperty(act)) {
                    hasSuperProperty = true;
                    break;
                }
            }
            if (!hasSuperProperty) {
                TriplePart predicate;
                predicate = new URINode(act.getURI(), i);

                // Data properties get no fresh variable, only the constant fillers below.
                if (act.isObjectProperty()) {
                    makeNewPattern(pattern, var, predicate, new Variable(), i, result);
                }
                // fillers may be null, may lack the role, or may hold null entries; each case
                // simply adds nothing.
                if (fillers != null) {
                    List<? extends TriplePart> actFillers = fillers.get(act);
                    if (actFillers != null) {
                        for (TriplePart object : actFillers) {
                            if (object != null) {
                                makeNewPattern(pattern, var, predicate, object, i, result);
                            }
                        }
                    }
                }
            }
        }
    }
}
