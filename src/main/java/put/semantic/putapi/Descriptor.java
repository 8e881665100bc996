/*
 * Turns ontology classes, properties, individuals and literals into Manchester-style text for
 * display. The private constructor means the shared INSTANCE is the only object.
 * describe(OntClass) hands off to manchester(OntClass), which picks a case by the kind of class
 * and recurses into operands. Each compound expression is wrapped in its own parentheses. Named
 * parts print as <uri>. An anonymous individual prints as []. A property without a URI, or an
 * anonymous class matching no case, raises IllegalArgumentException.
 */
package put.semantic.putapi;

import java.util.Iterator;

/**
 * Klasa do generowania opisów tekstowych elementów ontologii.
 * Generuje opisy w formacie powszechnie stosowanym w programach edytorskich.
 */
public class Descriptor {

    public final static Descriptor INSTANCE = new Descriptor();

    private Descriptor() {
    }

    /**
     * Podaj reprezentację tekstową właściwości.
     */
    public String describe(OntProperty prop) {
        // Gives the same output as manchester(OntProperty): a property can only be shown through
        // its URI.
        final String uri = prop.getURI();
        if (uri != null) {
            return "<" + uri + ">";
        } else {
            throw new IllegalArgumentException("Can not describe property");
        }
    }

    /**
     * Podaj reprezentację tekstową klasy.
     */
    public String describe(OntClass clazz) {
        return manchester(clazz);
    }

    /**
     * Podaj reprezentację tekstową iloczynu.
     */
    public String manchester(IntersectionClass clazz) {
        // Operands are joined by " and " with no trailing separator, so operands A and B give (<A>
        // and <B>); an empty operand list gives ().
        Iterator<OntClass> i = clazz.getOperands().iterator();
        StringBuilder b = new StringBuilder();
        b.append("(");

        while (i.hasNext()) {
            b.append(manchester(i.next()));
            if (i.hasNext()) {
                b.append(" and ");
            }
        }

        b.append(")");
        return b.toString();
    }

    /**
     * Podaj reprezentację tekstową sumy.
     */
    public String manchester(UnionClass clazz) {
        // Same joining as the intersection case but with " or ", so A and B give (<A> or <B>).
        Iterator<OntClass> i = clazz.getOperands().iterator();
        StringBuilder b = new StringBuilder();
        b.append("(");

        while (i.hasNext()) {
            b.append(manchester(i.next()));
            if (i.hasNext()) {
                b.append(" or ");
            }
        }

        b.append(")");
        return b.toString();        
    }

    /**
     * Podaj reprezentację tekstową klasy.
     */
    public String manchester(OntClass clazz) {
        String uri = clazz.getURI();
        // A URI takes priority over structure: a named class prints as <uri> even if it is also a
        // complement or other compound, so the branches below only handle anonymous classes.
        if (uri != null) {
            return "<" + uri + ">";
        } else if (clazz.isComplementClass()) {
            // The cast requires any class whose isComplementClass returns true to also implement
            // ComplementClass; otherwise a ClassCastException is thrown. The same holds for the
            // intersection and union casts.
            return "(not " + manchester(((ComplementClass)clazz).getOperand()) + ")";
        } else if (clazz.isIntersectionClass()) {
            return manchester((IntersectionClass)clazz);
        } else if (clazz.isUnionClass()) {
            return manchester((UnionClass)clazz);
        } else if (clazz instanceof ExistentialRestriction) {
            // Restriction kinds are chosen by instanceof, not by isRestriction, so an
            // implementation must implement the matching sub-interface to be printed.
            ExistentialRestriction r = (ExistentialRestriction)clazz;
            return "(" + manchester(r.getProperty()) + " some "
                    + manchester(r.getObject()) + ")";
        } else if (clazz instanceof HasValueRestriction) {
            HasValueRestriction r = (HasValueRestriction)clazz;
            // The object here is a Literal, so manchester(Literal) formats it; property p with int
            // literal 5 gives (<p> value "5"^^int).
            return "(" + manchester(r.getProperty()) + " value "
                    + manchester(r.getObject()) + ")";
        } else if (clazz instanceof UniversalRestriction) {
            UniversalRestriction r = (UniversalRestriction)clazz;
            return "(" + manchester(r.getProperty()) + " only "
                    + manchester(r.getObject()) + ")";
        } else if (clazz instanceof CardinalityRestriction) {
            CardinalityRestriction r = (CardinalityRestriction)clazz;
            // MIN with value 2 on property p gives (<p> min 2); the count is printed as a bare
            // number.
            String word = null;
            switch (r.getType()) {
                case EXACT: word = "exactly"; break;
                case MAX:   word = "max"; break;
                case MIN:   word = "min"; break;
            }
            return "(" + manchester(r.getProperty()) + " " + word + " " +
                    r.getValue() + ")";
        } else if (clazz.isEnumeratedClass()) {
            // Members are joined by ", " inside braces, so named a and b give {<a>, <b>}, and an
            // anonymous member appears as [].
            Iterator<Individual> i = ((EnumeratedClass)clazz).getOperands().
                    iterator();
            StringBuilder b = new StringBuilder();
            b.append("{");

            while (i.hasNext()) {
                b.append(manchester(i.next()));
                if (i.hasNext()) {
                    b.append(", ");
                }
            }

            b.append("}");
            return b.toString();
        } else {
            throw new IllegalArgumentException("Can not describe class");
        }
    }

    /**
     * Podaj reprezentację tekstową indywidum.
     */
    public String manchester(Individual i) {
        String uri = i.getURI();
        // Unlike classes and properties, an individual without a URI does not throw; it prints as
        // the blank marker [].
        if (uri != null)
            return "<" + uri + ">";
        else
            return "[]";
    }


    /**
     * Podaj reprezentację tekstową właściwości.
     */
    public String manchester(OntProperty property) {
        String uri = property.getURI();

        if (uri != null) {
            return "<" + uri + ">";
        } else {
            throw new IllegalArgumentException("Can not describe property");
        }
    }

    /**
     * Podaj reprezentację tekstową literału.
     */
    public String manchester(Literal literal) {
        StringBuilder b = new StringBuilder();
        b.append(literal.getValueAsString());
        String type = null;
        // NoType matches no case and leaves type null, so no ^^ suffix is added; a String value
        // abc prints as "abc"^^string.
        switch (literal.getType()) {
            case Boolean: type = "boolean"; break;
            case Int: type = "int"; break;
            case String: type = "string";
        }
        return "\"" + b.toString() + "\"" + (type != null ? ("^^" + type) : "");

    }
}
