/*
 * Scores a refined pattern, given the pattern it was derived from.
 */
package put.semantic.front;

public interface PatternQualityCalculator {
	public double calculateQuality(FrequentPattern original, FrequentPattern refined);
}
