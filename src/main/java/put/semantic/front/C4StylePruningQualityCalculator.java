package put.semantic.front;

import put.semantic.putapi.Reasoner;

/**
 * A quality calculator that is similar to a quality calculator used in a C4
 * decision tree inducer. The quality of a pattern is its 'true positive' count
 * (just like in the {@link SupportQualityCalculator}) minus a penalty for big
 * patterns to avoid overfitting.
 */
public class C4StylePruningQualityCalculator extends SupportQualityCalculator {

    /**
     * Penalty for large patterns (this is a 'per triple' penalty).
     */
    protected double alpha;

    public C4StylePruningQualityCalculator(Reasoner reasoner, double alpha) {
        super(reasoner);
        this.alpha = alpha;
    }

    /**
     * Each triple costs alpha. Example: support 10, alpha 0.5, 3 triples gives 8.5.
     */
    @Override
    public double calculateQuality(FrequentPattern original, FrequentPattern refined) {
        return super.calculateQuality(original, refined) - alpha * refined.size();
    }

}
