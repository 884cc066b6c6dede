/*
 * Wraps a REF to a SYS.GENREMOTETASKINTERRUPTEDEXCEPT database object for JDBC transfer as
 * ORAData. REF Datums become wrappers through the static factory's create. cast funnels any
 * ORAData through toDatum and create. getValue and setValue read or replace the referenced object
 * through GenRemoteTaskInterruptedExcept.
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
 * REF to SYS.GENREMOTETASKINTERRUPTEDEXCEPT.
 * @see GenRemoteTaskInterruptedExcept
 */
public class GenRemoteTaskInterruptedExceptRef extends Object implements ORAData, ORADataFactory
{
  public static final String _SQL_BASETYPE = "SYS.GENREMOTETASKINTERRUPTEDEXCEPT";
  /**
   * java.sql.Types.REF, the value cast passes to create.
   */
  public static final int _SQL_TYPECODE    = 2006;

  REF _ref;

  private static final GenRemoteTaskInterruptedExceptRef _GenRemoteTaskInterruptedExceptRefFactory = new GenRemoteTaskInterruptedExceptRef();

  /**
   * return the ORADataFactory associated with this SQLJ custom class
   */
  public static ORADataFactory getORADataFactory()
  {
    return _GenRemoteTaskInterruptedExceptRefFactory;
  }

/* constructor */
  public GenRemoteTaskInterruptedExceptRef()
  {
  }

  public Datum	toDatum(Connection c) throws SQLException
  {
    // The connection argument is ignored, since the wrapper already holds a driver REF.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    if (d == null) return null;
    GenRemoteTaskInterruptedExceptRef r = new GenRemoteTaskInterruptedExceptRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenRemoteTaskInterruptedExceptRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    // For example, casting another Ref wrapper of this kind re-wraps its REF; a wrapper whose
    // toDatum yields a STRUCT fails the REF cast in create and surfaces as SQLException.
    try { return (GenRemoteTaskInterruptedExceptRef) getORADataFactory().create(o.toDatum(null), 2006); }
    catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenRemoteTaskInterruptedExceptRef: "+exn.toString()); }
  }

  public GenRemoteTaskInterruptedExcept getValue() throws SQLException
  {
    // Each call dereferences the REF anew and returns a separate GenRemoteTaskInterruptedExcept
    // wrapping the fetched STRUCT.
    return (GenRemoteTaskInterruptedExcept) GenRemoteTaskInterruptedExcept.getORADataFactory().create(_ref.getSTRUCT(), 2006);
  }

  public void setValue(GenRemoteTaskInterruptedExcept c) throws SQLException
  {
    _ref.setValue( (STRUCT) c.toDatum(_ref.getJavaSqlConnection()) );
  }

}
