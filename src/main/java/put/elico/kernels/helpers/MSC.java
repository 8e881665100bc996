/*
 * Builds the most specific concept of an individual to a given depth. It intersects the
 * individual's primitive named types (excluding Thing) and, when level is above zero, one
 * has-value restriction per data value and one existential restriction per object value. The
 * filler of each existential restriction is the concept of that value computed at level - 1, so
 * level 0 yields only the types.
 */
package put.elico.kernels.helpers;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Vocabulary;

public final class MSC {

    private MSC() {
    }

    public static OntClass compute(Reasoner kb, Individual a, int level) {
        List<OntClass> classes = new ArrayList<OntClass>();
        for(OntClass c : a.getClasses()) {
            if(Vocabulary.Thing.equals(c.getURI())) {
                continue;
            }
            if(c.isPrimitive()) {
                classes.add(c);
            }
        }
        if(level > 0) {
            for(OntProperty p : a.getProperties()) {
                if(p.isDatatypeProperty()) {
                    for(Literal l : a.getObjects((OntDataProperty)p)) {
                        classes.add(kb.createHasValueRestriction(null, (OntDataProperty)p, l));
                    }
                }
                if(p.isObjectProperty()) {
                    for(Individual i : a.getObjects((OntObjectProperty)p)) {
                        classes.add(kb.createExistentialRestriction(null, (OntObjectProperty) p, compute(kb, i, level - 1)));
                    }
                }
            }
        }
        return kb.createIntersectionClass(null, classes.toArray( new OntClass[0]));
    }

}
