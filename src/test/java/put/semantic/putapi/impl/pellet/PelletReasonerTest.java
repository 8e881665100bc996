/*
 * Exercises the Pellet back end of the reasoner API: loading every language from files and text,
 * browsing family.ttl's classes, individuals and properties, building classes, properties,
 * literals and restrictions in code, and answering SPARQL and factory-built queries. A new
 * reasoner is made before each test, and a test that needs family.ttl loads it itself.
 * loadEachLanguage and browseFamily take the reasoner as a parameter and are public static, so
 * they check any Reasoner alike; browseFamily leaves an extra owl:sameAs triple in it.
 */
package put.semantic.putapi.impl.pellet;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import put.semantic.putapi.*;
import put.semantic.putapi.query.GraphPattern;
import put.semantic.putapi.query.QueryFactory;
import put.semantic.putapi.query.Variable;

public class PelletReasonerTest {
    private static final String NS = "http://example.org/family#";
    private Reasoner kb;

    @Before
    public void create() throws Exception {
        ReasonerFactory.get().register("pellet", PelletReasoner.class);
        // Each test gets a new reasoner, so counts such as the six Thing instances start from
        // nothing.
        kb = ReasonerFactory.get().create("pellet", null);
    }

    private void loadFamily() {
        kb.loadFile("src/test/resources/family.ttl", Reasoner.Language.TURTLE);
    }

    /**
     * Collects URIs in list order; an anonymous part gives null, which the Parent equivalents
     * check relies on.
     */
    public static List<String> uris(List<? extends OntPart> parts) {
        List<String> result = new ArrayList<String>();
        for (OntPart p : parts) {
            result.add(p.getURI());
        }
        return result;
    }

    @Test
    public void loadsEachLanguageFromFileAndText() throws Exception {
        loadEachLanguage(kb);
        assertEquals(6, kb.getClass(NS + "Thing").countInstances());
    }

    /** Loads individuals x1 to x6 of class Thing, from a file in each language, a file in RDF/XML and text. */
    public static void loadEachLanguage(Reasoner kb) throws Exception {
        String type = " <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <" + NS + "Thing> .\n";
        String xml = "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='" + NS + "x%d'><rdf:type rdf:resource='" + NS + "Thing'/>"
                + "</rdf:Description></rdf:RDF>";
        // A new temporary directory on each call keeps the numbered files apart.
        File dir = Files.createTempDirectory("load").toFile();
        int n = 0;
        for (Reasoner.Language lang : Reasoner.Language.values()) {
            n++;
            File f = new File(dir, "x" + n);
            // RDF/XML gets a full document with n as the subject's number; the other languages get
            // the one-line triple '<x n> rdf:type <Thing> .'.
            String text = lang == Reasoner.Language.RDFXML ? String.format(xml, n) : "<" + NS + "x" + n + ">" + type;
            Files.write(f.toPath(), text.getBytes("UTF-8"));
            kb.loadFile(f.getPath(), lang);
        }
        File plain = new File(dir, "plain.rdf");
        Files.write(plain.toPath(), String.format(xml, 5).getBytes("UTF-8"));
        // Loaded with no language named; the file holds the RDF/XML document for x5.
        kb.loadFile(plain.getPath());
        // loadText takes the data itself rather than a path; this adds x6.
        kb.loadText("<" + NS + "x6>" + type, Reasoner.Language.NTRIPLE);
    }

