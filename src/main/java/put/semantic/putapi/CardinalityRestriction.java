/*
 * Restriction limiting how many values its property takes; Descriptor prints its type as min,
 * exactly or max.
 */
package put.semantic.putapi;

/**
 * Ograniczenie liczności.
 *
 */
public interface CardinalityRestriction extends Restriction {

    public enum Type { MIN, EXACT, MAX }

    Type getType();
    int getValue();
}
