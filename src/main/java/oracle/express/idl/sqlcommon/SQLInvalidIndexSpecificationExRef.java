/*
 * Holds a database REF to a stored invalid-index-specification exception object. create wraps an
 * incoming REF datum, getValue dereferences it into an SQLInvalidIndexSpecificationEx through that
 * class's factory, and setValue stores an exception object back through the REF.
 */
package oracle.express.idl.sqlcommon;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class SQLInvalidIndexSpecificationExRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLINVALIDINDEXSPECIFICATIONEX";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  REF _ref;

  private static final SQLInvalidIndexSpecificationExRef _SQLInvalidIndexSpecificationExRefFactory = new SQLInvalidIndexSpecificationExRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLInvalidIndexSpecificationExRefFactory; }
  /* constructor */
  public SQLInvalidIndexSpecificationExRef()
  {
  }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    // Hands back the wrapped REF unchanged, ignoring the connection. It is null until create has
    // set it.
    return _ref;
  }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    SQLInvalidIndexSpecificationExRef r = new SQLInvalidIndexSpecificationExRef();
    r._ref = (REF)d;
    return r;
  }

  public SQLInvalidIndexSpecificationEx getValue() throws SQLException
  {
    return (SQLInvalidIndexSpecificationEx) SQLInvalidIndexSpecificationEx.getORADataFactory().create(
       _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * Serialises c with the connection the REF came from and stores it as the referenced object's
   * value. c needs a struct, so an instance from the public constructor or from getValue works.
   */
  public void setValue(SQLInvalidIndexSpecificationEx c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
