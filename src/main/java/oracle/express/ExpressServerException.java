/*
 * Unchecked exception that carries either a server error stack, built from an ExpressException, or
 * a SQLException chain; each constructor sets exactly one of the two, and toString appends
 * whichever is present to the base text.
 */
package oracle.express;

import java.sql.SQLException;

import oracle.express.idl.ExpressModule.ExpressException;

public final class ExpressServerException
  extends RuntimeException
{
  /**
   * Null when built from a SQLException, so callers of getErrorStack must check for null.
   */
  private ErrorStack _errorStack;
  private SQLException _sqlExcpt;

  public ExpressServerException(ExpressException e)
  {
    _errorStack = new ErrorStack(e);
    _sqlExcpt = null;
  }
  
  public ExpressServerException(ExpressException e, String s)
  {
    super(s);
    
    _errorStack = new ErrorStack(e);
    _sqlExcpt = null;
  }
  
  public ExpressServerException(SQLException e)
  {
    _errorStack = null;
    _sqlExcpt = e;
  }

  public final ErrorStack getErrorStack()
  {
    return _errorStack;
  }

  public final String toString()
  {
    StringBuffer buf2 = new StringBuffer(super.toString());

    if (null!=_errorStack)
    {
      buf2.append(_errorStack.toString());
    }
    else			// _sqlExcpt!=null
    {
      buf2.append("\n");
      buf2.append(_sqlExcpt.toString());

      // Follows the getNextException chain so every linked SQL error is printed on its own line.
      for(SQLException sqlExcpt=_sqlExcpt.getNextException();
	null!=sqlExcpt;sqlExcpt=sqlExcpt.getNextException())
      {
	buf2.append("\n");
	buf2.append(sqlExcpt.toString());
      }
    }
    return buf2.toString();
  }
}
