/*
 * Declares the callbacks for walking a parse tree, with one visit overload per syntax node class
 * and a SimpleNode overload for the rest. Each call receives the node and an untyped data object
 * and returns an untyped result, so an implementation and its callers must agree on what is passed
 * down and handed back; nothing here checks it. Any visit may stop the walk by throwing the
 * checked VisitorException, which then reaches whoever started the visit.
 */
package org.openrdf.query.parser.sparql.ast;

public interface SyntaxTreeBuilderVisitor {
	/**
	 * Overloads are resolved from the argument's compile-time type, so this one runs for a node
	 * held as SimpleNode and for any node class without an overload of its own below.
	 */
	Object visit(SimpleNode node, Object data) throws VisitorException;

	/**
	 * Every implementing class must give a body for each of these methods, since none has a
	 * default; adding an overload here breaks each implementation until it supplies one.
	 */
	Object visit(ASTQueryContainer node, Object data) throws VisitorException;

	Object visit(ASTBaseDecl node, Object data) throws VisitorException;

	Object visit(ASTPrefixDecl node, Object data) throws VisitorException;

	Object visit(ASTSelectQuery node, Object data) throws VisitorException;

	Object visit(ASTSelect node, Object data) throws VisitorException;

	Object visit(ASTProjectionElem node, Object data) throws VisitorException;

	Object visit(ASTConstructQuery node, Object data) throws VisitorException;

	Object visit(ASTConstruct node, Object data) throws VisitorException;

	Object visit(ASTDescribeQuery node, Object data) throws VisitorException;

	Object visit(ASTDescribe node, Object data) throws VisitorException;

	Object visit(ASTAskQuery node, Object data) throws VisitorException;

	Object visit(ASTDatasetClause node, Object data) throws VisitorException;

	Object visit(ASTWhereClause node, Object data) throws VisitorException;

	Object visit(ASTGroupClause node, Object data) throws VisitorException;

	Object visit(ASTOrderClause node, Object data) throws VisitorException;

	Object visit(ASTGroupCondition node, Object data) throws VisitorException;

	Object visit(ASTHavingClause node, Object data) throws VisitorException;

	Object visit(ASTOrderCondition node, Object data) throws VisitorException;

	Object visit(ASTLimit node, Object data) throws VisitorException;

	Object visit(ASTOffset node, Object data) throws VisitorException;

	Object visit(ASTGraphPatternGroup node, Object data) throws VisitorException;

	Object visit(ASTBasicGraphPattern node, Object data) throws VisitorException;

	Object visit(ASTOptionalGraphPattern node, Object data) throws VisitorException;

	Object visit(ASTGraphGraphPattern node, Object data) throws VisitorException;

	Object visit(ASTUnionGraphPattern node, Object data) throws VisitorException;

	Object visit(ASTMinusGraphPattern node, Object data) throws VisitorException;

	Object visit(ASTConstraint node, Object data) throws VisitorException;

	Object visit(ASTFunctionCall node, Object data) throws VisitorException;

	/**
	 * ASTTriplesSameSubject and ASTTriplesSameSubjectPath are separate types with separate
	 * overloads, and the same holds for ASTPropertyList and ASTPropertyListPath, so handling one
	 * form does not cover the other.
	 */
	Object visit(ASTTriplesSameSubject node, Object data) throws VisitorException;

	Object visit(ASTPropertyList node, Object data) throws VisitorException;

	Object visit(ASTObjectList node, Object data) throws VisitorException;

	Object visit(ASTTriplesSameSubjectPath node, Object data) throws VisitorException;

	Object visit(ASTPropertyListPath node, Object data) throws VisitorException;

	Object visit(ASTPathAlternative node, Object data) throws VisitorException;

	Object visit(ASTPathSequence node, Object data) throws VisitorException;

	Object visit(ASTPathElt node, Object data) throws VisitorException;

	Object visit(ASTIRI node, Object data) throws VisitorException;

	Object visit(ASTPathOneInPropertySet node, Object data) throws VisitorException;

	Object visit(ASTPathMod node, Object data) throws VisitorException;

	Object visit(ASTBlankNodePropertyList node, Object data) throws VisitorException;

	Object visit(ASTCollection node, Object data) throws VisitorException;

	Object visit(ASTVar node, Object data) throws VisitorException;

	Object visit(ASTOr node, Object data) throws VisitorException;

	Object visit(ASTAnd node, Object data) throws VisitorException;

	Object visit(ASTCompare node, Object data) throws VisitorException;

	Object visit(ASTMath node, Object data) throws VisitorException;

	Object visit(ASTNot node, Object data) throws VisitorException;

	Object visit(ASTNumericLiteral node, Object data) throws VisitorException;

	Object visit(ASTCount node, Object data) throws VisitorException;

	Object visit(ASTSum node, Object data) throws VisitorException;

	Object visit(ASTMin node, Object data) throws VisitorException;

	Object visit(ASTMax node, Object data) throws VisitorException;

	Object visit(ASTAvg node, Object data) throws VisitorException;

	Object visit(ASTSample node, Object data) throws VisitorException;

	Object visit(ASTGroupConcat node, Object data) throws VisitorException;

	Object visit(ASTIf node, Object data) throws VisitorException;

	/**
	 * ASTIn and ASTNotIn come through different overloads; code written for one is not reached for
	 * the other unless both bodies call it.
	 */
	Object visit(ASTIn node, Object data) throws VisitorException;

	Object visit(ASTNotIn node, Object data) throws VisitorException;

	Object visit(ASTCoalesce node, Object data) throws VisitorException;

	Object visit(ASTStr node, Object data) throws VisitorException;

	Object visit(ASTLang node, Object data) throws VisitorException;

	Object visit(ASTLangMatches node, Object data) throws VisitorException;

	Object visit(ASTDatatype node, Object data) throws VisitorException;

	Object visit(ASTBound node, Object data) throws VisitorException;

	Object visit(ASTSameTerm node, Object data) throws VisitorException;

	Object visit(ASTIsIRI node, Object data) throws VisitorException;

	Object visit(ASTIsBlank node, Object data) throws VisitorException;

	Object visit(ASTIsLiteral node, Object data) throws VisitorException;

	Object visit(ASTIsNumeric node, Object data) throws VisitorException;

	Object visit(ASTBNodeFunc node, Object data) throws VisitorException;

	Object visit(ASTIRIFunc node, Object data) throws VisitorException;

	Object visit(ASTStrDt node, Object data) throws VisitorException;

	Object visit(ASTStrLang node, Object data) throws VisitorException;

	Object visit(ASTBind node, Object data) throws VisitorException;

	Object visit(ASTRegexExpression node, Object data) throws VisitorException;

	/**
	 * ASTExistsFunc and ASTNotExistsFunc are likewise split into two overloads, so each needs its
	 * own handling.
	 */
	Object visit(ASTExistsFunc node, Object data) throws VisitorException;

	Object visit(ASTNotExistsFunc node, Object data) throws VisitorException;

	Object visit(ASTRDFLiteral node, Object data) throws VisitorException;

	/**
	 * ASTTrue and ASTFalse each have an overload, so which method runs already tells the
	 * implementation which of the two it has.
	 */
	Object visit(ASTTrue node, Object data) throws VisitorException;

	Object visit(ASTFalse node, Object data) throws VisitorException;

	Object visit(ASTString node, Object data) throws VisitorException;

	Object visit(ASTQName node, Object data) throws VisitorException;

	Object visit(ASTBlankNode node, Object data) throws VisitorException;
}
