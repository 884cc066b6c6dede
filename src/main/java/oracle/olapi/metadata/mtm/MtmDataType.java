package oracle.olapi.metadata.mtm;

/**
 * Describes a SQL data type: its name, length, precision and whether
 * it is nullable.
 */
public final class MtmDataType
{
  /**
   * Values are stored exactly as given, with no validation. There are no setters, so they stay
   * fixed once the object is constructed.
   */
  public MtmDataType(
    String dataType, int dataTypeLength, int dataTypePrecision, boolean isNullable)
  {
    _sqlDataType = dataType;
    _sqlDataTypeLength = dataTypeLength;
    _sqlDataTypePrecision = dataTypePrecision;
    _isNullable = isNullable;
  }

  /**
    * The SQL data type as a string.
    */
  public String getSqlDataType()
  {
    return _sqlDataType;
  }

  /**
    * The length of the data type. For instance, the 20 in: VARCHAR(20)
    */
  public int getSqlDataTypeLength()
  {
    return _sqlDataTypeLength;
  }

  /**
    * The precision of the data type.
    */
  public int getSqlDataTypePrecision()
  {
    // Precision is returned exactly as passed to the constructor; no default or range is applied.
    return _sqlDataTypePrecision;
  }

  /**
  * Return true if the data type is nullable, false if it isn't.
  */
  public boolean isNullable()
  {
    return _isNullable;
  }

  private String _sqlDataType;
  private int _sqlDataTypeLength;
  private int _sqlDataTypePrecision;
  private boolean _isNullable;

}
