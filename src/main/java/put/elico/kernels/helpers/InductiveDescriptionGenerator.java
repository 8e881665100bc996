/*
 * Builds an OWL class expression that describes a given set of individuals by greedy induction
 * over the knowledge base. The constructor collects candidate conjuncts once: named classes and
 * one existential restriction per named object property. describe repeatedly takes the candidate
 * that covers the most items. It stops once the conjunction matches exactly the items, adds
 * another conjunct while the conjunction covers all the items but also others, or otherwise splits
 * the items into covered and uncovered parts and returns the union of their descriptions.
 * alreadyUsed is one list shared and mutated across every recursive call.
 */
package put.elico.kernels.helpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import put.semantic.putapi.Descriptor;
import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.Individual;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Vocabulary;

public class InductiveDescriptionGenerator {
    private Reasoner kb;
    /**
     * Candidate conjuncts: every named class except Thing and Nothing, plus an existential
     * restriction to Thing for each named object property except the top property.
     */
    private List<OntClass> attributes = new ArrayList<OntClass>();
    private boolean debug = false;
    
    public InductiveDescriptionGenerator(Reasoner kb) {
        this.kb = kb;
        for(OntClass c : kb.getClasses()) {
            // Anonymous classes (no URI) are not used as candidates.
            if(c.getURI() == null) {
                continue;
            }
            if(Vocabulary.Thing.equals(c.getURI())) {
                continue;
            }
            if(Vocabulary.Nothing.equals(c.getURI())) {
                continue;
            }
            attributes.add(c);
        }
        for(OntObjectProperty p : kb.getObjectProperties()) {
            if(p.getURI() == null) {
                continue;
            }
            if(Vocabulary.TopObjectProperty.equals(p.getURI())) {
                continue;
            }
            // some p.Thing covers any individual that has at least one p value; refineRestriction
            // later narrows the filler.
            attributes.add(kb.createExistentialRestriction(null, p, kb.getClass(Vocabulary.Thing)));
        }
        if(debug) {
            System.out.println("Generated attributes: ");
            for(OntClass a : attributes) {
                System.out.println("    " + Descriptor.INSTANCE.describe(a));
            }
        }
    }
    
    /**
     * Drops conjuncts whose removal leaves the instance count of the intersection unchanged.
     * Dropping a conjunct can only widen the intersection, so an equal count means the same
     * instances. Example: base A∩B∩C = 3; without A, B∩C = 3, so A is dropped; without B, C = 7,
     * so B is kept and re-queued as [C,B]; without C, B = 3, so C is dropped; result [B].
     */
    private List<OntClass> prune(List<OntClass> descriptionSoFar) {
        int base;
        base = kb.createIntersectionClass(null, descriptionSoFar.toArray(new OntClass[0])).countInstances();
        Queue<OntClass> operands = new ArrayDeque<OntClass>(descriptionSoFar);
        // Runs once per original operand; kept operands go to the back of the queue and are not
        // tested again.
        for(int i = 0; i < descriptionSoFar.size(); i++) {
            OntClass c = operands.poll();
            int n = kb.createIntersectionClass(null, operands.toArray(new OntClass[0])).countInstances();
            if(n != base) {
                operands.add(c);
            } else {
                if(debug) {
                    System.out.println("Removing: " + Descriptor.INSTANCE.describe(c));
                }
            }
        }
        return new ArrayList(operands);
    }
    
    /**
     * A candidate conjunct with the items it covers (positive) and its instance count in the whole
     * knowledge base (overall); prints as "description (positive/overall)".
     */
    private static class RulePart {
        public OntClass attribute;
        public List<Individual> positive = new ArrayList<Individual>();
        public int overall = 0;
        
        public RulePart(OntClass attribute) {
            this.attribute = attribute;
        }
        
        @Override
        public String toString() {
            return Descriptor.INSTANCE.describe(attribute) + " (" + positive.size() + "/" + overall + ")";
        }
    }
    
    private RulePart makePart(OntClass attrib, Collection<Individual> items){
        RulePart r = new RulePart(attrib);
        for(Individual i : items) {
            if(i.hasClass(attrib)) {
                r.positive.add(i);
            }
        }
        // overall counts instances across the whole knowledge base, not only among items, so it
        // measures how specific the attribute is.
        r.overall = attrib.countInstances();
        return r;
    }
    
    /**
     * Picks the unused attribute covering the most items, breaking ties by the smaller overall
     * count. Example: A covers 3 items with 10 instances and B covers 3 with 4, so B wins. If no
     * attribute covers any item, an enumerated class of the items themselves is used, which covers
     * them all.
     */
    private RulePart findBestRulePart(Collection<Individual> items, List<OntClass> alreadyUsed) {
        RulePart best = null;
        for(OntClass attrib : attributes) {
            if(alreadyUsed.contains(attrib)) {
                continue;
            }
            RulePart r = makePart(attrib, items);
            if(r.positive.isEmpty()) {
                continue;
            }
            if(best == null || r.positive.size() > best.positive.size() || (best.positive.size() == r.positive.size() && r.overall < best.overall)) {
                best = r;
            }
        }
        if(best == null) {
            best = makePart(kb.createEnumeratedClass(null, items.toArray(new Individual[0])), items);
        }
        System.out.println(best);
        return best;
    }
    