    /** Browses family.ttl, loaded into kb, through what both back ends answer alike. */
    public static void browseFamily(Reasoner kb) {
        OntClass person = kb.getClass(NS + "Person"), man = kb.getClass(NS + "Man"), parent = kb.getClass(NS + "Parent");
        assertTrue(uris(kb.getClasses()).containsAll(Arrays.asList(NS + "Person", NS + "Man", NS + "Pet")));
        assertTrue(uris(kb.getIndividuals()).containsAll(Arrays.asList(NS + "john", NS + "rex")));

        assertTrue(uris(man.getSuperClasses()).contains(NS + "Person"));
        // Direct superclasses of Man are checked as exactly Person, the full list only for
        // containing it.
        assertEquals(Arrays.asList(NS + "Person"), uris(man.getDirectSuperClasses()));
        assertTrue(uris(person.getSubClasses()).containsAll(Arrays.asList(NS + "Man", NS + "Woman")));
        assertTrue(uris(person.getDirectSubClasses()).contains(NS + "Man"));
        assertTrue(person.hasSubClass(man) && person.hasDirectSubClass(man) && !man.hasSubClass(person));
        assertEquals(4, person.countInstances());
        assertTrue(man.isSatisfiable() && man.isAtomic() && man.isPrimitive());
        assertFalse(kb.getClass(NS + "Impossible").isSatisfiable());
        // Parent, which has an anonymous equivalent class, is not primitive, while Man is.
        assertFalse(parent.isPrimitive());

        Individual john = kb.getIndividual(NS + "john");
        assertTrue(uris(john.getClasses()).containsAll(Arrays.asList(NS + "Man", NS + "Person")));
        // Man is more specific than Person, so Person is not among john's direct classes.
        assertFalse(uris(john.getDirectClasses()).contains(NS + "Person"));
        assertTrue(john.hasClass(person) && !john.hasClass(kb.getClass(NS + "Woman")));
        // Literal values come back as Java objects: age 50 must equal the boxed Integer 50.
        assertEquals(50, john.getObjects(kb.getDataProperty(NS + "age")).get(0).getValue());
        assertEquals(Arrays.asList(NS + "bob"), uris(john.getObjects(kb.getObjectProperty(NS + "hasChild"))));
        assertTrue(uris(john.getProperties()).containsAll(Arrays.asList(NS + "hasSon", NS + "likes", NS + "age")));
        // This adds a sameAs triple to the caller's reasoner, so ann and annie stay equal
        // afterwards.
        kb.loadText("<" + NS + "ann> <http://www.w3.org/2002/07/owl#sameAs> <" + NS + "annie> .", Reasoner.Language.NTRIPLE);
        assertTrue(kb.getIndividual(NS + "ann").isEquivalent(kb.getIndividual(NS + "annie")));
        assertFalse(john.isEquivalent(kb.getIndividual(NS + "bob")));

        OntObjectProperty hasChild = kb.getObjectProperty(NS + "hasChild"), hasSon = kb.getObjectProperty(NS + "hasSon");
        // hasSon is under hasChild, so the sub-property relation holds in one direction only.
        assertTrue(hasChild.hasSubProperty(hasSon) && hasChild.hasDirectSubProperty(hasSon) && !hasSon.hasSubProperty(hasChild));
    }

    @Test
    public void browsesClassesIndividualsAndProperties() {
        loadFamily();
        browseFamily(kb);
        OntClass parent = kb.getClass(NS + "Parent");
        assertTrue(uris(kb.getObjectProperties()).containsAll(Arrays.asList(NS + "hasChild", NS + "likes")));
        // Parent's anonymous equivalent class appears as a null URI.
        assertTrue(uris(parent.getEquivalentClasses()).contains(null));
        assertEquals(3, parent.countInstances());
        // Individual order is not fixed, so the URIs are sorted before comparing.
        assertEquals(Arrays.asList(NS + "bob", NS + "john"), sorted(uris(kb.getClass(NS + "Man").getIndividuals())));
        assertTrue(kb.getIndividual(NS + "john").hasClass(parent));
        // browseFamily made ann sameAs annie: equal individuals hash alike.
        assertEquals(1, new HashSet<Individual>(Arrays.asList(kb.getIndividual(NS + "ann"), kb.getIndividual(NS + "annie"))).size());
        // An individual's URI looked up as a class, or a class URI as a property, gives null.
        assertNull(kb.getClass(NS + "john"));
        assertNull(((PelletReasoner) kb).getProperty(NS + "Person"));
        assertTrue(((PelletReasoner) kb).getProperty(NS + "hasChild").isObjectProperty());

        OntObjectProperty hasChild = kb.getObjectProperty(NS + "hasChild");
        assertTrue(uris(kb.getObjectProperty(NS + "hasSon").getSuperProperties()).contains(NS + "hasChild"));
        assertEquals(NS + "Person", hasChild.getDomain().getURI());
        assertEquals(NS + "Person", hasChild.getRange().getURI());
        assertTrue(hasChild.isObjectProperty() && kb.getDataProperty(NS + "age").isDatatypeProperty());
    }

