/*
 * Base for expressions that carry a SQL column type, held as four separate properties: the data
 * type string, length, precision and nullability. getDataType and setDataType bundle these into
 * and out of an MtmDataType through private accessors. Each accessor throws
 * UnsupportedOperationException unless the server version is later than the one in its check.
 * initializeProperty decides how each of the four properties is typed when it is read.
 */
package oracle.olapi.metadata.mtm;

import oracle.olapi.metadata.BaseMetadataProvider;

public abstract class MtmValueExpression extends MtmExpression
{
  MtmValueExpression(BaseMetadataProvider provProvider)
  {
    super(provProvider);
  }

  /**
   * Shares its version guard with the other seven private accessors, and the check runs before the
   * property is read.
   */
  private String getColumnDataType()
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    String strColDataType = getPropertyStringValue(MtmXMLTags.COLUMN_DATA_TYPE);
    return strColDataType;
  }

  private int getColumnDataLength()
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    int iColDataLength = getPropertyIntegerValue(MtmXMLTags.COLUMN_DATA_LENGTH, 0);
    return iColDataLength;
  }

  private int getColumnDataPrecision()
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    int iColDataPrecision = getPropertyIntegerValue(MtmXMLTags.COLUMN_DATA_PRECISION, 0);
    return iColDataPrecision;
  }

  private boolean getColumnIsNullable()
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    boolean blColDataPrecision = getPropertyBooleanValue(MtmXMLTags.COLUMN_IS_NULLABLE);
    return blColDataPrecision;
  }

  protected boolean initializeProperty(String strPropertyName, String strPropertyValue)
  {     
    // The type is chosen per key: the data type as a string, length and precision as integers, and
    // nullability as a boolean. Names are matched by reference with ==.
    if (strPropertyName == MtmXMLTags.COLUMN_DATA_TYPE)
    {
      createStringProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else if ((strPropertyName == MtmXMLTags.COLUMN_DATA_LENGTH) ||
             (strPropertyName == MtmXMLTags.COLUMN_DATA_PRECISION))
    {
      createIntegerProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else if (strPropertyName == MtmXMLTags.COLUMN_IS_NULLABLE)
    {
      createBooleanProperty(strPropertyName, strPropertyValue);
      return true;
    }
    else
      return super.initializeProperty(strPropertyName, strPropertyValue);
  }

  private void setColumnDataType(String strDataType)
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    setPropertyStringValue(MtmXMLTags.COLUMN_DATA_TYPE, strDataType);
  }

  private void setColumnDataLength(int iDataLength)
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    setPropertyIntegerValue(MtmXMLTags.COLUMN_DATA_LENGTH, iDataLength);
  }

  private void setColumnDataPrecision(int iDataPrecision)
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    setPropertyIntegerValue(MtmXMLTags.COLUMN_DATA_PRECISION, iDataPrecision);
  }

  private void setColumnIsNullable(boolean blIsNullable)
  {
    if (!isServerVersionLaterThan(new int[]{9, 2, 0, 4, 0}))
      throw new oracle.olapi.UnsupportedOperationException();

    setPropertyBooleanValue(MtmXMLTags.COLUMN_IS_NULLABLE, blIsNullable);
  }

  public MtmDataType getDataType()
  {
    // The four getters run in argument order, so on an older server the first one,
    // getColumnDataType, throws and no MtmDataType is built.
    MtmDataType mtmDataType = new MtmDataType(getColumnDataType(),
                                              getColumnDataLength(),
                                              getColumnDataPrecision(),
                                              getColumnIsNullable());
    return mtmDataType;
  }

  public void setDataType(MtmDataType mtmDataType)
  {
    // The version check in setColumnDataType runs first and throws before any property is written,
    // so on an older server all four properties stay untouched. A null mtmDataType fails here with
    // NullPointerException, also before any write.
    setColumnDataType(mtmDataType.getSqlDataType());
    setColumnDataLength(mtmDataType.getSqlDataTypeLength());
    setColumnDataPrecision(mtmDataType.getSqlDataTypePrecision());
    setColumnIsNullable(mtmDataType.isNullable());
  }
}
