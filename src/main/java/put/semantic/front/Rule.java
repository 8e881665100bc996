/*
 * Base for refinement operators, each of which adds refined copies of a pattern for one variable
 * to a result list; getMyData lets a rule resume from the state it stored.
 */
package put.semantic.front;

import java.util.List;

import put.semantic.front.query.TriplePart;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;

public abstract class Rule {

	/**
	 * Its pos of -1 lies outside every index list, so the refiners never treat it as a candidate.
	 */
	public static TriplePart RDFTYPE = new URINode("http://www.w3.org/1999/02/22-rdf-syntax-ns#type",-1);

	public abstract void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result);
	
	/**
	 * The stored data is returned only when this exact instance, compared by identity, was the
	 * last rule for var and the data is non-null; otherwise def is returned.
	 */
	protected Object getMyData(FrequentPattern pattern, Variable var, Object def){
		if(pattern.getLastRule(var)!=this)
			return def;
		if(pattern.getRuleData(var)==null)
			return def;
		return pattern.getRuleData(var);
		
	}
}
