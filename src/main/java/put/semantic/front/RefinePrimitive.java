/*
 * Specializes the class constraints on one variable. For each rdf:type triple of that variable,
 * from the stored resume index onward, it emits one copy of the pattern per direct subclass that
 * stands after the current class in primitives. The URINode pos of the class is its index in
 * primitives. Each copy records this rule and the triple index, so a later call resumes at that
 * triple.
 */
package put.semantic.front;

import java.util.List;

import put.semantic.front.query.Triple;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Reasoner;

public class RefinePrimitive extends AddPrimitive {

	public RefinePrimitive(List<OntClass> primitives, Reasoner reasoner) {
		super(primitives,reasoner);
	}

	@Override
	public void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result) {
		// The value is 0 unless this rule was the last one applied to var in this pattern.
		Integer firstTriple = (Integer)getMyData(pattern, var, 0);
		for(int i=firstTriple;i<pattern.size();i++){
			Triple baseTriple = pattern.getTriple(i);
			if(baseTriple.getSubject().equals(var)&& baseTriple.getPredicate().equals(Rule.RDFTYPE)&& baseTriple.getObject() instanceof URINode){
				int lastPrimitive = ((URINode)baseTriple.getObject()).getPos();
				// A pos of -1, as on RDFTYPE, or any other index outside primitives has no class
				// to refine.
				if(lastPrimitive<0 || lastPrimitive>=primitives.size())
					continue;
				OntClass baseClass = primitives.get(lastPrimitive);
				for(int j = lastPrimitive+1; j<primitives.size();j++){
					OntClass clazz = primitives.get(j);
					if(baseClass.hasDirectSubClass(clazz)){
						// The new node stores j, so refining this copy searches only after j.
						Triple t = new Triple(var, Rule.RDFTYPE, new URINode(clazz.getURI(),j));
						FrequentPattern newPattern = new FrequentPattern(pattern);
						newPattern.setTriple(i, t);
						newPattern.setLastRule(var, this);
						// Storing i skips the earlier triples next time, but triple i itself is
						// visited again, so its new class can be narrowed further.
						newPattern.setRuleData(var, i);
						result.add(newPattern);
					}
				}
			}		
		}
	}

}