    /**
     * Narrows some p.Thing to some p.X, where X describes the p values of the covered items. A
     * single value becomes an enumerated class of it. Several values are described recursively,
     * with the restrictions already used excluded and those values added to seen. If any value is
     * already in seen, the unrefined restriction is returned, which stops cycles through the
     * object graph.
     */
    private OntClass refineRestriction(RulePart best, List<OntClass> alreadyUsed, List<Individual> seen) {
        OntObjectProperty property = (OntObjectProperty)((ExistentialRestriction) best.attribute).getProperty();
        Set<Individual> objects = new HashSet<Individual>();
        for(Individual i : best.positive) {
            objects.addAll(i.getObjects(property));
        }
        for(Individual i : objects) {
            if(seen.contains(i)) {
                return best.attribute;
            }
        }
        OntClass object;
        if(objects.isEmpty()) {
            throw new RuntimeException("Something is really wrong: best property haven't got objects.");
        } else if(objects.size() == 1) {
            object = kb.createEnumeratedClass(null, objects.toArray(new Individual[0]));
        } else {
            ArrayList<OntClass> n = new ArrayList<OntClass>();
            // Only restrictions from alreadyUsed are excluded in the nested description; named
            // classes chosen at the outer level stay available to it.
            for(OntClass c : alreadyUsed) {
                if(c.isRestriction()) {
                    n.add(c);
                }
            }
            ArrayList<Individual> newSeen = new ArrayList<Individual>(seen);
            newSeen.addAll(objects);
            object = intersect(describe(objects, n, null, newSeen));
        }
        return kb.createExistentialRestriction(null, property, object);
    }
    
    /**
     * Recursive core. items must be non-empty. descriptionSoFar holds conjuncts already fixed by
     * the caller (null at the top). The result is a list of conjuncts whose intersection describes
     * items. alreadyUsed grows with each chosen attribute and is never shrunk.
     */
    public List<OntClass> describe(Collection<Individual> items, List<OntClass> alreadyUsed, List<OntClass> descriptionSoFar, List<Individual> seen) {
        if(debug) {
            System.out.println("Describing:");
            for(Individual i : items) {
                System.out.println("    " + i.getLocalName());
            }
        }
        
        if(items.isEmpty()) {
            throw new IllegalArgumentException("Can not describe empty set!");
        }
        RulePart best = findBestRulePart(items, alreadyUsed);
        alreadyUsed.add(best.attribute);
        if(best.attribute.isRestriction()) {
            best.attribute = refineRestriction(best, alreadyUsed, seen);
        }
        // With earlier conjuncts present, best is re-measured on the pruned intersection of them
        // plus the new attribute, so the tests below judge the whole conjunction. The attribute is
        // taken out again so the caller's list gets only the combined class.
        if(descriptionSoFar != null) {
            descriptionSoFar.add(best.attribute);
            OntClass desc = intersect(prune(descriptionSoFar));
            descriptionSoFar.remove(best.attribute);
            best = makePart(desc, items);
        } else {
            descriptionSoFar = new ArrayList<OntClass>();
        }
        if(debug) {
            System.out.println("Partial description: " + best);
        }
        // Exact fit: the conjunction covers every item and no other instance. Example: 4 items,
        // positive 4, overall 4, so the pruned conjuncts are returned.
        if(best.positive.size() == best.overall && best.overall == items.size()) {
            descriptionSoFar.add(best.attribute);
            return prune(descriptionSoFar);
        }
        // Covers every item but also other instances: keep the conjunct and recurse to add more.
        if(best.positive.size() == items.size()) {
            descriptionSoFar.add(best.attribute);
            return describe(items, alreadyUsed, descriptionSoFar,seen);
        }
        // Partial cover: the covered items are described starting from the chosen conjunct, and
        // the rest from the earlier conjuncts. Because alreadyUsed is shared, the second branch
        // cannot reuse attributes picked in the first.
        List<Individual> negative = new ArrayList<Individual>();
        for(Individual i : items) {
            if(!best.positive.contains(i)) {
                negative.add(i);
            }
        }
        
        List<OntClass> desc;
        desc = new ArrayList<OntClass>();
        desc.add(best.attribute);
        OntClass posDesc = intersect(describe(best.positive, alreadyUsed, desc,seen));
        OntClass negDesc = intersect(describe(negative, alreadyUsed, descriptionSoFar,seen));
        
        ArrayList<OntClass> result = new ArrayList<OntClass>();
        result.add(kb.createUnionClass(null,new OntClass[]{posDesc, negDesc}));
        return result;
        
    }
    
    private OntClass intersect(List<OntClass> items) {
        // A single conjunct is returned as is, not wrapped in an intersection.
        if(items.size() == 1) {
            return items.get(0);
        }
        return kb.createIntersectionClass(null, items.toArray(new OntClass[0]));
    }
    
    /**
     * Entry point. seen starts as the items themselves, so a restriction whose values lead back
     * into the set being described is not refined further.
     */
    public OntClass describe(Collection<Individual> items) {
        return intersect(describe(items, new ArrayList(), null, new ArrayList<Individual>(items)));
    }
}