    /**
     * Sorts in place and returns the same list, so it can sit inside an assertion.
     */
    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    @Test
    public void buildsClassesIndividualsPropertiesAndRestrictions() {
        OntClass a = kb.createClass(NS + "A"), b = kb.createClass(NS + "B");
        // x is in A and B, y only in A; the counts below rest on these two.
        Individual x = kb.createIndividual(NS + "x", new OntClass[] { a, b });
        Individual y = kb.createIndividual(NS + "y", new OntClass[] { a });
        assertTrue(x.hasClass(b) && !y.hasClass(b));

        OntObjectProperty knows = kb.createObjectProperty(NS + "knows", null);
        // The array names super-properties: likes goes under knows, and weight under size below.
        OntObjectProperty likes = kb.createObjectProperty(NS + "likes", new OntObjectProperty[] { knows });
        OntDataProperty size = kb.createDataProperty(NS + "size", null);
        OntDataProperty weight = kb.createDataProperty(NS + "weight", new OntDataProperty[] { size });
        assertTrue(knows.hasSubProperty(likes) && size.hasSubProperty(weight));

        assertEquals(Vocabulary.Datatype.Int, kb.createLiteral(3, Vocabulary.Datatype.Int).getType());
        assertEquals(Vocabulary.Datatype.String, kb.createLiteral("s", Vocabulary.Datatype.String).getType());
        assertEquals(Boolean.TRUE, kb.createLiteral(true, Vocabulary.Datatype.Boolean).getValue());
        // NoType leaves the literal without a datatype.
        assertEquals(Vocabulary.Datatype.NoType, kb.createLiteral("t", Vocabulary.Datatype.NoType).getType());

        // A and B holds only x, so 1; A or B holds x and y, so 2.
        assertEquals(1, kb.createIntersectionClass(NS + "AB", a, b).countInstances());
        assertEquals(2, kb.createUnionClass(NS + "AorB", new OntClass[] { a, b }).countInstances());
        assertEquals(Arrays.asList(NS + "y"), uris(kb.createEnumeratedClass(NS + "Y", new Individual[] { y }).getIndividuals()));
        OntClass notB = kb.createComplementClass(NS + "NotB", b);
        // x is in B, so it is not in the complement of B.
        assertTrue(notB.isComplementClass() && !x.hasClass(notB));

        // Relation data comes after the classes: x likes y, and x has weight 5 as an xsd:int.
        kb.loadText("<" + NS + "x> <" + NS + "likes> <" + NS + "y> ; <" + NS + "weight> \"5\"^^<http://www.w3.org/2001/XMLSchema#int> .", Reasoner.Language.TURTLE);
        // x likes y, likes is under knows and y is in A, so only x is in knows some A.
        assertEquals(1, kb.createExistentialRestriction(NS + "KnowsA", knows, a).countInstances());
        // weight is under size and x has weight 5, so x alone is in size value 5.
        assertEquals(1, kb.createHasValueRestriction(NS + "Size5", size, kb.createLiteral(5, Vocabulary.Datatype.Int)).countInstances());
    }

    @Test
    public void answersSelectAskAndBuiltQueries() {
        loadFamily();
        // Mary's child and age are required and her pet optional, so the row may leave ?pet
        // unbound.
        Solution s = kb.sparql("SELECT ?c ?a ?pet WHERE { <" + NS + "mary> <" + NS + "hasChild> ?c ; <" + NS + "age> ?a ."
                + " OPTIONAL { <" + NS + "mary> <" + NS + "likes> ?pet } }");
        // Variables keep their query order and a leading '?'.
        assertEquals(Arrays.asList("?c", "?a", "?pet"), s.getVariables());
        assertEquals(1, s.getBindings().size());
        Binding row = s.getBindings().get(0);
        // Each row links back to the Solution that holds it.
        assertSame(s, row.getSolution());
        assertTrue(row.getValue("?c").isIndividual());
        assertEquals(NS + "bob", row.getValue("?c").getIndividual().getURI());
        assertTrue(row.getValue("?a").isLiteral());
        assertEquals(48, row.getValue("?a").getLiteral().getValue());
        // An unbound optional variable gives null from getValue.
        assertNull(row.getValue("?pet"));
        assertTrue(kb.ask("ASK { <" + NS + "john> a <" + NS + "Parent> }"));
        assertFalse(kb.ask("ASK { <" + NS + "rex> a <" + NS + "Person> }"));

        QueryFactory f = kb.getQueryFactory();
        // The factory names the variables; p is read back below as ?var1.
        Variable p = f.createVariable(), c = f.createVariable();
        GraphPattern g = f.createGraphPattern();
        g.add(f.createTriple(p, f.fromOntProperty(kb.getObjectProperty(NS + "hasChild")), c));
        // The second triple keeps only children typed Man.
        g.add(f.createTriple(c, f.fromURI("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"), f.fromOntClass(kb.getClass(NS + "Man"))));
        // The clone lets fifty add an age condition while g stays as it is.
        GraphPattern fifty = g.clone();
        fifty.add(f.createTriple(p, f.fromURI(NS + "age"), f.fromLiteral(kb.createLiteral(50, Vocabulary.Datatype.Int))));
        List<String> parents = new ArrayList<String>();
        for (Binding b : f.createQuery(Arrays.asList(p), g).execute(kb).getBindings()) {
            parents.add(b.getValue("?var1").getIndividual().getURI());
        }
        // Both john and mary have bob, a Man, as child, so both are found.
        assertEquals(Arrays.asList(NS + "john", NS + "mary"), sorted(parents));
        // Only john is 50, so one row remains.
        assertEquals(1, f.createQuery(Arrays.asList(p), fifty).execute(kb).getBindings().size());
        // With null passed to count, the single answer is the number of matches of g, 2.
        Solution counted = f.createQuery(Arrays.asList(f.count(null)), g).execute(kb);
        // The count arrives as a literal; reading it through Number accepts any integer type.
        assertEquals(2, ((Number) counted.getBindings().get(0).getValue(counted.getVariables().get(0)).getLiteral().getValue()).intValue());
    }
}
