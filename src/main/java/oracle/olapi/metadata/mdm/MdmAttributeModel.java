/*
 * Models an attribute's values as assignments and builds them automatically for a dimension's
 * built-in attributes. The "AttRef" property links the model to its attribute. getAutoAssignments
 * checks that attribute against the built-in attributes of the first dimension. On a match it
 * builds one assignment per member, and createAssignedSource turns the member's matching field
 * into a constant source. Dispatch to a visitor works only when the visitor implements
 * Mdm10_1_0_3_ObjectVisitor.
 */
package oracle.olapi.metadata.mdm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.olapi.data.source.Assignment;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.LiteralQualification;
import oracle.olapi.data.source.Qualification;
import oracle.olapi.data.source.Source;

/** Model of an {@link MdmAttribute Attribute}. Its values are determined by
  * {@link oracle.olapi.data.source.Assignment Assignments}.
 */
public class MdmAttributeModel extends MdmDimensionedObjectModel
{
  public MdmAttributeModel(MdmMetadataProvider provider) {
    super(provider);
  }

  protected String getXMLTagName() {
    return "MdmAttributeModel";
  }

  public Object acceptVisitor(MdmObjectVisitor mov, Object context) {
    Mdm10_1_0_3_ObjectVisitor mdmVersitor;
    // A visitor without the newer visitor interface cannot visit models, so it gets null instead
    // of an exception.
    try {
      mdmVersitor = (Mdm10_1_0_3_ObjectVisitor)mov;
    } catch (ClassCastException cce) {
      return null;
    }
    return mdmVersitor.visitMdmAttributeModel(this, context);
  }

  public final MdmAttribute getMdmAttribute() {
    return (MdmAttribute)getPropertyObjectValue("AttRef");
  }

  public final MdmDimensionedObject getMdmDimensionedObject() {
    return getMdmAttribute();
  }

  public final List getParentModels() {
    // Returns a fresh empty list on each call, because attribute models have no parent models.
    return new ArrayList();
  }

  public final void setMdmAttribute(MdmAttribute att) {
    setPropertyObjectValue("AttRef", att);
  }

  protected boolean initializeProperty(String name, String value) {
    // "AttRef" is stored as an object property that holds the attribute reference; every other
    // name is passed to the superclass.
    if (name == "AttRef") {
      createObjectProperty(name, value);
      return true;
    }
    else {
      return super.initializeProperty(name, value);
    }
  }

  public List getAutoAssignments() {
    List assignments = new ArrayList();

    DataProvider dp = getType().getDataProvider();
    // Only the first dimension is used, and it must be a primary dimension or the cast throws.
    MdmPrimaryDimension dim = (MdmPrimaryDimension)getDimensions().get(0);
      
    // Only the dimension's built-in attributes get automatic assignments
    if (hasAutoAssignments(dim)) {
      List members = dim.getMembers();
      Iterator itMember = members.iterator();
      while (itMember.hasNext()) {
        MdmMember dm = (MdmMember)itMember.next();
        LiteralQualification lq = new LiteralQualification(dim.getSource(), dm.getValue());
        // Each assignment is qualified by a literal match on the member's value in the dimension
        // source. A member "X" therefore gets the constant for its own field, and the member's
        // precedence orders competing assignments.
        assignments.add(new Assignment(this, new Qualification[] { lq }, createAssignedSource(dp, dim, dm), dm.getPrecedence()));
      }
    }
    return assignments;
  }

  // hasAutoAssignments
  // --------------
  //
  // Determines whether this model's attribute is one of the dimension's built-in attributes
  //   (descriptions, local value, level, level depth, parent, and for time dimensions end date and time span).
  private boolean hasAutoAssignments(MdmPrimaryDimension dim) {
    boolean result = (getMdmAttribute() == dim.getShortValueDescriptionAttribute() ||
                     getMdmAttribute() == dim.getValueDescriptionAttribute() ||
                     getMdmAttribute() == dim.getLocalValueAttribute() ||
                     getMdmAttribute() == dim.getLevelAttribute() ||
                     getMdmAttribute() == dim.getLevelDepthAttribute() ||
                     getMdmAttribute() == dim.getParentAttribute());
    // Time dimensions add end date and time span to the built-in set. These two are checked only
    // when no general built-in attribute matched.
    if (!result && dim instanceof MdmTimeDimension) {
      MdmTimeDimension mtd = (MdmTimeDimension)dim;
      result = (getMdmAttribute() == mtd.getEndDateAttribute() ||
                getMdmAttribute() == mtd.getTimeSpanAttribute());
    }
    
    return result;
  }

  // createAssignedSource
  // --------------------
  //
  // This method will create the proper assigned-source based on which attribute-model is being assigned to.
  private Source createAssignedSource(DataProvider dp, MdmPrimaryDimension dim, MdmMember m) {
    // Short Description
    if (getMdmAttribute() == dim.getShortValueDescriptionAttribute()) {
      return dp.createConstantSource(m.getShortDescription());
    }

    // Description
    else if (getMdmAttribute() == dim.getValueDescriptionAttribute()) {
      return dp.createConstantSource(m.getDescription());
    }

    // Local Value
    else if (getMdmAttribute() == dim.getLocalValueAttribute()) {
      return dp.createConstantSource(m.getLocalValue());
    }

    // Level
    else if (getMdmAttribute() == dim.getLevelAttribute()) {
    	// The level is stored as its ID, not as the level object.
    	return dp.createConstantSource(m.getLevel().getID());
    }

    // Level Depth
    else if (getMdmAttribute() == dim.getLevelDepthAttribute()) {
    	return dp.createConstantSource(m.getLevelDepth());
    }
    
    // Parent
    else if (getMdmAttribute() == dim.getParentAttribute()) {
    	return dp.createConstantSource(m.getParentValue());
    }

    // Now do the time-specific attributes, as necessary
    else if (dim instanceof MdmTimeDimension) {
      MdmTimeDimension mtd = (MdmTimeDimension)dim;
      // The cast assumes that every member of a time dimension is a time member.
      MdmTimeMember mtm = (MdmTimeMember)m;
      // End-Date
      if (getMdmAttribute() == mtd.getEndDateAttribute()) {
        return dp.createConstantSource(mtm.getEndDate());
      }
      // Time-span
      else if (getMdmAttribute() == mtd.getTimeSpanAttribute()) {
        return dp.createConstantSource(mtm.getTimeSpan());
      }
    }
    
    // Reached only for attributes outside the built-in set. getAutoAssignments never gets here,
    // because hasAutoAssignments tests the same attributes first.
    return null;
  }
}
