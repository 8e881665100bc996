/*
 * Refinement rule that adds an rdf:type triple for a primitive class to a pattern variable. Each
 * pattern stores, per variable, the index of the class this rule added last (starting from -1).
 * New patterns take only classes at higher indexes, so a set of types is built in a single order.
 */
package put.semantic.front;

import java.util.List;

import put.semantic.front.query.Triple;
import put.semantic.front.query.TriplePart;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;

public class AddPrimitive extends Rule {

    protected List<OntClass> primitives;
    protected Reasoner reasoner;

    public AddPrimitive(List<OntClass> primitives, Reasoner reasoner) {
        this.primitives = primitives;
        this.reasoner = reasoner;
    }

    @Override
    public void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result) {
        Integer first;
        first = ((Integer) getMyData(pattern, var, -1)).intValue() + 1;
        for (int i = first; i < primitives.size(); i++) {
            OntClass act = primitives.get(i);
            boolean hasSuperClass = false;
            // A class is skipped when any earlier list entry has it as a subclass. Example: with
            // [Animal, Dog] and Animal.hasSubClass(Dog), Dog is never added by this rule.
            for (int j = i - 1; j >= 0; j--) {
                if (primitives.get(j).hasSubClass(act)) {
                    hasSuperClass = true;
                    break;
                }
            }
            if (!hasSuperClass) {
                FrequentPattern newPattern = new FrequentPattern(pattern);
                newPattern.setLastRule(var, this);
                newPattern.setRuleData(var, i);
                TriplePart object = new URINode(primitives.get(i).getURI(),i);
                newPattern.appendTriple(new Triple(var, Rule.RDFTYPE, object));
                result.add(newPattern);
            }
        }
    }
}
