/*
 * Declares one meet callback per query algebra node class, overloaded on that class, plus
 * meetOther, which takes the general QueryModelNode type. An implementation gets a node through
 * the overload for its class. Java picks that overload at compile time from the argument's
 * declared type, not at run time. Every callback may throw the checked exception X that the
 * implementation chooses.
 */
package org.openrdf.query.algebra;

/**
 * X lets each implementation name its own checked exception; binding it to RuntimeException gives
 * a visitor whose callers need no try/catch, while a checked type forces every caller of meet to
 * handle it.
 */
public interface QueryModelVisitor<X extends Exception> {

	public void meet(QueryRoot qr)
		throws X;

	void meet(ZeroLengthPath zlp)
		throws X;

	public void meet(And and)
		throws X;

	void meet(ArbitraryLengthPath alp)
		throws X;

	void meet(Avg avg)
		throws X;

	void meet(BNodeGenerator node)
		throws X;

	void meet(Bound node)
		throws X;
	
	void meet(Coalesce coalesce)
		throws X;
	
	void meet(Compare compare)
		throws X;
	
	void meet(CompareAll compareAll)
		throws X;
	
	void meet(CompareAny compareAny)
		throws X;
	
	void meet(Count count)
		throws X;
	
	void meet(Datatype datatypeFunc)
		throws X;
	
	void meet(Difference differenceFunc)
		throws X;
	
	void meet(Distinct distinct)
		throws X;

	void meet(EmptySet emptySet)
		throws X;

	void meet(Exists exists)
		throws X;

	public void meet(Extension el)
		throws X;

	void meet(ExtensionElem extElem)
			throws X;
	
	void meet(FunctionCall functionCall)
		throws X;

	void meet(Group node)
		throws X;

	void meet(GroupConcat groupConcatFunc)
		throws X;
	
	void meet(GroupElem groupElem)
		throws X;

	void meet(If node)
		throws X;

	void meet(In in)
		throws X;

	void meet(Intersection intersection)
		throws X;

	void meet(IsBNode isBNodeFunc)
		throws X;

	void meet(IsLiteral isLitFunc)
		throws X;

	void meet(IsNumeric isNumFunc)
		throws X;

	void meet(IsResource isResource)
		throws X;

	void meet(IsURI isURIFunc)
		throws X;

	public void meet(Join join)
		throws X;

	void meet(Label labelFunc)
		throws X;

	void meet(Lang langFunc)
		throws X;

	void meet(LangMatches langMatches)
		throws X;

	void meet(Like like)
		throws X;

	void meet(LocalName localNameFunc)
		throws X;

	void meet(MathExpr mathExpr)
		throws X;

	void meet(Max max)
		throws X;

	void meet(Min min)
		throws X;

	public void meet(MultiProjection multiProjection)
		throws X;
	
	void meet(Namespace namespaceFunc)
		throws X;

	void meet(Not not)
		throws X;
	
	public void meet(LeftJoin leftJoin)
		throws X;

	void meet(Or or)
		throws X;

	public void meet(Order node)
		throws X;

	public void meet(OrderElem node)
		throws X;

	public void meet(Projection projection)
		throws X;

	public void meet(ProjectionElemList projectionElemList)
		throws X;

	public void meet(ProjectionElem projectionElem)
		throws X;

	void meet(Reduced reduced)
		throws X;

	void meet(Regex node)
		throws X;

	public void meet(Slice slice)
		throws X;

	void meet(SameTerm sameTerm)
		throws X;

	public void meet(Filter filter)
		throws X;

	void meet(SingletonSet singletonSet)
		throws X;

	void meet(StatementPattern node)
		throws X;

	void meet(Str strFunc)
		throws X;

	void meet(StrDt strdtFunc)
		throws X;

	void meet(StrLang strlangFunc)
		throws X;

	void meet(Sample sample)
		throws X;

	void meet(Sum sum)
		throws X;

	void meet(Union union)
		throws X;
	
	void meet(IRIFunction iriFunc)
		throws X;

	public void meet(ValueConstant valueConstant)
		throws X;

	public void meet(Var var)
		throws X;

	/**
	 * There is no meet(QueryModelNode) overload, so a reference typed only as QueryModelNode
	 * cannot be passed to meet and has to go through this method; node classes without a dedicated
	 * overload above are handled here as well.
	 */
	public void meetOther(QueryModelNode node)
		throws X;
}
