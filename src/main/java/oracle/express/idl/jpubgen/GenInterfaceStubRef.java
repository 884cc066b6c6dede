/*
 * Wraps a database REF that points at a stored object of the type named in _SQL_BASETYPE. create
 * wraps a REF datum and toDatum hands that same REF back. getValue and setValue read and write the
 * referenced object through GenInterfaceStub's conversions.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenInterfaceStubRef implements ORAData, ORADataFactory {
  public static final String    _SQL_BASETYPE = "SYS.GENINTERFACESTUB";
  public static final int       _SQL_TYPECODE = OracleTypes.REF;
  /**
   * Stays null in the shared factory instance; only instances built by create hold a REF, and
   * getValue and setValue need one.
   */
  REF _ref;
  private static final GenInterfaceStubRef _GenInterfaceStubRefFactory = new GenInterfaceStubRef();
  
  public static ORADataFactory getORADataFactory()
  { return _GenInterfaceStubRefFactory; }
  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _ref; }
  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { if (d == null) return null;
    GenInterfaceStubRef r = new GenInterfaceStubRef();
    r._ref = (REF) d;
    return r;
  }
  public static GenInterfaceStubRef cast(ORAData o) throws SQLException
  { if (o == null) return null;
    // Passes a null connection, which works for sources whose toDatum ignores it. Any failure,
    // including a datum that is not a REF, is rethrown as SQLException naming the source class.
    try { return (GenInterfaceStubRef) getORADataFactory().create(o.toDatum(null), _SQL_TYPECODE); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenInterfaceStubRef: "+exn.toString()); }
  }
  public GenInterfaceStub
  getValue() throws SQLException
  { return (GenInterfaceStub) GenInterfaceStub.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE); }
  
  public void
  setValue(GenInterfaceStub c)  throws SQLException
  { _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection())); }
  
  }
