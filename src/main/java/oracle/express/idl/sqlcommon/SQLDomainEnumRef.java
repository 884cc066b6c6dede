/*
 * Wraps a database REF to a SYS.SQLDOMAINENUM object as ORAData. create wraps an incoming REF.
 * getValue dereferences it into a SQLDomainEnum, and setValue stores one back through the
 * reference.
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

public class SQLDomainEnumRef implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.SQLDOMAINENUM";
  public static final int _SQL_TYPECODE = OracleTypes.REF;

  /**
   * Null after the public constructor, so toDatum then returns null and getValue or setValue throw
   * NullPointerException.
   */
  REF _ref;

  private static final SQLDomainEnumRef _SQLDomainEnumRefFactory = 
      new SQLDomainEnumRef();

  public static ORADataFactory getORADataFactory()
  { return _SQLDomainEnumRefFactory; }

  /* constructor */
  public SQLDomainEnumRef()
  {
  }

  public Datum toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  /**
   * A null datum gives null, a non-REF datum fails the cast, and sqlType is unused.
   */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { 
    if (d == null) return null;
    SQLDomainEnumRef r = new SQLDomainEnumRef();
    r._ref = (REF) d;
    return r;
  }

  /**
   * SQLDomainEnum's factory ignores the OracleTypes.REF passed here and simply wraps the fetched
   * STRUCT.
   */
  public SQLDomainEnum getValue() throws SQLException
  {
    return (SQLDomainEnum)
      SQLDomainEnum.getORADataFactory().create(
        _ref.getSTRUCT(), OracleTypes.REF);
  }

  /**
   * The value is converted on the REF's connection and written as the referenced object's new
   * value.
   */
  public void setValue(SQLDomainEnum c) throws SQLException
  {
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }

}
