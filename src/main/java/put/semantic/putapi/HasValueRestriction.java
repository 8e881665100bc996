/*
 * Restriction tying its data property to one literal value.
 */
package put.semantic.putapi;

/**
 * Ma wartość.
 *
 */
public interface HasValueRestriction extends Restriction {
    Literal getObject();
}
