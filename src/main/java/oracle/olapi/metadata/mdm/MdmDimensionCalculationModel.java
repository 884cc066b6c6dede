/*
 * Models the values of a primary dimension for one data type. It generates one assignment for each
 * member whose own type matches. The "DimRef" and "MdmType" properties supply the dimension and
 * the data type, and getType derives the type source from that data type. getAutoAssignments,
 * getInputs and getParentModels all read through these two properties, so both must be set before
 * use. A value-type model lists the same dimension's boolean, string, date and number models as
 * its parents.
 */
package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.source.Assignment;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.LiteralQualification;
import oracle.olapi.data.source.Qualification;
import oracle.olapi.data.source.Source;

/** Model of a primary dimension's values for a given data type.
 *  Its values are determined by
  * {@link oracle.olapi.data.source.Assignment Assignments}.
 */
public class MdmDimensionCalculationModel extends MdmModel
{
  
  public MdmDimensionCalculationModel(MdmMetadataProvider provider) {
    super(provider);
  }
  
  protected String getXMLTagName() {
    return "MdmDimensionCalculationModel";
  }  
  
  public Object acceptVisitor(MdmObjectVisitor mov, Object context) 
  {
    Mdm10_1_0_3_ObjectVisitor mdmVersitor;
    try {
      mdmVersitor = (Mdm10_1_0_3_ObjectVisitor)mov;
    } catch (ClassCastException cce) {
      return null;
    }
    return mdmVersitor.visitMdmDimensionCalculationModel(this, context);
  }

  public final MdmPrimaryDimension getMdmDimension() {
    return (MdmPrimaryDimension)getPropertyObjectValue("DimRef");
  }
  public final MdmSource getMdmSource() {
    return getMdmDimension();
  }
  public final FundamentalMetadataObject getDataType() {
    return (FundamentalMetadataObject)getPropertyObjectValue("MdmType");
  }
  public final Source getType() {
    return getDataType().getSource();
  }
  public final List getInputs() {
    List inputs = new ArrayList();
    MdmPrimaryDimension d = getMdmDimension();
    // The dimension's source is the only input.
    inputs.add(d.getSource());
    return inputs;
  }
  public final List getParentModels() {
    List parents = new ArrayList();
    
    // Only "value" data-type models have parent models
    if (getDataType() == getType().getDataProvider().getFundamentalMetadataProvider().getValueDataType()) {
      parents.add(getMdmDimension().getBooleanCalcModel());
      parents.add(getMdmDimension().getStringCalcModel());
      parents.add(getMdmDimension().getDateCalcModel());
      parents.add(getMdmDimension().getNumberCalcModel());
    }
    return parents;
  }
  
  public void setDataType(FundamentalMetadataObject type) {
    setPropertyObjectValue("MdmType", type);
  }
  public void setMdmDimension(MdmPrimaryDimension dim) { setPropertyObjectValue("DimRef", dim); }
  protected boolean initializeProperty(String name, String value) {
    // Both reference properties are stored as object properties; every other name goes to the
    // superclass.
    if ( (name != "MdmType") && (name != "DimRef") ) {
      return super.initializeProperty(name, value);
    } else {
      createObjectProperty(name, value);
      return true;
    }
  }
  
  public List getAutoAssignments() {
    List assignments = new ArrayList();
    
    getType().getDataProvider().getFundamentalMetadataProvider();
    
    MdmPrimaryDimension dim = getMdmDimension();
    List members = dim.getMembers();
    Iterator itMember = members.iterator();
    while (itMember.hasNext()) {

      // Only members whose data type is this model's data type or a subtype of it get assignments
      MdmMember dm = (MdmMember)itMember.next();
      // Equality is tested first, so a member with exactly this type skips the subtype test on the
      // sources.
      if (getDataType() == dm.getDataType() ||
        dm.getDataType().getSource().isSubtypeOf(getDataType().getSource()) ) {
        LiteralQualification lq = new LiteralQualification(dim.getSource(), dm.getValue());
        // Unlike attribute models, the assigned source is the member's own source. It is qualified
        // by a literal match on the member's value and ordered by the member's precedence.
        assignments.add(new Assignment(this, new Qualification[] { lq }, dm.getSource(), dm.getPrecedence()));
      }
    }
    return assignments;
  }
}
