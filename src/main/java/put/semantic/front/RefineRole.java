/*
 * Specializes the predicates of triples whose subject is the given variable. For each non-type
 * triple with a URI predicate, from the stored resume index onward, it replaces the predicate with
 * each direct subproperty that appears later in roles and adds one copy of the pattern per match.
 * The predicate's URINode pos gives its index in roles. Each copy records this rule and the triple
 * index, so refining it again starts at that triple.
 */
package put.semantic.front;

import java.util.List;

import put.semantic.front.query.Triple;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;

public class RefineRole extends Rule {
	protected List<? extends OntProperty> roles;
	protected Reasoner reasoner;

	public RefineRole(List<? extends OntProperty> roles, Reasoner reasoner) {
		this.roles = roles;
		this.reasoner = reasoner;
	}

	@Override
	public void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result) {
		// Starts at 0 unless this rule was the last one applied to var here.
		Integer firstTriple = (Integer) getMyData(pattern, var, 0);
		for (int i = firstTriple; i < pattern.size(); i++) {
			Triple baseTriple = pattern.getTriple(i);
			// rdf:type triples are excluded because their object is a class, not a role.
			if (baseTriple.getSubject().equals(var) && !baseTriple.getPredicate().equals(Rule.RDFTYPE)
					&& baseTriple.getPredicate() instanceof URINode) {
				int lastRole = ((URINode) baseTriple.getPredicate()).getPos();
				if (lastRole < 0 || lastRole >= roles.size())
					continue;
				OntProperty baseRole = roles.get(lastRole);
				// Roles that are not direct subproperties are skipped, so direct subproperties may
				// stand anywhere after their parent in roles.
				for (int j = lastRole + 1; j < roles.size(); j++) {
					OntProperty role = roles.get(j);
					if (!baseRole.hasDirectSubProperty(role))
						continue;
					// Subject and object are kept and only the predicate is swapped; tagging the
					// node with j makes the next search start after j.
					Triple t = new Triple(baseTriple.getSubject(), new URINode(role.getURI(), j), baseTriple.getObject());
					FrequentPattern newPattern = new FrequentPattern(pattern);
					newPattern.setLastRule(var, this);
					newPattern.setRuleData(var, i);
					newPattern.setTriple(i, t);
					result.add(newPattern);
				}
			}
		}
	}

}
