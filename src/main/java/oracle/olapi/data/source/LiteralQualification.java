package oracle.olapi.data.source;

/**
 * A qualification of a source by a literal value.
 */

public 
class LiteralQualification 	extends Qualification
{
	/**
	 * Instantiates a qualification of the specified source by
	 * the given literal value.
	 * @param qualifiedSource the source that is qualified
	 * @param value the literal value
	 */
	public LiteralQualification
	(
		    Source qualifiedSource,
		    		Object value
	)
	   {
		super(qualifiedSource);
		m_Literal = value;
	}
	
	public Qualification clone(Source fromWhere,Source toWhere)
	{
		Source qs =  getQualifiedSource();
		// Identity comparison: only a qualified source that is exactly fromWhere is replaced. The
		// literal object is shared, not copied.
		if (qs == fromWhere)
			qs = toWhere;
		return new LiteralQualification(qs,getLiteral());
	}
	public Qualification createCopy()
	{
		return new LiteralQualification(getQualifiedSource(),getLiteral());
	}
	public final Object getLiteral()
	{
		return m_Literal;
	}
	public boolean equals(Object o)
	{
		if (o instanceof LiteralQualification)
		{
			LiteralQualification lq = (LiteralQualification) o;
			// Equal only when the superclass comparison holds and the literals are equal by
			// equals.
			return super.equals(lq) && lq.getLiteral().equals(getLiteral());
		}
		return false;
	}
	private Object m_Literal = null;

}
/* end LiteralQualification.java */
