/*
 * A conjunctive pattern of triples, with per-variable state for the search in FrOnt. For each
 * variable, lastRule and ruleData record which rule refined it last and that rule's own state,
 * such as an index into its list. The copy constructor gives each refinement its own lists and
 * maps, so changes never alter the parent, while triples and variables themselves are shared. The
 * quality set by the search is not copied and starts at 0.0.
 */
package put.semantic.front;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import put.semantic.front.query.Triple;
import put.semantic.front.query.TriplePart;
import put.semantic.front.query.Variable;

public class FrequentPattern implements Cloneable {

    private List<Triple> pattern = new ArrayList<Triple>();
    private Map<Variable, Rule> lastRule = new HashMap<Variable, Rule>();
    private Map<Variable, Object> ruleData = new HashMap<Variable, Object>();
    /**
     * Object variables in order of first appearance, without repeats; the base variable enters
     * only if it is a triple's object.
     */
    private List<Variable> variables = new ArrayList<Variable>();
    private Variable baseVariable = null;
    private double quality = 0.0;

    public FrequentPattern(Variable baseVariable) {
        this.baseVariable = baseVariable;
    }

    public FrequentPattern(FrequentPattern pattern) {
        this.pattern.addAll(pattern.pattern);
        lastRule = new HashMap<Variable, Rule>(pattern.lastRule);
        ruleData = new HashMap<Variable, Object>(pattern.ruleData);
        variables.addAll(pattern.variables);
        baseVariable = pattern.baseVariable;
    }

    public Variable getBaseVariable() {
        return baseVariable;
    }

    public Triple getTriple(int i) {
        return pattern.get(i);
    }

    public void setTriple(int i, Triple t) {
        // The new object's variable is registered, but a variable used only by the replaced triple
        // stays in the list.
        pattern.set(i, t);
        addVariable(t.getObject());
    }

    public void appendTriple(Triple t) {
        pattern.add(t);
        addVariable(t.getObject());
    }

    public int size() {
        return pattern.size();
    }

    public Rule getLastRule(Variable var) {
        return lastRule.get(var);
    }

    public void setLastRule(Variable var, Rule lastRule) {
        this.lastRule.put(var, lastRule);
    }

    public Object getRuleData(Variable var) {
        return ruleData.get(var);
    }

    public void setRuleData(Variable var, Object ruleData) {
        this.ruleData.put(var, ruleData);
    }

    /**
     * Writes a SPARQL group pattern. Example: two triples give "{", then each triple on its own
     * indented line with " ." after all but the last, then "}".
     */
    public String toSparql() {
        Iterator<Triple> i = pattern.iterator();
        StringBuilder b = new StringBuilder();
        b.append("{\n");
        while (i.hasNext()) {
            b.append("    ");
            b.append(i.next().toSparql());
            if (i.hasNext()) {
                b.append(" .");
            }
            b.append("\n");
        }
        b.append("}\n");
        return b.toString();
    }

    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        result.append("Object variables: ");
        List<Variable> vars = getVariables();
        for(Variable v : vars) {
            result.append(v.toSparql()).append(" ");
        }
        result.append("\n");
        result.append("Last rules: ");
        for(Variable v : lastRule.keySet()) {
            result.append(v.toSparql()).append("{").append(lastRule.get(v).getClass().getSimpleName()).append("} ");
        }
        result.append("\n");
        result.append("Quality: ").append(getQuality()).append("\n");
        result.append(toSparql());
        return result.toString();
    }
    
    public List<Variable> getVariables() {
        return Collections.unmodifiableList(variables);
    }
    
    protected void addVariable(TriplePart var) {
        if(!(var instanceof Variable)) {
            return;
        }
        if(!variables.contains(var)) {
            variables.add((Variable)var);
        }
    }

    public double getQuality() {
        return quality;
    }

    public void setQuality(double quality) {
        this.quality = quality;
    }
}
