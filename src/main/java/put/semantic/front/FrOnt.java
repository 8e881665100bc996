/*
 * Level-wise beam search over query patterns. The constructor fixes an ordered list of rules, each
 * an add rule followed by its matching refine rule. doWork starts from an empty pattern on ?x.
 * Each level, doStep applies the rules to every kept pattern, scores each result against its
 * parent, drops NaN scores, sorts by descending quality and keeps the top k plus ties. refine
 * walks the pattern's variables and, per variable, resumes at the rule that refined it last. This
 * ordering, together with each rule's stored index, keeps earlier rules from being applied again
 * to that variable.
 */
package put.semantic.front;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import put.semantic.front.query.LiteralNode;
import put.semantic.front.query.TriplePart;
import put.semantic.front.query.URINode;
import put.semantic.front.query.Variable;
import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;

public class FrOnt {

    private List<FrequentPattern> patterns = new ArrayList<FrequentPattern>();
    private ArrayList<Rule> rules = new ArrayList<Rule>();
    private boolean debug = false;
    /**
     * Sentinel: a variable whose last rule is GUARD gets no rule applied, though refine still
     * moves on to later variables.
     */
    private static Rule GUARD = new Rule() {
        @Override
        public void refine(Variable var, FrequentPattern pattern, List<FrequentPattern> result) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    };

    public FrOnt(Reasoner reasoner, List<OntClass> primitives, List<OntProperty> abstractRoles, Map<OntProperty, List<Individual>> abstractFillers, Map<OntProperty, List<Literal>> concrete) {
        if (primitives != null) {
            rules.add(new AddPrimitive(primitives, reasoner));
            rules.add(new RefinePrimitive(primitives, reasoner));
        }
        if (abstractRoles != null) {
            // Individual fillers become URI nodes so AddRole can put them directly as triple
            // objects.
            Map<OntProperty, List<TriplePart>> fillers = new HashMap<OntProperty, List<TriplePart>>();
            if (abstractFillers != null) {
                for (OntProperty key : abstractFillers.keySet()) {
                    ArrayList<TriplePart> list = new ArrayList<TriplePart>();
                    for (Individual i : abstractFillers.get(key)) {
                        list.add(new URINode(i.getURI(),-1));
                    }
                    fillers.put(key, list);
                }
            }
            rules.add(new AddRole(abstractRoles, fillers, reasoner));
            rules.add(new RefineRole(abstractRoles, reasoner));
        }
        if (concrete != null) {
            Map<OntProperty, List<TriplePart>> fillers = new HashMap<OntProperty, List<TriplePart>>();
            if (concrete != null) {
                for (OntProperty key : concrete.keySet()) {
                    ArrayList<TriplePart> list = new ArrayList<TriplePart>();
                    for (Literal l : concrete.get(key)) {
                        list.add(new LiteralNode(l));
                    }
                    fillers.put(key, list);
                    System.err.println(list.toString());
                }
            }
            rules.add(new AddRole(new ArrayList<OntProperty>(concrete.keySet()), fillers, reasoner));
            rules.add(new RefineRole(new ArrayList<OntProperty>(concrete.keySet()), reasoner));
        }
    }

    public List<FrequentPattern> getPatterns() {
        return Collections.unmodifiableList(patterns);
    }

    public void refine(Variable var, FrequentPattern base, List<FrequentPattern> result) {
        Rule lastRule = base.getLastRule(var);
        int n = result.size();
        // A variable never refined has no entry, so indexOf(null) gives -1 and Math.max starts
        // from the first rule.
        if (lastRule != GUARD) {
            // continue from the rule that produced this variable's last refinement
            n = rules.indexOf(lastRule);
            for (int i = Math.max(n, 0); i < rules.size(); i++) {
                Rule rule = rules.get(i);
                rule.refine(var, base, result);
            }
        }
        // Only triple objects enter the variable list. Unless the base variable also appears as an
        // object, indexOf returns -1 for it and the walk continues at the first object variable,
        // then each following one in turn.
        List<Variable> vars = base.getVariables();
        n = vars.indexOf(var) + 1;
        if (n < vars.size()) {
            Variable newVar = vars.get(n);
            refine(newVar, base, result);
        }
    }

    /**
     * input must be sorted by descending quality. Returns the first k, lengthened by each later
     * element that ties with the k-th (element k-1). Example: qualities 5,4,3,3,3,2 with k=2 give
     * 5,4, and 5,4,4,3 with k=2 give 5,4,4. The result is a view of input.
     */
    private static List<FrequentPattern> tournament(int k, List<FrequentPattern> input) {
        if (input.size() <= k) {
            return input;
        }
        double val = input.get(k - 1).getQuality();
        for (; k < input.size() && input.get(k).getQuality() == val; k++);
        return input.subList(0, k);
    }

    /**
     * Every refinement of every input pattern is scored relative to its own parent pattern; result
     * mixes children of all parents before the beam cut.
     */
    private List<FrequentPattern> doStep(int k, List<FrequentPattern> input, PatternQualityCalculator qualityCalc) {
        ArrayList<FrequentPattern> result = new ArrayList<FrequentPattern>();
        for (FrequentPattern base : input) {
            ArrayList<FrequentPattern> refined = new ArrayList<FrequentPattern>();

                Variable var = base.getBaseVariable();
                refine(var, base, refined);


            for (FrequentPattern r : refined) {
                double val = qualityCalc.calculateQuality(base, r);
                // A NaN quality marks a refinement to discard.
                if (!Double.isNaN(val)) {
                    r.setQuality(val);
                    result.add(r);
                }
            }

        }
        Collections.sort(result, new Comparator<FrequentPattern>() {

            @Override
            public int compare(FrequentPattern a, FrequentPattern b) {
                return -Double.compare(a.getQuality(), b.getQuality());

            }
        });
        if (result.size() < k) {
            return result;
        }
        return tournament(k, result);
    }

    /**
     * n is the maximum number of levels and k the beam width. The result concatenates each level's
     * survivors, so shorter patterns come first. The search stops early when a level yields
     * nothing.
     */
    public List<FrequentPattern> doWork(int n, int k, PatternQualityCalculator qualityCalc) {
        Variable var;
            var = new Variable("x");


        ArrayList<FrequentPattern> result = new ArrayList<FrequentPattern>();

        List<FrequentPattern> previous = Arrays.asList(new FrequentPattern(var));

        for (int i = 0; i < n; i++) {
            previous = doStep(k, previous, qualityCalc);
            if (previous.isEmpty()) {
                break;
            }
            if (debug) {
                for(FrequentPattern p : previous) {
                    System.out.println(p);
                }
                System.out.println("========================");
            }
            result.addAll(previous);
        }
        return result;
    }
}
