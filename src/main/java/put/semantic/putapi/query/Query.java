/*
 * Assembled query that runs on a given reasoner, returning a Solution.
 */
package put.semantic.putapi.query;

import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;

/**
 * Zapytanie.
 */
public interface Query {

    public Solution execute(Reasoner kb);
}
