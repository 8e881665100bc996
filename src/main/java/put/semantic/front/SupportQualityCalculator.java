/*
 * Scores a refined pattern by its support, the number of distinct values of its base variable that
 * the reasoner returns for the pattern's SPARQL query.
 */
package put.semantic.front;

import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;

public class SupportQualityCalculator implements PatternQualityCalculator {
	protected Reasoner reasoner;

	public SupportQualityCalculator(Reasoner reasoner) {
		this.reasoner = reasoner;
	}

	public double calculateQuality(FrequentPattern original, FrequentPattern refined) {
		Solution s = reasoner.sparql("select distinct "+refined.getBaseVariable().toSparql()+" where "+refined.toSparql());
		// A result with any other number of columns means the query was built wrongly, so it fails
		// here.
		if (s.getVariables().size() != 1)
			throw new RuntimeException("SPARQL SELECT returned more (or less) than one variable.");
		int n = s.getBindings().size();
		// No match gives NaN rather than 0.
		if (n == 0)
			return Double.NaN;
		return n;
	}

}
