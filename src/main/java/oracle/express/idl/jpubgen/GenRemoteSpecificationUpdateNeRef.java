/*
 * Lets a reference to a SYS.GENREMOTESPECIFICATIONUPDATENE object be read from and written to JDBC
 * as ORAData. create wraps an incoming REF Datum, and toDatum returns it unchanged. cast converts
 * another ORAData through that pair. getValue and setValue dereference the REF using
 * GenRemoteSpecificationUpdateNe's factory and toDatum.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/**
 * REF to SYS.GENREMOTESPECIFICATIONUPDATENE.
 * @see GenRemoteSpecificationUpdateNe
 */
public class GenRemoteSpecificationUpdateNeRef extends Object implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENREMOTESPECIFICATIONUPDATENE";
  public static final int _SQL_TYPECODE    = 2006;

  /**
   * Package-private, and assigned only in create on a newly allocated wrapper, so the factory
   * instance itself keeps null.
   */
  REF _ref;

  private static final GenRemoteSpecificationUpdateNeRef _GenRemoteSpecificationUpdateNeRefFactory = new GenRemoteSpecificationUpdateNeRef();

  /**
   * return the ORADataFactory associated with this SQLJ custom class
   */
  public static ORADataFactory getORADataFactory()
  {
    return _GenRemoteSpecificationUpdateNeRefFactory;
  }

/* constructor */
  public GenRemoteSpecificationUpdateNeRef()
  {
  }

  public Datum	toDatum(Connection c) throws SQLException
  {
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL reference maps to a null wrapper rather than one holding a null REF.
    if (d == null) return null;
    GenRemoteSpecificationUpdateNeRef r = new GenRemoteSpecificationUpdateNeRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenRemoteSpecificationUpdateNeRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try { return (GenRemoteSpecificationUpdateNeRef) getORADataFactory().create(o.toDatum(null), 2006); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenRemoteSpecificationUpdateNeRef: "+exn.toString()); }
  }

  public GenRemoteSpecificationUpdateNe getValue() throws SQLException
  {
    return (GenRemoteSpecificationUpdateNe) GenRemoteSpecificationUpdateNe.getORADataFactory().create(_ref.getSTRUCT(), 2006);
  }

  public void setValue(GenRemoteSpecificationUpdateNe c) throws SQLException
  {
    // Uses the connection the REF came from, so c need not be tied to any other connection before
    // the write.
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()) );
  }

}
