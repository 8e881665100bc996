package org.openrdf.query.algebra;

/**
 * Stand-in for Sesame 2.4's STRLANG algebra node, which no served Sesame has. Only the project's
 * QueryModelVisitor names it; no member of it is called.
 */
public class StrLang {
}
