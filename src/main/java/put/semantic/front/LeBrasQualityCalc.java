/*
 * Scores a refined pattern against labeled positive and negative example URIs. compute runs a
 * SPARQL query for the distinct bindings of the pattern's base variable, counts the positive and
 * negative examples among them, and reduces the counts to three relative frequencies.
 * calculateQuality feeds these into the formula of the chosen measure. Negative infinity, and
 * scores below the threshold, come back as NaN, while a NaN threshold keeps every score.
 */
package put.semantic.front;

import java.util.List;

import put.semantic.putapi.Binding;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;

public class LeBrasQualityCalc implements PatternQualityCalculator {
	private List<String> positiveExamples;
	private List<String> negativeExamples;
	private Reasoner kb;
	private Measure measure;
	/**
	 * Lowest score that is returned; NaN turns the cutoff off.
	 */
	private double treshold;
	/**
	 * Picks the formula in calculateQuality, and each formula is written only in terms of x, y and
	 * z.
	 */
	public enum Measure {ACCURACY, ADDED_VALUE, BAYESIAN_FACTOR, COLLECTIVE_STRENGTH, CONFIDENCE, CONTRAMIN,CONVICTION, COSINE, COVERAGE, EXCOUNTEREX_RATE, INFORMATION_GAIN,JACCARD, KAPPA, LEVERAGE, LIFT, LOEVINGER, ODDS_RATIO,PEARSON, RECALL, RELATIVE_RISK, RELATIVE_SPECIFICITY, SEBAG_SHOENAUER, SPECIFICITY, SUPPORT, SYM_ADDED_VALUE, YULES_Q, YULES_Y, ZHANG };

	
	public LeBrasQualityCalc(Measure measure,List<String> positiveExamples, List<String> negativeExamples, Reasoner kb, double treshold){
		this.measure = measure;
		this.positiveExamples = positiveExamples;
		this.negativeExamples = negativeExamples;
		this.kb = kb;
		this.treshold = treshold;
	}
	
	/**
	 * Holds the three frequencies from compute, each a share of all examples.
	 */
	protected class Result{

		public double x;
		public double y;
		public double z;
		
		public Result(double x, double y, double z){
			this.x=x;
			this.y=y;
			this.z=z;
		}
		
	}
	
	/**
	 * Relative frequencies of matched examples over all the examples, positive and negative.
	 * Bindings found in neither list are ignored. A URI in both lists counts only as positive.
	 * Example: 3 positives and 1 negative matched, with 10 positives and 10 negatives, gives
	 * x=0.05, y=0.2, z=0.5.
	 */
	protected Result compute(FrequentPattern refined){
		Solution solution = kb.sparql("select distinct "+refined.getBaseVariable().toSparql()+" where "+refined.toSparql());
		// Only the first column is read, because the query selects a single variable.
		String var = solution.getVariables().get(0);
		double p = 0;
		double n = 0;
		for(Binding b : solution.getBindings()){
			String uri = b.getValue(var).getIndividual().getURI();
			// Both lists are scanned linearly for each binding.
			if(positiveExamples.contains(uri)){
				p++;
				continue;
			}
			if(negativeExamples.contains(uri))
				n++;
		}
		// x is the share of matched negatives, y of all matched examples, and z of positive
		// examples.
		double all = positiveExamples.size() + negativeExamples.size();
		// If both example lists are empty, all is 0, so all three frequencies become NaN (0/0).
		return new Result(n/all, (p+n)/all, positiveExamples.size()/all);
	}
	
	public double calculateQuality(FrequentPattern original, FrequentPattern refined) {
		Result r = compute(refined);
		double x = r.x;
		double y = r.y;
		double z = r.z;
		// Stays NaN only if no case assigns it, since the default case throws instead.
		double val = Double.NaN;
		
		switch (measure) {
		case ACCURACY:
			// With x=0.05, y=0.2 and z=0.5: (0.2-0.5)-0.1+1 = 0.6.
			val = (y-z)-2*x+1;
			break;
		case ADDED_VALUE:
			val = 1-z - x/y;
			break;
		case BAYESIAN_FACTOR:
			val = (y-x)*(1-z)/(z*x);
			break;
		case COLLECTIVE_STRENGTH:
			val = ((1+y-z-2*x)/(y*z+(1-y)*(1-z)))*((y*(1-z)+z*(1-y))/(2*x+z-y));
			break;
		case CONFIDENCE:
			// Here y-x is the share of matched positives, so with the example numbers
			// (0.2-0.05)/0.2 = 0.75, which is 3 of 4 matches.
			val = (y-x)/y;
			break;
		case CONTRAMIN:
			val = (y-2*x)/z;
			break;
		case CONVICTION:
			// Divides by x, so it gives positive infinity when no negative matched; that value
			// passes the checks below. With the example numbers: 0.2*0.5/0.05 = 2.
			val = y*(1-z)/x;
			break;
		case COSINE:
			val = (y-x)/Math.sqrt(y*z);
			break;
		case COVERAGE:
			val = y;
			break;
		case EXCOUNTEREX_RATE:
			val = 1-x/(y-x);
			break;
		case INFORMATION_GAIN:
			val = Math.log((y-x)/(y*z));
			break;
		case JACCARD:
			val = (y-x)/(z+x);
			break;
		case KAPPA:
			val = 2.0*(y*(1-z)-x)/(y+z-2*y*z);
			break;
		case LEVERAGE:
			val = y*(1-z)-x;
			break;
		case LIFT:
			// With the example numbers: 0.15/(0.2*0.5) = 1.5.
			val = (y-x)/(y*z);
			break;
		case LOEVINGER:
			val = 1-x/(y*(1-z));
			break;
		case ODDS_RATIO:
			val = 1+(y*(1-z)-x)/(x*(z-y+x));
			break;
		case PEARSON:
			val = (y*(1-z)-x)/Math.sqrt(y*z*(1-y)*(1-z));
			break;
		case RECALL:
			val = (y-x)/z;
			break;
		case RELATIVE_RISK:
			val = (y-x)/y*(1-y)/(z-y+x);
			break;
		case RELATIVE_SPECIFICITY:
			val = y-(z-y+x)/(1-y);
			break;
		case SEBAG_SHOENAUER:
			val = (y-x)/x;
			break;
		case SPECIFICITY:
			val = (1-z-x)/(1-y);
			break;
		case SUPPORT:
			val = y-x;
			break;
		case SYM_ADDED_VALUE:
			val = Math.max((1-z - x/y), (y-x)/z - y);
			break;
		case YULES_Q:
			val = ((y-x)*(1-x-z)-x*(z-y+x))/((y-x)*(1-x-z)+x*(z-y+x));
			break;
		case YULES_Y:
			val = (Math.sqrt((y-x)*(1-x-z))-Math.sqrt(x*(z-y+x)))/(Math.sqrt((y-x)*(1-x-z))+Math.sqrt(x*(z-y+x)));
			break;
		case ZHANG:
			val = (y*(1-z)-x)/Math.max((y-x)*(1-z),z*x);
			break;
		default:
			throw new RuntimeException("Measure not supported");
		}

		// Only negative infinity is mapped to NaN, for example from a logarithm of zero in
		// INFORMATION_GAIN.
		if (Double.isInfinite(val) && val < 0)
			return Double.NaN;
		// A NaN val fails the >= test, so it is still returned as NaN unless the threshold itself
		// is NaN.
		if (Double.isNaN(treshold) || val >= treshold)
			return val;
		return Double.NaN;
	}

}
